/*
 * Loads every Motto row with the given ClassID into the static currentItems as author and content
 * pairs, replacing the previous list. Callers read the field afterwards, and query errors
 * propagate.
 */
package com.renvovex.DictORWordHD.datadao;

import android.database.Cursor;

import com.renvovex.DictORWordHD.datamodel.MottoInfo;

import java.util.ArrayList;
import java.util.List;

public class MottoDAO {
	
	
	/**
	 * 当前数据条目缓存列表
	 */
	public static List<MottoInfo> currentItems;


	/*********************************
	 * 获取当前符集合下的
	 * motto列表
	 * classID
	 *************************************/
	public static void getMottList(int classID) {
		//获取符合条件内容
		currentItems=new ArrayList<MottoInfo>();
		Cursor cursor = null;
			
			// The ClassID is bound as a string argument; an unknown ClassID leaves currentItems
			// empty.
			cursor = SQLHelper.db.rawQuery("SELECT Author,Content FROM Motto where ClassID=?",
					new String[] { String.valueOf(classID) });
			while( cursor.moveToNext()) {
				currentItems.add(new MottoInfo(
						cursor.getString(cursor.getColumnIndex("Author")),
						cursor.getString(cursor.getColumnIndex("Content"))));
			}
	 cursor.close();
	}

}
