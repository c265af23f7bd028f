/*
 * Queries the xhzd character table and its xhzdpy pinyin index through SQLHelper.db, by pinyin,
 * radical, stroke count, rowid or the character itself. List methods replace a static field and
 * return nothing: character results go to currentItems, and stroke-count labels go to
 * currentbhItems. DictDataLoad pages over currentItems, so a list method must run before paging.
 * No method here catches exceptions; query errors propagate to the caller.
 */
package com.renvovex.DictORWordHD.datadao;

import android.database.Cursor;

import com.renvovex.DictORWordHD.datamodel.DictInfo;

import java.util.ArrayList;
import java.util.List;

public class DictDAO {

	/**
	 * 当前数据条目缓存列表
	 */
	public static List<DictInfo> currentItems;
	
	/**
	 * 当前数据条目缓存列表
	 */
	public static List<String> currentbhItems;

	/***********************************
	 * 按拼音（及笔画）查询汉字
	 * 
	 * @param py
	 * @param bh 笔画数，0 表示不限
	 ************************************/
	public static void getPingyingData(String py, int bh) {
		// 获取符合条件内容
		currentItems = new ArrayList<DictInfo>();
	
		Cursor cursor = null;
		// A bh of 0 or less drops the stroke filter.
		if (bh > 0) {
			// xhzdpy maps a pinyin to dictID values; IN lists each matching character once, even
			// if several index rows point to it.
			cursor = SQLHelper.db
					.rawQuery(
							"select rowid,ZI,Pingying from xhzd where rowid in(select dictID from xhzdpy where py=?) and Bihua=?",
							new String[] { String.valueOf(py), String.valueOf(bh) });
		} else {
			cursor = SQLHelper.db
					.rawQuery(
							"select rowid,ZI,Pingying from xhzd where rowid in(select dictID from xhzdpy where py=?)",
							new String[] { String.valueOf(py) });
		}
		while (cursor.moveToNext()) {
			currentItems.add(new DictInfo(cursor.getInt(cursor
					.getColumnIndex("rowid")), cursor.getString(cursor
					.getColumnIndex("ZI")), cursor.getString(cursor
					.getColumnIndex("Pingying")
					)));
		}
		cursor.close();
	}
	
	
	/*********************************
	 * 获取当前符合查询的部首
	 * currentItems;
	 * 
	 * @param bs
	 ************************************/
	public static void getBuShouByKeyWord(String bs,int bh) {
		currentItems = new ArrayList<DictInfo>();
		String sql;
		Cursor cursor = null;
		// Same stroke rule as getPingyingData: bh above zero filters exactly, otherwise every
		// character under the radical is returned.
		if (bh > 0) {
			sql="SELECT rowid,bushou,ZI,Pingying FROM xhzd where bushou=? and Bihua=?";
			cursor = SQLHelper.db.rawQuery(sql,new String[] { String.valueOf(bs), String.valueOf(bh) });
		} else {
			sql="SELECT rowid,bushou,ZI,Pingying FROM xhzd where bushou=?";
			cursor = SQLHelper.db.rawQuery(sql,new String[] { String.valueOf(bs) });
		}
		while (cursor.moveToNext()) {
			currentItems.add(new DictInfo(cursor.getInt(cursor
					.getColumnIndex("rowid")), cursor.getString(cursor
					.getColumnIndex("ZI")), cursor.getString(cursor
					.getColumnIndex("Pingying")
					)));
		}
		cursor.close();
	}
	
	
	/*********************************
	 * 拼音的笔画查询
	 * 
	 * @param py
	 *************************************/
	public static void getPingyingbhByKeyWord(String py) {
		// 获取符合条件内容
		currentbhItems = new ArrayList<String>();
		
		Cursor cursor = SQLHelper.db
				.rawQuery(
						"select Bihua from xhzd where rowid in(select dictID from xhzdpy where py=?) group by bihua",
						new String[] { String.valueOf(py) });
		String strbh;
		// The label "所有笔画" is always at index 0, so actual stroke labels start at index 1. Each
		// count gets "画" appended, e.g. Bihua 5 becomes "5画". This query has no ORDER BY, unlike
		// getBuShoubhByKeyWord.
		currentbhItems.add("所有笔画");
		while (cursor.moveToNext()) {
	        strbh=cursor.getString(cursor.getColumnIndex("Bihua"))+"画";
			currentbhItems.add(strbh);
		}
		cursor.close();
	}
	
	/*********************************
	 * 部首的笔画查询
	 * 
	 * @param bs
	 *************************************/
	public static void getBuShoubhByKeyWord(String bs) {
		// 获取符合条件内容
		currentbhItems = new ArrayList<String>();
		
		Cursor cursor = SQLHelper.db
				.rawQuery(
						"SELECT Bihua FROM xhzd where bushou=? group by Bihua order by Bihua asc",
						new String[] { String.valueOf(bs) });
		String strbh;
		// Same list layout as getPingyingbhByKeyWord, with counts sorted ascending by the SQL.
		currentbhItems.add("所有笔画");
		while (cursor.moveToNext()) {
	        strbh=cursor.getString(cursor.getColumnIndex("Bihua"))+"画";
			currentbhItems.add(strbh);
		}
		cursor.close();
	}
	
	/*********************************
	 * 笔画的查询
	 * 
	 * @param bh
	 *************************************/
	public static void getBihuaData(int bh) {
		// 获取符合条件内容
		currentItems = new ArrayList<DictInfo>();
		
		// Returns every character with exactly bh strokes; there is no zero-means-all case here.
		Cursor cursor = SQLHelper.db
				.rawQuery(
						"SELECT rowid,bushou,ZI,Pingying FROM xhzd where Bihua=?",
						new String[] { String.valueOf(bh) });
		while (cursor.moveToNext()) {
			currentItems.add(new DictInfo(cursor.getInt(cursor
					.getColumnIndex("rowid")), cursor.getString(cursor
					.getColumnIndex("ZI")), cursor.getString(cursor
					.getColumnIndex("Pingying")
					)));
		}
		cursor.close();
	}
	

	/***********************************
	 * 获取汉字详细内容
	 * 
	 * @param dictID
	 * @return
	 ************************************/
	public static DictInfo findbyID(int dictID) {

		String[] query_columns = new String[] { "rowid","ZI","Pingying"};

		DictInfo dictModel = null;
		Cursor cursor = null;

			cursor = SQLHelper.db
					.rawQuery(
							"SELECT rowid,ZI,Pingying FROM xhzd where rowid=? limit 1 ",
							new String[] { String.valueOf(dictID) });

			// Only rowid, ZI and Pingying are read, into the three-argument DictInfo.
			if (cursor.moveToNext())
				dictModel = new DictInfo(cursor.getInt(cursor
						.getColumnIndex(query_columns[0])), cursor
						.getString(cursor.getColumnIndex(query_columns[1])),
						cursor.getString(cursor
								.getColumnIndex(query_columns[2])));
			else {
				cursor.close();
				// Null means no row has this rowid; the cursor is closed on both paths.
				return null;
			}

			cursor.close();
			return dictModel;
		

	}

	
	/***********************************
	 * 获取汉字详细内容
	 * 
	 * @param zi
	 * @return
	 ************************************/
	public static DictInfo find(String zi) {

		String[] query_columns = new String[] { "rowid","ZI","WB","bushou","Bihua","Pingying","Jijie","XiangJie"};

		DictInfo dictModel = null;
		Cursor cursor = null;

			cursor = SQLHelper.db
					.rawQuery(
							"SELECT rowid,ZI,WB,bushou,Bihua,Pingying,Jijie,XiangJie FROM xhzd where ZI=? limit 1 ",
							new String[] { String.valueOf(zi) });

			// The eight columns are passed to DictInfo in SELECT order; null is returned when no
			// row has this character.
			if (cursor.moveToNext())
				dictModel = new DictInfo(cursor.getInt(cursor
						.getColumnIndex(query_columns[0])), cursor
						.getString(cursor.getColumnIndex(query_columns[1])),
						cursor.getString(cursor
								.getColumnIndex(query_columns[2])),
						cursor.getString(cursor
								.getColumnIndex(query_columns[3])),
						cursor.getString(cursor
								.getColumnIndex(query_columns[4])),
						cursor.getString(cursor
								.getColumnIndex(query_columns[5])),
						cursor.getString(cursor
								.getColumnIndex(query_columns[6]))
								,cursor.getString(cursor
								.getColumnIndex(query_columns[7])));
			else {
				cursor.close();
				return null;
			}

			cursor.close();
			return dictModel;
	}

}
