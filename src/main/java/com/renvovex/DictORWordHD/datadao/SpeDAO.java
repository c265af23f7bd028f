/*
 * Reads the speciaWord table through SQLHelper.db in two steps. getSpecialist fills a static list
 * with the words for one wordindex value. find then fetches samWord and difWord for one word. The
 * listed strings are the same word values that find matches on.
 */
package com.renvovex.DictORWordHD.datadao;

import android.database.Cursor;

import com.renvovex.DictORWordHD.datamodel.SpeciaInfo;

import java.util.ArrayList;

public class SpeDAO {
	/**
	 * Replaced, not cleared, by each getSpecialist call.
	 */
	public static ArrayList<String> currentItems;

	public static void getSpecialist(String strindex) {
		currentItems = new ArrayList<String>();
		String sql = "SELECT rowid,word FROM speciaWord  where wordindex=?";
		Cursor cursor = SQLHelper.db
				.rawQuery(sql, new String[] { String.valueOf(strindex) });
		// With no ORDER BY, words keep SQLite's row order; an unknown index gives an empty list.
		while (cursor.moveToNext()) {
			String strTitle = cursor.getString(cursor.getColumnIndex("word"));
			currentItems.add(strTitle);
		}
		cursor.close();
	}

	/**
	 * 按照词获得辨析信息
	 */
	public static SpeciaInfo find(String word) {
		// Exact match on word. With duplicate words only the first row is used, and no match
		// returns null.
		Cursor cursor = SQLHelper.db
				.rawQuery(
						"SELECT rowid,word,samWord,difWord FROM speciaWord  where word=? limit 1 ",
						new String[] { String.valueOf(word) });
		SpeciaInfo specModel = null;
		if (cursor.moveToNext()) {
			int rowid = cursor.getInt(cursor.getColumnIndex("rowid"));
			String strTitle = cursor.getString(cursor.getColumnIndex("word"));
			String strSam = cursor
					.getString(cursor.getColumnIndex("samWord"));
			String strDif = cursor.getString(cursor
					.getColumnIndex("difWord"));

			specModel = new SpeciaInfo(rowid, strTitle,
					strSam, strDif);
		}
		cursor.close();
		return specModel;
	}

}
