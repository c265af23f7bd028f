/*
 * Robolectric tests that drive the dictionary screens through Host: each begins from
 * Host.prepare(), opens a page either from the home screen or by starting an activity with an
 * intent extra, then checks the views, the static item list on XHZDPYListAcitivity, DictDAO's
 * stroke list, toasts, dialogs, shared preferences and the sounds played. Host.settle() is called
 * after a spinner selection, a footer click, a tab change or a dialog button, before their effects
 * are checked. The paging test writes its own rows into SQLHelper.db before the list starts, so
 * its data come from the database that new SQLHelper(app) opens.
 */
package com.renvovex.DictORWordHD.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvovex.DictORWordHD.Host;
import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.datadao.DictDAO;
import com.renvovex.DictORWordHD.datadao.SQLHelper;
import com.renvovex.DictORWordHD.datadao.SoundDAO;
import com.renvovex.DictORWordHD.datamodel.DictInfo;
import com.renvovex.DictORWordHD.datamodel.SoundInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XhzdTest {
	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Host.prepare();
	}

	/**
	 * Opens the character page for one character, passed as the "strzi" extra; the pinyin grid's
	 * cell click starts its page with the same extra, as checked at the end of the first test.
	 */
	private XHZDInfoHostAcitivity page(String zi) {
		return Host.start(XHZDInfoHostAcitivity.class, new Intent(app, XHZDInfoHostAcitivity.class).putExtra("strzi", zi));
	}

	// characters of a pinyin, the stroke filter, a cell opens its character
	@Test
	public void pinyinGridFiltersByStrokes() {
		Host.tap(Host.home(), "新华字典", "ma");
		XHZDPYListAcitivity list = Host.next();
		assertEquals(Arrays.asList("马", "妈", "吗", "码", "骂"), Host.zi(XHZDPYListAcitivity.items));
		Spinner spinner = (Spinner) list.findViewById(R.id.bhspinner);
		// Index 0 is the all-strokes entry, so the four stroke counts sit at indexes 1 to 4; they
		// are compared as a set because their order is not checked.
		assertEquals("所有笔画", DictDAO.currentbhItems.get(0));
		assertEquals(new HashSet<String>(Arrays.asList("3画", "6画", "8画", "9画")),
				new HashSet<String>(DictDAO.currentbhItems.subList(1, 5)));
		// Selecting by indexOf keeps the test independent of that order.
		spinner.setSelection(DictDAO.currentbhItems.indexOf("6画"));
		Host.settle();
		assertEquals(Arrays.asList("妈", "吗"), Host.zi(XHZDPYListAcitivity.items));
		Host.click((GridView) list.findViewById(R.id.gridfontcommon), 1);
		assertEquals("吗", Host.started().getStringExtra("strzi"));
	}

	// paging: 166 characters come as 83, then the footer loads the other 83, each once, and the footer goes
	@Test
	public void gridPagesEachRowOnce() {
		new SQLHelper(app);
		// 166 rows with rowids 1000 to 1165, each given pinyin 'zz' in xhzdpy so that only these
		// rows match the list's query.
		for (int i = 0; i < 166; i++) {
			SQLHelper.db.execSQL("INSERT INTO xhzd(rowid,ZI,Bihua,Pingying) VALUES (?,?,5,'zǐ')", new Object[] { 1000 + i, "字" + i });
			SQLHelper.db.execSQL("INSERT INTO xhzdpy(dictID,py) VALUES (?,'zz')", new Object[] { 1000 + i });
		}
		XHZDPYListAcitivity list = Host.start(XHZDPYListAcitivity.class, new Intent(app, XHZDPYListAcitivity.class).putExtra("strpy", "zz"));
		List<DictInfo> items = XHZDPYListAcitivity.items;
		// The first page holds 83 characters plus a null at index 83, which the adapter renders as
		// the footer view: 83 + 1 = 84.
		assertEquals(84, items.size());
		assertNull(items.get(83));
		GridView grid = (GridView) list.findViewById(R.id.gridfontcommon);
		// Clicking the footer's button loads the next page; afterwards 166 entries, 166 distinct
		// characters and no null show that each row came once and the footer entry is gone.
		grid.getAdapter().getView(83, null, grid).findViewById(R.id.footview_button).performClick();
		Host.settle();
		assertEquals(166, items.size());
		assertEquals(166, new HashSet<String>(Host.zi(items)).size());
		assertFalse(Host.zi(items).contains(null));
	}

	// readings grid plays the reading, 解释/详解 tabs, 纠错, 收藏 once only
	@Test
	public void characterPage() throws Exception {
		XHZDInfoHostAcitivity page = page("好");
		assertEquals("好", ((TextView) page.findViewById(R.id.infozhi)).getText().toString());
		assertEquals("6画  女部  五笔:VBG", ((TextView) page.findViewById(R.id.infoother)).getText().toString());
		GridView readings = (GridView) page.findViewById(R.id.gridpy);
		assertEquals(Arrays.asList("hǎo", "hào"), Arrays.asList(readings.getItemAtPosition(0), readings.getItemAtPosition(1)));
		Host.click(readings, 1);
		// The second reading, hào, plays the asset that getMD5 names from the toneless syllable
		// "hao" and the tone "4".
		assertEquals(Arrays.asList(Host.asset(page.getMD5("hao", "4") + ".mp3")), Host.played);
		TextView content = (TextView) page.findViewById(R.id.infoContent);
		assertEquals(DictDAO.find("好").jijie, content.getText().toString());
		// getGlobalVisibleRect returns true only while some part of the view is visible on screen.
		assertTrue("the text has room on screen", content.getGlobalVisibleRect(new Rect()));
		page.findViewById(R.id.main_tab_xj).performClick();
		assertEquals(DictDAO.find("好").xiangjie, content.getText().toString());
		Host.settle();
		assertTrue(content.getGlobalVisibleRect(new Rect()));
		page.findViewById(R.id.main_tab_jc).performClick();
		assertEquals("已经将该字的信息反馈给开发者了！", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.main_tab_sc).performClick();
		assertEquals("好", app.getSharedPreferences("xhzdinfo", 0).getString("6", null));
		page.findViewById(R.id.main_tab_zj).performClick();
		page.findViewById(R.id.main_tab_sc).performClick();
		assertEquals("该字已经保存了，不要重复添加", ShadowToast.getTextOfLatestToast());
		// One stored entry proves that the second 收藏, after switching tabs, added nothing.
		assertEquals(1, app.getSharedPreferences("xhzdinfo", 0).getAll().size());
	}

	// not found: a dialog whose button closes the page
	@Test
	public void unknownCharacterShowsDialog() {
		XHZDInfoHostAcitivity page = page("龘");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("对不起没有找到你要查询的汉字!", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		assertTrue(page.isFinishing());
	}

	// getMD5 names an asset for every reading with a sound row (tone 5 as tone 1, ü as v)
	@Test
	public void everySoundHasItsAsset() throws Exception {
		XHZDInfoHostAcitivity page = page("一");
		Cursor cursor = SQLHelper.db.rawQuery("SELECT pingying FROM xhzdSound", null);
		while (cursor.moveToNext()) {
			SoundInfo info = SoundDAO.getSound(cursor.getString(0));
			// openFd throws when the asset is absent, so the loop fails on the first reading
			// without its file; close releases the descriptor.
			page.getAssets().openFd(page.getMD5(info.py, info.diao) + ".mp3").close();
		}
		// Checking the count guards against the loop passing over a table with fewer rows than
		// expected.
		assertEquals(18, cursor.getCount());
		cursor.close();
	}
}
