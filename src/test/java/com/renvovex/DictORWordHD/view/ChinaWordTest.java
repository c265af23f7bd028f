/*
 * Tests the idiom module. ChinaWordMain hosts child activities through its LocalActivityManager
 * inside the chinacontainer view, and its tabs swap the hosted child. The list screens read their
 * rows from ChinaWordDAO's static lists, and XListView adds a header and a footer, so a list's
 * count is its items plus two and data rows start at position 1. The helpers open the module from
 * the home screen, pull a list down to refresh it and click the footer to load more, settling the
 * looper each time so the queued work has run. The remaining tests check pinyin indexing, search
 * by character position, the detail page and its audio playback.
 */
package com.renvovex.DictORWordHD.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renvovex.DictORWordHD.Host;
import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.datadao.ChinaWordDAO;
import com.renvovex.DictORWordHD.datadao.SQLHelper;
import com.renvovex.DictORWordHD.datadao.SoundDAO;
import com.renvovex.DictORWordHD.datamodel.ChinaWordInfo;
import com.renvovex.DictORWordHD.datamodel.SoundInfo;
import com.renvovex.DictORWordHD.util.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ChinaWordTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	/**
	 * The module is reached through the home entry, as a user would open it; this entry needs no
	 * keyword.
	 */
	private ChinaWordMain openMain() {
		Activity home = Host.home();
		Host.tap(home, "成语词典", "");
		return Host.next();
	}

	/**
	 * Comparing by title avoids depending on how ChinaWordInfo defines equality.
	 */
	private static List<String> titles(List<ChinaWordInfo> items) {
		List<String> list = new ArrayList<String>();
		for (ChinaWordInfo info : items) {
			list.add(info.title);
		}
		return list;
	}

	/**
	 * A down, a 390-pixel drag and an up, all with the same timestamp, pull the header down to
	 * start a refresh; settling then lets the refresh complete.
	 */
	private static void pull(XListView list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 400, 0));
		Host.settle();
	}

	/**
	 * The footer is the last adapter position, and clicking the first child of its view asks the
	 * list to load more.
	 */
	private static void loadMore(XListView list) {
		((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0).performClick();
		Host.settle();
	}

	// 成语词典 hosts the random list; its rows come from WordBase, pull refresh refills it, load more at the end adds nothing
	@Test
	public void eliteListRefreshesAndLoadsMore() {
		ChinaWordMain main = openMain();
		ChinaWordEliteAcitivity elite = (ChinaWordEliteAcitivity) main.getLocalActivityManager().getCurrentActivity();
		// The hosted child's window becomes the container's first child; that is how the tab's
		// content appears inside the main screen.
		assertSame(elite.getWindow().getDecorView(), ((ViewGroup) main.findViewById(R.id.chinacontainer)).getChildAt(0));
		XListView list = elite.mListView;
		assertTrue(elite.items.size() > 0);
		assertEquals(elite.items.size() + 2, list.getCount());
		for (ChinaWordInfo info : elite.items) {
			// Each shown row must match the database row with the same ID, so the random draw
			// carries correct titles.
			assertEquals(ChinaWordDAO.findbyID(info.chinaWordID).title, info.title);
		}
		// Position 1 is the first data row because position 0 is the header.
		Host.click(list, 1);
		assertEquals(elite.items.get(0).chinaWordID, Host.started().getExtras().getInt("wordID"));
		Object before = elite.mAdapter;
		List<ChinaWordInfo> drawn = ChinaWordDAO.currentItems;
		// A refresh must produce both a new adapter and a new draw; the rows then shown are the
		// tail of that new draw.
		pull(list);
		assertNotSame(before, elite.mAdapter);
		assertNotSame(drawn, ChinaWordDAO.currentItems);
		drawn = ChinaWordDAO.currentItems;
		List<String> shown = titles(elite.items);
		assertEquals(titles(drawn.subList(drawn.size() - shown.size(), drawn.size())), shown);
		// The header's content is hidden again once the refresh has finished.
		assertEquals(View.GONE, ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0).getVisibility());
		list.setPullLoadEnable(true);
		// With every row already shown, the footer's content is hidden after the load.
		loadMore(list);
		assertEquals(shown, titles(elite.items));
		assertEquals(View.GONE, ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0).getVisibility());
	}

	// with more than 48 idioms in the draw the list pages 48 at a time until the footer goes away
	@Test
	public void eliteListPagesBy48() {
		new SQLHelper(RuntimeEnvironment.getApplication());
		// The recursive insert adds odd rowids from 11 to 13201, which is 6596 rows titled 测试
		// followed by the number; OR IGNORE skips any ID that already exists, so the fixture's own
		// idioms stay intact.
		SQLHelper.db.execSQL("WITH RECURSIVE n(x) AS (SELECT 11 UNION ALL SELECT x+2 FROM n WHERE x<13200)"
				+ " INSERT OR IGNORE INTO WordBase(rowid,Title,PingYing) SELECT x,'测试'||x,'cè shì' FROM n", new Object[0]);
		ChinaWordEliteAcitivity elite = (ChinaWordEliteAcitivity) openMain().getLocalActivityManager().getCurrentActivity();
		List<ChinaWordInfo> drawn = ChinaWordDAO.currentItems;
		// More than 96 drawn rows guarantees that a third page exists, so the second load-more
		// still has rows to add.
		assertTrue(drawn.size() > 96);
		assertEquals(titles(drawn.subList(0, 48)), titles(elite.items));
		loadMore(elite.mListView);
		assertEquals(titles(drawn.subList(0, 96)), titles(elite.items));
		// 96 rows plus the header and footer give 98 positions.
		assertEquals(98, elite.mListView.getCount());
		loadMore(elite.mListView);
		assertEquals(titles(drawn), titles(elite.items));
		// Once every row is shown, position drawn.size()+1 is the footer, and its content is
		// hidden because nothing remains to load.
		assertEquals(View.GONE, ((ViewGroup) elite.mListView.getAdapter().getView(drawn.size() + 1, null, elite.mListView)).getChildAt(0).getVisibility());
	}

	// the pinyin tab's grid of initials, the list for Y, its autocomplete opening the idiom by title
	@Test
	public void pinyinIndexListsIdiomsOfOneInitial() {
		ChinaWordMain main = openMain();
		((RadioButton) main.findViewById(R.id.main_tab_pysearch)).performClick();
		Host.settle();
		Activity index = main.getLocalActivityManager().getCurrentActivity();
		assertTrue(index instanceof ChinaWordPyIndexAcitivity);
		GridView grid = (GridView) index.findViewById(R.id.grid_pyindex);
		StringBuilder letters = new StringBuilder();
		for (int i = 0; i < grid.getCount(); i++) {
			letters.append(grid.getItemAtPosition(i));
		}
		// The initials skip I, U and V because no pinyin syllable is written starting with them.
		assertEquals("ABCDEFGHJKLMNOPQRSTWXYZ", letters.toString());
		// Grid positions follow the string built above, so indexOf gives the cell for Y.
		Host.click(grid, letters.indexOf("Y"));
		Intent intent = Host.started();
		assertEquals("Y", intent.getExtras().getString("classname"));
		// The list is started from the intent the grid produced, so its classname extra is what
		// selects the Y idioms.
		ChinaWordPyListAcitivity py = Host.start(intent);
		assertEquals(15, py.items.size());
		// 15 idioms plus the header and footer give 17 positions.
		assertEquals(17, py.mListView.getCount());
		for (String title : py.items) {
			// The title is passed as the assertion message, so a failure names the idiom whose
			// pinyin does not start with y.
			assertTrue(title, ChinaWordDAO.findbyTitle(title).pingying.startsWith("y"));
		}
		assertTrue(py.items.contains("掩耳盗铃"));
		AutoCompleteTextView auto = (AutoCompleteTextView) py.findViewById(R.id.autochinawordgpy);
		// Typing 掩 narrows the suggestions to a single idiom.
		auto.setText("掩");
		Host.settle();
		assertEquals(1, auto.getAdapter().getCount());
		auto.showDropDown();
		Host.click(ShadowListPopupWindow.getLatestListPopupWindow().getListView(), 0);
		Intent info = Host.started();
		assertEquals("掩耳盗铃", info.getExtras().getString("strtitle"));
		// A suggestion opens the page with the title extra and wordID 0, the same pair used below
		// to open a page by title.
		assertEquals(0, info.getExtras().getInt("wordID"));
		assertEquals(ChinaWordInfoAcitivity.class.getName(), info.getComponent().getClassName());
	}

	// search 一, first by the button (first position), then by the third-character tab
	@Test
	public void searchByPosition() {
		ChinaWordMain main = openMain();
		((RadioButton) main.findViewById(R.id.main_tab_search)).performClick();
		ChinaWordSearchAcitivity search = Host.next();
		TextView word = (TextView) search.findViewById(R.id.chinatextWord);
		shadowOf(search).setCurrentFocus(word);
		word.setText("一");
		search.findViewById(R.id.chinabtnsearch).performClick();
		Host.settle();
		// The button search matches 一 as the first character and returns eight idioms.
		assertEquals(8, search.items.size());
		for (String title : titles(search.items)) {
			assertEquals('一', title.charAt(0));
		}
		((RadioButton) search.findViewById(R.id.main_tab_third)).performClick();
		Host.settle();
		// Only two idioms have 一 as their third character; 2 rows plus the header and footer give
		// 4 positions.
		assertEquals(Arrays.asList("一心一意", "沧海一粟"), titles(search.items));
		assertEquals(4, search.mListView.getCount());
	}

	// one idiom's page, 收藏 once only, and its syllables played in order, each player released
	@Test
	public void infoPageSavesAndPlays() throws Exception {
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// The listener is registered before the page exists, so every MediaPlayer the page creates
		// is recorded.
		ShadowMediaPlayer.setCreateListener((MediaPlayer player, ShadowMediaPlayer shadow) -> players.add(shadow));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChinaWordInfoAcitivity.class).putExtra("wordID", 1);
		ChinaWordInfoAcitivity info = Host.start(intent);
		assertEquals("一心一意", ((TextView) info.findViewById(R.id.chinainfotitle)).getText().toString());
		assertEquals("yī xīn yī yì", ((TextView) info.findViewById(R.id.chinainfosubtitle)).getText().toString());
		String html = shadowOf((WebView) info.findViewById(R.id.webchinainfo)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("<th>来源</th><td>《三国志·魏书·杜恕传》"));
		assertTrue(html.contains("<th>注解</th><td>只有一个心眼儿"));
		assertTrue(html.contains("<th>例句</th><td>他一心一意地钻研技术"));
		// The first click saves and the second is refused with a toast, leaving one entry keyed by
		// the idiom's ID as a string.
		info.findViewById(R.id.btnchinawordfoder).performClick();
		info.findViewById(R.id.btnchinawordfoder).performClick();
		assertEquals("该成语已经保存了，不要重复添加", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.singletonMap("1", "一心一意"),
				info.getSharedPreferences("chinainfo", 0).getAll());
		info.findViewById(R.id.soudbtn).performClick();
		// Playback runs in a chain, so settling four times, once for each syllable of yī xīn yī
		// yì, lets it reach the last syllable.
		for (int i = 0; i < 4; i++) {
			Host.settle();
		}
		List<DataSource> expected = new ArrayList<DataSource>();
		for (String syllable : "yī xīn yī yì".split(" ")) {
			SoundInfo sound = SoundDAO.getSound(syllable);
			// The expected asset names come from the page's own getMD5 applied to each syllable's
			// SoundInfo pinyin and tone, so the comparison checks the order of playback and not
			// the naming scheme.
			expected.add(Host.asset(info.getMD5(sound.py, sound.diao) + ".mp3"));
		}
		assertEquals(expected, Host.played);
		// Four syllables give four players, and each must have reached END, the state a player is
		// in after release.
		assertEquals(4, players.size());
		for (ShadowMediaPlayer player : players) {
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
		}
	}

	// opened by title, an idiom without source or example shows 暂无; a title not found shows no page
	@Test
	public void infoPageByTitleFillsGaps() {
		ChinaWordInfoAcitivity missing = Host.start(new Intent(RuntimeEnvironment.getApplication(), ChinaWordInfoAcitivity.class)
				.putExtra("strtitle", "无此成语").putExtra("wordID", 0));
		// A title that is not found leads to no loaded HTML at all.
		assertNull(shadowOf((WebView) missing.findViewById(R.id.webchinainfo)).getLastLoadDataWithBaseURL());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChinaWordInfoAcitivity.class)
				.putExtra("strtitle", "偶一为之").putExtra("wordID", 0);
		ChinaWordInfoAcitivity info = Host.start(intent);
		assertEquals("ǒu yī wéi zhī", ((TextView) info.findViewById(R.id.chinainfosubtitle)).getText().toString());
		String html = shadowOf((WebView) info.findViewById(R.id.webchinainfo)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("<th>来源</th><td>暂无</td>"));
		assertTrue(html.contains("<th>注解</th><td>偶尔做一次。</td>"));
		assertTrue(html.contains("<th>例句</th><td>暂无</td>"));
	}

	// rule: getChinaBykeyword matches the keyword at exactly position checkID
	@Test
	public void keywordPosition() {
		new SQLHelper(RuntimeEnvironment.getApplication());
		// Row i lists the idioms that have 马 at character index i, for i from 0 to 3; 马马虎虎 appears
		// at both 0 and 1.
		String[][] expected = { { "马到成功", "马不停蹄", "马马虎虎", "马首是瞻", "马革裹尸" }, { "老马识途", "马马虎虎", "走马观花" },
				{ "车水马龙" }, { "塞翁失马", "千军万马", "指鹿为马" } };
		for (int i = 0; i < 4; i++) {
			ChinaWordDAO.getChinaBykeyword("马", i);
			assertEquals(Arrays.asList(expected[i]), titles(ChinaWordDAO.currentItems));
		}
	}

	// rule: getWords expands a/e/o to tone-marked initials, other letters are plain prefixes
	@Test
	public void wordsByInitial() {
		new SQLHelper(RuntimeEnvironment.getApplication());
		// 阿谀奉承 is read ē yú, so it is found under e even though 阿 is often read ā; zh and m match
		// as plain prefixes.
		String[] keys = { "a", "e", "o", "zh", "m" };
		int[] counts = { 7, 6, 3, 6, 9 };
		for (int i = 0; i < keys.length; i++) {
			ChinaWordDAO.getWords(keys[i]);
			// The key is passed as the failure message, so a wrong count names the initial.
			assertEquals(keys[i], counts[i], ChinaWordDAO.currentItems2.size());
		}
		ChinaWordDAO.getWords("a");
		assertTrue(ChinaWordDAO.currentItems2.contains("爱不释手"));
		ChinaWordDAO.getWords("e");
		assertTrue(ChinaWordDAO.currentItems2.contains("阿谀奉承"));
	}
}
