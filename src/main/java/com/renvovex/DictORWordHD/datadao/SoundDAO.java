/*
 * Returns the py and diao columns of the first xhzdSound row whose pingying equals the argument,
 * or null when no row matches.
 */
package com.renvovex.DictORWordHD.datadao;

import android.database.Cursor;

import com.renvovex.DictORWordHD.datamodel.SoundInfo;

public class SoundDAO {
	
	
	/**
	 * 获取单个汉字读音
	 */
	public static SoundInfo getSound(String pingying) {
		// The comparison is exact, so the key must be written exactly as it is stored.
		Cursor cursor = SQLHelper.db.rawQuery("SELECT py,diao FROM xhzdSound where pingying =? limit 1 ", new String[]{String.valueOf(pingying)});
		SoundInfo soundOBJ = null;
		if (cursor.moveToNext()) {
			
			String strPY = cursor.getString(cursor.getColumnIndex("py"));
			String strDiao = cursor.getString(cursor.getColumnIndex("diao"));
			soundOBJ = new SoundInfo(strPY,strDiao);
		}
		cursor.close();
		return soundOBJ;
	}


	
}
