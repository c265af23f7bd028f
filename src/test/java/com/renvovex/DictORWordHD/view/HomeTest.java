/*
 * Tests the launcher screen as the way into every module. Each entry is tapped through Host with a
 * keyword, and the test checks the launched intent's target class and keyword extra. Pages opened
 * directly by intent save favourites into their preference files, and the 收藏夹 dialog then lists
 * them. The last test checks where banners sit and the interstitial flag held by Data.
 */
package com.renvovex.DictORWordHD.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.renvovex.DictORWordHD.Host;
import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.application.Data;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Host.prepare();
	}

	// the launcher is the home screen, and each entry opens its module with the keyword
	@Test
	public void homeReachesEveryModule() {
		Activity home = Host.home();
		assertTrue(home instanceof MainActivity);
		// Each row holds the label, the keyword, the target activity's simple name and the extra
		// that carries the keyword; modules opened without a keyword use an empty extra name and
		// expect null.
		String[][] entries = { { "新华字典", "ma", "XHZDPYListAcitivity", "strpy" },
				{ "成语词典", "", "ChinaWordMain", "" }, { "英汉词典", "apple", "EnglishInfoAcitivity", "strword" },
				{ "中华诗词", "", "PoetryMain", "" }, { "脑筋急转弯", "", "QuickShowAcivity", "" },
				{ "歇后语", "", "XieShowAcitivity", "" } };
		for (String[] entry : entries) {
			Host.tap(home, entry[0], entry[1]);
			Intent intent = Host.started();
			assertEquals("com.renvovex.DictORWordHD.view." + entry[2], intent.getComponent().getClassName());
			// An empty keyword is expected to arrive as a missing extra, not as an empty string.
			assertEquals(entry[1].length() > 0 ? entry[1] : null, intent.getStringExtra(entry[3]));
		}
		Host.tap(home, "格言名句", "");
		// 格言名句 opens a dialog with 12 choices instead of a new screen.
		assertEquals(12, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
		Host.tap(home, "新华字典", "");
		// 新华字典 needs input: with an empty keyword no intent is launched, and a toast asks for one.
		assertNull(Host.started());
		assertEquals("请先输入要查询的拼音或单词", ShadowToast.getTextOfLatestToast());
	}

	// favourites saved on the pages are listed by 收藏夹, and a row can be deleted
	@Test
	public void favouritesListedAndDeletable() {
		Activity home = Host.home();
		// A poem and an idiom are each saved through their own page, so the favourites come from
		// two separate preference files.
		Poetryinfo poem = Host.start(Poetryinfo.class,
				new Intent(app, Poetryinfo.class).putExtra("pid", 1).putExtra("mark", 2).putExtra("classid", 18));
		poem.addpetoFoalder(null);
		ChinaWordInfoAcitivity idiom = Host.start(ChinaWordInfoAcitivity.class,
				new Intent(app, ChinaWordInfoAcitivity.class).putExtra("wordID", 1));
		idiom.findViewById(R.id.btnchinawordfoder).performClick();
		Host.tap(home, "收藏夹", "");
		ListView rows = ShadowAlertDialog.getLatestAlertDialog().getListView();
		HashSet<String> titles = new HashSet<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			// Titles are collected as a set because the order in which the two kinds are listed is
			// not asserted.
			titles.add(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.fodertxt)).getText().toString());
		}
		assertEquals(new HashSet<String>(Arrays.asList("静夜思", "一心一意")), titles);
		// Deleting row 0 must shrink the adapter from two rows to one, whichever favourite that
		// row holds.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.btndelfoder).performClick();
		assertEquals(1, rows.getAdapter().getCount());
	}

	// screens carry a banner from the ad stand-in, which serves no interstitial
	@Test
	public void bannersFromTheAdStandIn() {
		Activity home = Host.home();
		Host.tap(home, "歇后语", "");
		Activity xie = Host.next();
		for (View holder : new View[] { home.findViewById(R.id.admyView1), xie.findViewById(R.id.admyView30) }) {
			ViewGroup group = (ViewGroup) holder;
			// The banner must be the last child of each holder view.
			assertTrue(group.getChildAt(group.getChildCount() - 1) instanceof AdView);
		}
		assertFalse(Data.getIsInsertAD());
	}
}
