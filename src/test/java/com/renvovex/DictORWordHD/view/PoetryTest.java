/*
 * Tests the poetry module from its home screen through lists, detail pages, search and recitation.
 * The helpers open the module from the launcher, press a button by its exact text, read row titles
 * from a list's adapter, and read the HTML that a detail page last loaded. info starts Poetryinfo
 * with the pid, mark and classid extras, which choose the poem and which page layout it gets. List
 * screens carry a header and a footer, so their data rows run from 1 to count minus 2. One test
 * inserts 50 rows into Poetry through SQLHelper.db before opening a list, so the list runs past
 * one page.
 */
package com.renvovex.DictORWordHD.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvovex.DictORWordHD.Host;
import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.datadao.PoetryDAO;
import com.renvovex.DictORWordHD.datadao.SQLHelper;

import java.util.ArrayList;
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
public class PoetryTest {
	@Before
	public void setUp() {
		Host.prepare();
	}

	private static PoetryMain main() {
		Activity home = Host.home();
		Host.tap(home, "中华诗词", "");
		return Host.next();
	}

	/**
	 * findViewsWithText matches substrings and ignores case, so only Buttons whose text equals the
	 * label exactly are clicked, and other views that contain the label are left alone.
	 */
	private static void press(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
				view.performClick();
			}
		}
		Host.settle();
	}

	/**
	 * Returns the wordtitle texts of positions from through to-1; callers pass 1 and count-1 to
	 * skip the header and footer.
	 */
	private static List<String> rows(ListView list, int from, int to) {
		List<String> rows = new ArrayList<String>();
		for (int i = from; i < to; i++) {
			rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.wordtitle)).getText().toString());
		}
		return rows;
	}

	/**
	 * Reads the HTML last loaded into the page's webInfo view; this throws if the page loaded
	 * nothing.
	 */
	private static String page(Activity info) {
		return shadowOf(((Poetryinfo) info).webInfo).getLastLoadDataWithBaseURL().data;
	}

	private static Poetryinfo info(int pid, int mark, int classid) {
		return Host.start(new Intent(RuntimeEnvironment.getApplication(), Poetryinfo.class)
				.putExtra("pid", pid).putExtra("mark", mark).putExtra("classid", classid));
	}

	@Test // poetry home's class grid, poet grid and search box
	public void homeGridsAndSearchBox() {
		PoetryMain main = main();
		GridView menus = (GridView) main.findViewById(R.id.grid_menus);
		assertEquals(8, menus.getCount());
		for (int id : new int[] { R.id.grid_tangs, R.id.grid_songs, R.id.grid_dangs }) {
			GridView poets = (GridView) main.findViewById(id);
			assertTrue(poets.getChildCount() > 0);
			for (int i = 0; i < poets.getChildCount(); i++) {
				TextView name = (TextView) poets.getChildAt(i).findViewById(R.id.wordtitle);
				// a Chinese character is one em wide
				float room = name.getWidth() - name.getTotalPaddingLeft() - name.getTotalPaddingRight();
				assertTrue(name.getText() + " shows whole", name.length() * name.getTextSize() <= room);
			}
		}
		Host.click(menus, 3);
		Intent intent = Host.started();
		assertEquals(PoetrylistActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("当代", intent.getStringExtra("classname"));
		// Cell 0 of the Tang poets grid is 李白, who is passed on as the author extra.
		Host.click((GridView) main.findViewById(R.id.grid_tangs), 0);
		intent = Host.started();
		assertEquals(PoetrylistActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("李白", intent.getStringExtra("author"));
		((EditText) main.findViewById(R.id.autoCompPY)).setText("静");
		// Typing into the home search box is enough to open SearchActivity; no button is pressed.
		assertEquals(SearchActivity.class.getName(), Host.started().getComponent().getClassName());
	}

	@Test // class index → class list, poems tab, authors tab, one author's poems, back to the class's poems
	public void classListTabsAndAuthor() {
		// Menu cell 7 opens the class index, whose row 1 leads to 全唐诗.
		Host.click((GridView) main().findViewById(R.id.grid_menus), 7);
		PoetryClassActivity index = Host.next();
		Host.click(index.listView, 1);
		PoetrylistActivity list = Host.next();
		assertEquals("全唐诗", ((TextView) list.findViewById(R.id.poetry_head)).getText().toString());
		// The eight 全唐诗 poems plus the header and footer give 10 positions.
		assertEquals(10, list.mListView.getCount());
		assertEquals(Arrays.asList("静夜思", "春望"), rows(list.mListView, 1, 3));
		Host.click(list.mListView, 1);
		Intent poem = Host.started();
		assertEquals(Poetryinfo.class.getName(), poem.getComponent().getClassName());
		assertEquals(1, poem.getIntExtra("pid", 0));
		// The authors tab refills the same mListView, so authors are read from the same view.
		list.findViewById(R.id.main_tab_autor).performClick();
		List<String> authors = rows(list.mListView, 1, list.mListView.getCount() - 1);
		assertEquals(new HashSet<String>(Arrays.asList("李白", "杜甫", "白居易", "王维", "孟浩然")), new HashSet<String>(authors));
		assertEquals(5, authors.size());
		// One is added to the index to allow for the header row.
		Host.click(list.mListView, authors.indexOf("杜甫") + 1);
		Intent byAuthor = Host.started();
		// An author list carries no classname; with that extra missing, the opened list titles
		// itself by the author and hides its tab bar.
		assertNull(byAuthor.getStringExtra("classname"));
		PoetrylistActivity works = Host.start(byAuthor);
		assertEquals("杜甫作品列表", ((TextView) works.findViewById(R.id.poetry_head)).getText().toString());
		assertEquals(View.GONE, works.findViewById(R.id.linear_tab).getVisibility());
		assertEquals(Arrays.asList("春望", "绝句"), rows(works.mListView, 1, works.mListView.getCount() - 1));
		// Switching back to the poems tab restores the class's poem rows in the first list.
		list.findViewById(R.id.main_tab_peo).performClick();
		assertEquals(10, list.mListView.getCount());
		assertEquals(Arrays.asList("静夜思", "春望"), rows(list.mListView, 1, 3));
	}

	@Test // fault: loading more authors must notify the adapter the list shows
	public void authorsTabLoadMoreNotifiesShownAdapter() {
		Context app = RuntimeEnvironment.getApplication();
		new SQLHelper(app);
		// Fifty new authors in class 30, one poem each; together with the fixture's own rows the
		// 当代 list has 52 distinct authors.
		for (int i = 0; i < 50; i++) {
			SQLHelper.db.execSQL("INSERT INTO Poetry(Title,Author,ClassID,mark,Content,Description) VALUES(?,?,30,0,'','')",
					new Object[] { "诗" + i, "作者" + i });
		}
		PoetrylistActivity list = Host.start(new Intent(app, PoetrylistActivity.class).putExtra("classname", "当代"));
		list.findViewById(R.id.main_tab_autor).performClick();
		ListView view = list.mListView;
		// 50 positions means a first page of 48 authors plus the header and footer.
		assertEquals(50, view.getCount());
		((ViewGroup) view.getAdapter().getView(view.getCount() - 1, null, view)).getChildAt(0).performClick();
		Host.settle();
		// After loading more, all 52 authors appear once each, and the view's count follows
		// list.items.
		assertEquals(52, new HashSet<String>(rows(view, 1, view.getCount() - 1)).size());
		assertEquals(list.items.size() + 2, view.getCount());
		// HeaderViewListAdapter wraps the adapter that the list displays, so this wrapped count
		// shows that the displayed adapter itself received the new rows.
		assertEquals(52, ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter().getCount());
	}

	@Test // annotated Tang page and 收藏 without duplicates
	public void annotatedPageAndFavourite() {
		// pid 1 with mark 2 and classid 18 selects the annotated Tang layout, which includes 【韵意】
		// and a modern rendering of the poem.
		Poetryinfo info = info(1, 2, 18);
		assertTrue(page(info).contains("静夜思"));
		assertTrue(page(info).contains("【韵意】"));
		assertTrue(page(info).contains("明亮的月光洒在床前"));
		info.findViewById(R.id.btnfoder2).performClick();
		info.findViewById(R.id.btnfoder2).performClick();
		// The favourite is keyed by pid as a string, and the second click adds nothing.
		assertEquals("静夜思", info.getSharedPreferences("petoinfo", Context.MODE_PRIVATE).getString("1", null));
		assertEquals(1, info.getSharedPreferences("petoinfo", Context.MODE_PRIVATE).getAll().size());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("已经保存"));
	}

	@Test // Song page, common page, and fallback without a ChinaTang row
	public void songCommonAndFallbackPages() {
		// classid 22 with mark 2 gives the Song layout, which has 【赏析】 but no 【韵意】.
		String song = page(info(9, 2, 22));
		assertTrue(song.contains("水调歌头") && song.contains("【赏析】"));
		assertFalse(song.contains("【韵意】"));
		String common = page(info(2, 0, 18));
		assertTrue(common.contains("望庐山瀑布") && common.contains("【注解】"));
		assertFalse(common.contains("【赏析】"));
		// For poem 2, mark 1 produces exactly the page that mark 0 gives.
		assertEquals(common, page(info(2, 1, 18)));
	}

	@Test // search suggestions, picking one opens the poem
	public void searchPicksPoem() {
		((EditText) main().findViewById(R.id.autoCompPY)).setText("静");
		SearchActivity search = Host.next();
		AutoCompleteTextView box = (AutoCompleteTextView) search.findViewById(R.id.autoSearchPoetry);
		// Before any typing, the box already offers 18 suggestions, each in title-author form.
		assertEquals(18, box.getAdapter().getCount());
		assertTrue(PoetryDAO.searchItems.contains("静夜思-李白"));
		assertTrue(PoetryDAO.searchItems.contains("雨巷-戴望舒"));
		box.requestFocus();
		box.setText("静夜思");
		Host.settle();
		assertEquals(1, box.getAdapter().getCount());
		assertEquals("静夜思-李白", box.getAdapter().getItem(0));
		box.showDropDown();
		Host.settle();
		// Arrow down selects the single suggestion and Enter confirms it; each key is sent as a
		// down event followed by an up event.
		for (int key : new int[] { KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER }) {
			box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		Intent intent = Host.started();
		assertEquals(Poetryinfo.class.getName(), intent.getComponent().getClassName());
		// The chosen 静夜思-李白 maps to pid 1, mark 2 and classid 18, the same values the
		// annotated-page test uses.
		assertEquals(1, intent.getIntExtra("pid", 0));
		assertEquals(2, intent.getIntExtra("mark", 0));
		assertEquals(18, intent.getIntExtra("classid", 0));
	}

	@Test // findbyKeyWord needs the exact title and author
	public void keyWordNeedsExactTitleAndAuthor() {
		new SQLHelper(RuntimeEnvironment.getApplication());
		// The key has the form title-author; a wrong author or a partial title finds nothing.
		assertEquals(3, PoetryDAO.findbyKeyWord("春望-杜甫").pID);
		assertNull(PoetryDAO.findbyKeyWord("静夜思-杜甫"));
		assertNull(PoetryDAO.findbyKeyWord("静夜-李白"));
	}

	@Test // 唐诗 and 宋词 buttons open the class 18 / 22 lists
	public void tangAndSongButtons() {
		PoetryMain main = main();
		// Both buttons are pressed on the same main screen, and each press launches its own list.
		press(main, "唐诗");
		PoetrylistActivity tang = Host.next();
		assertEquals("全唐诗", ((TextView) tang.findViewById(R.id.poetry_head)).getText().toString());
		assertEquals(8, tang.items.size());
		press(main, "宋词");
		PoetrylistActivity song = Host.next();
		assertEquals(6, song.items.size());
		assertEquals(Arrays.asList("水调歌头·明月几时有"), rows(song.mListView, 1, 2));
		// Only the first six rows of each list are compared with the class, because the Song list
		// has six rows.
		for (int i = 0; i < 6; i++) {
			assertEquals(18, tang.items.get(i).classID);
			assertEquals(22, song.items.get(i).classID);
		}
	}

	@Test // 诵读 lists Tang then Song poems, a tap shows the text
	public void soundListShowsPoem() {
		press(main(), "诵读");
		SoundActivity sound = Host.next();
		ListView list = (ListView) sound.findViewById(R.id.soundListView);
		assertEquals(Arrays.asList("静夜思-李白", "春晓-孟浩然", "登鹳雀楼-王之涣", "如梦令·昨夜雨疏风骤-李清照", "西江月·夜行黄沙道中-辛弃疾"),
				rows(list, 0, list.getCount()));
		// This list has no header, so position 1 is the second row, 春晓.
		Host.click(list, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getTitle().toString().contains("春晓"));
		assertTrue(shadowOf(dialog).getMessage().toString().contains("春眠不觉晓"));
	}
}
