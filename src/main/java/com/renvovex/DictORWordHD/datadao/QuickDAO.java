/*
 * Picks one QuickResult row by a random rowid and returns it as a QuickInfo, or null when that
 * rowid has no row.
 */
package com.renvovex.DictORWordHD.datadao;

import android.database.Cursor;

import com.renvovex.DictORWordHD.datamodel.QuickInfo;

public class QuickDAO {
	public static QuickInfo findByRnad() {
		
		// Math.random() lies in [0,1), so m runs from 1 to 2000. For example, 0.49995 gives 999.9
		// + 1 = 1000.9, truncated to 1000.
		int m = (int) ( Math.random()*2000+1 );
		if(m<1){
			m=10;
		}else if(m>2000){
			m=100;
		}	
		Cursor cursor = SQLHelper.db.rawQuery("SELECT rowid,question,key FROM QuickResult where rowid=?", new String[] { String.valueOf(m) });
		QuickInfo quickOBJ = null;
		if (cursor.moveToNext()) {
			int rowid = cursor.getInt(cursor.getColumnIndex("rowid"));
			String strTitle = cursor.getString(cursor.getColumnIndex("question"));
			String strContent = cursor.getString(cursor.getColumnIndex("key"));
			quickOBJ = new QuickInfo(rowid, strTitle, strContent);
		}
		cursor.close();

		return quickOBJ;
	}
	
}
