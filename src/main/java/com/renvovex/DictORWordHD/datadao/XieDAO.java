/*
 * Returns one XieHouYu row, chosen by a random rowid, as a XieInfo, or null when that rowid has no
 * row.
 */
package com.renvovex.DictORWordHD.datadao;

import android.database.Cursor;

import com.renvovex.DictORWordHD.datamodel.XieInfo;

public class XieDAO {
	
	/**
	 * 随机获得
	 */
	public static XieInfo findByRnad() {
		// Math.random() lies in [0,1), so m runs from 1 to 6000. For example, 0.25 gives 1500 + 1
		// = 1501.
		int m = (int) ( Math.random()*6000+1 );
		if(m<1){
			m=10;
		}else if(m>6000){
			m=100;
		}	
		
		Cursor cursor = SQLHelper.db.rawQuery("SELECT rowid,Title,Content FROM XieHouYu where rowid=?",
				new String[] { String.valueOf(m) });
		XieInfo xieOBJ = null;
		if (cursor.moveToNext()) {
			int rowid = cursor.getInt(cursor.getColumnIndex("rowid"));
			String strTitle = cursor.getString(cursor.getColumnIndex("Title"));
			String strContent = cursor.getString(cursor.getColumnIndex("Content"));

			xieOBJ = new XieInfo(rowid, strTitle, strContent);
		}
		cursor.close();

		return xieOBJ;
	}


	
}
