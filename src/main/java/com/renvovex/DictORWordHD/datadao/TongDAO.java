/*
 * Loads every Tongue row of one ClassID into the static currentItems list as title and content
 * pairs. Each call swaps in a new list, so an unknown class yields an empty list rather than null.
 */
package com.renvovex.DictORWordHD.datadao;

import android.database.Cursor;

import com.renvovex.DictORWordHD.datamodel.TongInfo;

import java.util.ArrayList;
import java.util.List;

public class TongDAO {
	public static List<TongInfo> currentItems;

	public static void getTongList(int iID) {
		currentItems = new ArrayList<TongInfo>();
		// With no ORDER BY, entries keep SQLite's row order.
		String sql = "SELECT Title,Content FROM Tongue where ClassID=?";
		Cursor cursor = SQLHelper.db.rawQuery(sql,
				new String[] { String.valueOf(iID) });
		String strTitle, strContent;
		while (cursor.moveToNext()) {
			strTitle = cursor.getString(cursor.getColumnIndex("Title"));
			strContent = cursor.getString(cursor.getColumnIndex("Content"));
			currentItems.add(new TongInfo(strTitle, strContent));
		}
		cursor.close();
	}
}
