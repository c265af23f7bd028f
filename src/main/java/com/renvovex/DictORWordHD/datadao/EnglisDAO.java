/*
 * Looks up English words through SQLHelper.db. getWords fills the static currentItems with names
 * starting with the given text. find joins a word to its detail text and returns one EnglisInfo.
 * No exceptions are caught here.
 */
package com.renvovex.DictORWordHD.datadao;

import android.database.Cursor;

import com.renvovex.DictORWordHD.datamodel.EnglisInfo;

import java.util.ArrayList;

public class EnglisDAO {
	
	/**
	 * 当前数据条目缓存列表
	 */
	public static ArrayList<String> currentItems;
	
	
	/*********************************
	 * 获取当前符合条件的
	 * 建议词条列表
	 * @param strTitle
	 *************************************/
	public static void getWords(String strTitle) {
		//获取符合条件内容
		currentItems=new ArrayList<String>();
		String sql = "SELECT rowid,Name FROM WordWords where Name like ?";
		// Prefix match; % or _ in strTitle act as wildcards, and a null strTitle becomes the text
		// "null" through concatenation.
		Cursor cursor = SQLHelper.db.rawQuery(sql, new String[] { strTitle + "%" });
		while ( cursor.moveToNext()) {
			currentItems.add(cursor.getString(cursor.getColumnIndex("Name")));		
		}
		cursor.close();
	}
	
	/*******************************
	 * 获取某个单词的详细内容
	 * @param strWord
	 * @return
	 */
	public static EnglisInfo find(String strWord) {

		EnglisInfo englisModel = null;

		// The join needs a WordDetails row whose ID equals the word's detail_id; without one, null
		// is returned even if the word exists.
		Cursor cursor = SQLHelper.db
				.rawQuery(
						"SELECT a.rowid,a.Name,a.yinbiao,b.Detail FROM WordWords a, WordDetails b where a.Name=? and a.detail_id=b.ID  limit 1 ",
						new String[] { String.valueOf(strWord) });

		if (cursor.moveToNext())
			englisModel = new EnglisInfo(
					cursor.getInt(cursor
							.getColumnIndex("rowid")),
					cursor.getString(cursor
							.getColumnIndex("Name")), cursor.getString(cursor
							.getColumnIndex("yinbiao")),cursor.getString(cursor
							.getColumnIndex("Detail")));
		else {
			cursor.close();
			return null;
		}

		cursor.close();
		return englisModel;
	}

}
