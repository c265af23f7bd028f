/*
 * Tests the data layer against the bundled database. Constructing SQLHelper copies a raw resource
 * to ImportDBFile's path on first use and keeps the open handle in the static SQLHelper.db, which
 * each DAO queries. The DAOs store their results in static lists, so every assertion reads back
 * the result of one call before the next call replaces it. The tests cover the copy and close
 * lifecycle, the size rule for a complete file, lookups on the fixture rows, DictDataLoad paging
 * and the closing of cursors.
 */
package com.renvovex.DictORWordHD.datadao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvovex.DictORWordHD.Host;
import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.datamodel.DictInfo;
import com.renvovex.DictORWordHD.datamodel.TongInfo;
import com.renvovex.DictORWordHD.datamodel.WordInfo;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	Application app = RuntimeEnvironment.getApplication();
	File file = new File(ImportDBFile.DB_PATH, ImportDBFile.DB_NAME);

	@Before
	public void setUp() {
		Host.prepare();
	}

	// first use copies the raw database whole and opens it; terminate closes it
	@Test
	public void copiedOnFirstUseAndClosedOnTerminate() throws Exception {
		// The file must be absent here so that the constructor below performs the copy instead of
		// reusing an earlier file.
		assertFalse(file.exists());
		new SQLHelper(app);
		InputStream raw = app.getResources().openRawResource(R.raw.dictorwordnew);
		// The raw stream is counted byte by byte because its length is not known in advance; the
		// copied file must be at least that long.
		long size = 0;
		while (raw.read() >= 0) {
			size++;
		}
		assertTrue(file.length() >= size);
		Cursor cursor = SQLHelper.db.rawQuery("SELECT count(*) FROM XieHouYu", null);
		cursor.moveToNext();
		// The fixture holds 6000 XieHouYu rows, which shows that the copy is a usable database and
		// not just a file of the right size.
		assertEquals(6000, cursor.getInt(0));
		cursor.close();
		// Terminating the application is what closes the shared static handle; later tests open it
		// again by constructing SQLHelper.
		app.onTerminate();
		assertFalse(SQLHelper.db.isOpen());
	}

	// completeness: only a file over 78,280,000 bytes counts; checkDBExit2 deletes a short one, the next open copies again
	@Test
	public void sizeChecks() throws Exception {
		new SQLHelper(app);
		// A freshly copied fixture is not over the threshold, so both checks report it incomplete;
		// checkDBIsExit only reports and leaves the file in place.
		assertFalse(SQLHelper.checkDBIsExit(app));
		assertTrue(file.exists());
		assertFalse(SQLHelper.checkDBIsExit2(app));
		assertFalse(file.exists());
		new SQLHelper(app);
		assertTrue(file.exists());
		// setLength pads the file without touching its tables, so only the size rule is tested:
		// exactly 78,280,000 bytes still fails and 78,280,001 passes.
		RandomAccessFile big = new RandomAccessFile(file, "rw");
		big.setLength(78280000);
		assertFalse(SQLHelper.checkDBIsExit(app));
		big.setLength(78280001);
		big.close();
		assertTrue(SQLHelper.checkDBIsExit(app));
		assertTrue(SQLHelper.checkDBIsExit2(app));
		assertTrue(file.exists());
		new SQLHelper(app);
	}

	// tongue twisters, word discrimination, word dictionary, radical/stroke/ID lookups
	@Test
	public void lookupsNoScreenCalls() {
		new SQLHelper(app);
		// Each DAO call below overwrites its own static list, so its assertions must run before
		// the next call to the same DAO.
		TongDAO.getTongList(1);
		assertEquals(3, TongDAO.currentItems.size());
		for (TongInfo info : TongDAO.currentItems) {
			assertTrue(info.title.length() > 0 && info.content.length() > 0);
		}
		// bixu is the shared pinyin key of both words, and the results come back in the order 必须
		// then 必需.
		SpeDAO.getSpecialist("bixu");
		assertEquals(Arrays.asList("必须", "必需"), SpeDAO.currentItems);
		assertEquals("必需", SpeDAO.find("必需").title);
		assertNull(SpeDAO.find("无此词"));
		WordDAO.getWords("学习");
		WordInfo word = WordDAO.currentItems.get(0);
		assertEquals("学习 xue(二声) xi(二声)", word.title);
		assertTrue(WordDAO.find(word.wordID).content.contains("\n"));
		WordDAO.getWordsByRand();
		assertFalse(WordDAO.currentItems.isEmpty());
		// The second argument is a stroke count: 9 narrows 马's characters to 骂, while 0 returns
		// both characters under 女.
		DictDAO.getBuShouByKeyWord("女", 0);
		assertEquals(Arrays.asList("妈", "好"), Host.zi(DictDAO.currentItems));
		DictDAO.getBuShouByKeyWord("马", 9);
		assertEquals(Arrays.asList("骂"), Host.zi(DictDAO.currentItems));
		DictDAO.getBuShoubhByKeyWord("马");
		// The stroke list starts with the 所有笔画 label, followed by each stroke count that occurs
		// under the radical, here 3 and 9.
		assertEquals(Arrays.asList("所有笔画", "3画", "9画"), DictDAO.currentbhItems);
		DictDAO.getBihuaData(6);
		assertEquals(Arrays.asList("妈", "吗", "好"), Host.zi(DictDAO.currentItems));
		assertEquals("骂", DictDAO.findbyID(5).zi);
		assertNull(DictDAO.findbyID(999));
	}

	// paging rule: pages of page_size from DictDAO.currentItems, a short last page, nothing past the end, bad params fail
	@Test
	public void dictDataLoadPages() {
		new SQLHelper(app);
		// Replacing the static list with 100 known rows lets page contents be compared with
		// sublists by position.
		DictDAO.currentItems = new ArrayList<DictInfo>();
		for (int i = 0; i < 100; i++) {
			DictDAO.currentItems.add(new DictInfo(i, "字" + i, "zi"));
		}
		final List<Object> results = new ArrayList<Object>();
		DictDataLoad loader = new DictDataLoad(app);
		loader.setOnCompletedListerner(new DictDataLoad.OnCompletedListener() {
			public void onCompletedSucceed(List<DictInfo> mDate) {
				results.add(mDate);
			}

			public void onCompletedFailed(String mErr) {
				results.add(mErr);
			}

			public void getCount(int mDate) {
			}
		});
		// Four requests of size 83 are queued before settling, and their callbacks fill results in
		// request order: rows 0–83, then a short last page 83–100 of 17 rows, an empty list for
		// page 3, and an error string for the non-numeric "x".
		for (String page : new String[] { "1", "2", "3", "x" }) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("page", page);
			params.put("page_size", "83");
			loader.startLoading(params);
		}
		HashMap<String, String> small = new HashMap<String, String>();
		small.put("page", "2");
		small.put("page_size", "10");
		loader.startLoading(small);
		// startLoading reports only through the listener, so every assertion on results comes
		// after the pending work has been run.
		Host.settle();
		assertEquals(DictDAO.currentItems.subList(0, 83), results.get(0));
		assertEquals(DictDAO.currentItems.subList(83, 100), results.get(1));
		assertEquals(new ArrayList<DictInfo>(), results.get(2));
		assertTrue(results.get(3) instanceof String);
		assertEquals(DictDAO.currentItems.subList(10, 20), results.get(4));
	}

	// every lookup that finds its row closes its cursor; a query on a closed database fails as not found
	@Test
	public void lookupsCloseTheirCursors() {
		new SQLHelper(app);
		final List<Cursor> cursors = new ArrayList<Cursor>();
		// Reopening the same file with a cursor factory records every cursor the DAOs create, so
		// the loop below can check that each one was closed.
		SQLHelper.db = SQLiteDatabase.openDatabase(file.getPath(), (db, driver, table, query) -> {
			Cursor cursor = new SQLiteCursor(driver, table, query);
			cursors.add(cursor);
			return cursor;
		}, SQLiteDatabase.OPEN_READWRITE);
		assertNotNull(DictDAO.findbyID(5));
		assertNotNull(DictDAO.find("好"));
		assertNotNull(PoetryDAO.getPoetryModel(1));
		assertNotNull(PoetryDAO.find(1));
		assertNotNull(PoetryDAO.findSong(9));
		assertNotNull(PoetryDAO.findbyKeyWord("春望-杜甫"));
		assertNotNull(PoetrySoundDAO.getSoundModel(1));
		WordDAO.getWords("学习");
		assertNotNull(WordDAO.find(WordDAO.currentItems.get(0).wordID));
		assertNotNull(XieDAO.findByRnad());
		assertNotNull(QuickDAO.findByRnad());
		assertNotNull(SoundDAO.getSound("mā"));
		assertNotNull(SpeDAO.find("必需"));
		for (Cursor cursor : cursors) {
			assertTrue(cursor.isClosed());
		}
		SQLHelper.db.close();
		assertNull(ChinaWordDAO.findbyID(1));
		assertNull(ChinaWordDAO.findbyTitle("一心一意"));
	}
}
