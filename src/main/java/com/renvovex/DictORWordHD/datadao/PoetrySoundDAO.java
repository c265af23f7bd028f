/*
 * Reads the PoetrySound table through SQLHelper.db. It keeps two independent static lists, each
 * filled for one fixed ClassID, and offers a detail lookup by rowid. Each list method swaps in a
 * fresh list, fills it with rowid, title and author, and leaves the other list untouched, so both
 * can be held at once.
 */
package com.renvovex.DictORWordHD.datadao;

import android.database.Cursor;

import com.renvovex.DictORWordHD.datamodel.MDPoetrySound;

import java.util.ArrayList;
import java.util.List;

public class PoetrySoundDAO {
	/**
	 * Filled only by getTangList.
	 */
	public static List<MDPoetrySound> currentItems;
	/**
	 * Filled only by getSongList.
	 */
	public static List<MDPoetrySound> currentItems2;

	public static void getTangList() {
		currentItems = new ArrayList<MDPoetrySound>();
		// Lowest mark first, the opposite of PoetryDAO's ordering; only three columns are read for
		// the list rows.
		String sql = "select rowid,Title,Author from PoetrySound where ClassID=18 order by mark asc";
		Cursor cursor = SQLHelper.db.rawQuery(sql, null);
		int rowid;
		String strTitle, strAuthor;
		while (cursor.moveToNext()) {
			rowid = cursor.getInt(cursor.getColumnIndex("rowid"));
			strTitle = cursor.getString(cursor.getColumnIndex("Title"));
			strAuthor = cursor.getString(cursor.getColumnIndex("Author"));
			currentItems.add(new MDPoetrySound(rowid, strTitle, strAuthor));
		}
		cursor.close();
	}

	public static void getSongList() {
		currentItems2 = new ArrayList<MDPoetrySound>();
		// Same shape as getTangList, with a different fixed ClassID and target list.
		String sql = "select rowid,Title,Author from PoetrySound where ClassID=22 order by mark asc";
		Cursor cursor = SQLHelper.db.rawQuery(sql, null);
		int rowid;
		String strTitle, strAuthor;
		while (cursor.moveToNext()) {
			rowid = cursor.getInt(cursor.getColumnIndex("rowid"));
			strTitle = cursor.getString(cursor.getColumnIndex("Title"));
			strAuthor = cursor.getString(cursor.getColumnIndex("Author"));
			currentItems2.add(new MDPoetrySound(rowid, strTitle, strAuthor));
		}
		cursor.close();
	}

	/**
	 * 内容显示
	 */
	public static MDPoetrySound getSoundModel(int pid) {
		// Returns null when the rowid is absent; Description becomes the fourth model field.
		Cursor cursor = SQLHelper.db.rawQuery("SELECT Title,Author,Content,Description FROM PoetrySound where rowid=? limit 1 ", new String[]{String.valueOf(pid)});
		MDPoetrySound petrySoundModel = null;
		if (cursor.moveToNext()) {
			String strTitle = cursor.getString(cursor.getColumnIndex("Title"));
			String strAuthor = cursor.getString(cursor.getColumnIndex("Author"));
			String strContent = cursor.getString(cursor.getColumnIndex("Content"));
			String strAbs = cursor.getString(cursor.getColumnIndex("Description"));
			petrySoundModel = new MDPoetrySound(strTitle, strAuthor, strContent,strAbs);

		}
		cursor.close();
		return petrySoundModel;
	}


}
