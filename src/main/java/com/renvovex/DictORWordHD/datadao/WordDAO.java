/*
 * Searches the DictWord table through SQLHelper.db. Two listing methods replace the static
 * currentItems with rowid and title pairs, one by title prefix and one from a random rowid window.
 * find then loads the full Content for one rowid, returning null when that rowid is absent.
 */
package com.renvovex.DictORWordHD.datadao;

import android.database.Cursor;

import com.renvovex.DictORWordHD.datamodel.WordInfo;

import java.util.ArrayList;
import java.util.List;

public class WordDAO {
	public static List<WordInfo> currentItems;

	/**
	 * 词检索
	 */
	public static void getWords(String strTitle) {
		currentItems = new ArrayList<WordInfo>();
		String sql = "SELECT rowid,title FROM DictWord where title like ?";
		// The appended '%' makes this a prefix match: "ab" matches "abc" but not "cab". A '%' or
		// '_' in the input also acts as a wildcard, and SQLite's LIKE ignores ASCII case by
		// default. An empty string matches every row.
		Cursor cursor = SQLHelper.db.rawQuery(sql, new String[] { strTitle + "%" });
		while (cursor.moveToNext()) {
			int rowid = cursor.getInt(cursor.getColumnIndex("rowid"));
			String strTitle2 = cursor.getString(cursor.getColumnIndex("Title"));

			currentItems.add(new WordInfo(rowid, strTitle2));

		}
		cursor.close();
	}

	/**
	 * 词检索(随机)
	 */
	public static void getWordsByRand() {
		currentItems = new ArrayList<WordInfo>();
		// Math.random() lies in [0,1), so iRand runs from 10 to 50009.
		int iRand = (int) (Math.random() * 50000 + 10);
		int iRand2 = iRand + 200;
		// Both bounds are exclusive, so the window covers at most 199 rowids: iRand 1000 selects
		// 1001 through 1199. Near the end of the table the window may hold fewer rows or none.
		String sql = "SELECT rowid,title FROM DictWord where rowid>"
				+ String.valueOf(iRand) + " and rowid<"
				+ String.valueOf(iRand2);
		Cursor cursor = SQLHelper.db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			int rowid = cursor.getInt(cursor.getColumnIndex("rowid"));
			String strTitle = cursor.getString(cursor.getColumnIndex("Title"));
			currentItems.add(new WordInfo(rowid, strTitle));

		}
		cursor.close();
	}

	/**
	 * 按照词ID获得OneModel
	 */
	public static WordInfo find(int wordID) {
		// Content is read only here; the list methods fetch just rowid and title.
		Cursor cursor = SQLHelper.db.rawQuery(
				"SELECT rowid,Title,Content FROM DictWord where rowid=?",
				new String[] { String.valueOf(wordID) });
		WordInfo wordModel = null;
		if (cursor.moveToNext()) {
			int rowid = cursor.getInt(cursor.getColumnIndex("rowid"));
			String strTitle = cursor.getString(cursor.getColumnIndex("Title"));
			String strContent = cursor
					.getString(cursor.getColumnIndex("Content"));

			wordModel = new WordInfo(rowid, strTitle, strContent);
		}
		cursor.close();

		return wordModel;
	}
}
