/*
 * Reads Chinese word entries from the WordBase table through the shared SQLHelper.db connection
 * and fills the static lists currentItems and currentItems2. The list-building methods return
 * nothing: each replaces its list with a new one, and callers read the result from the static
 * field afterwards. The two find methods instead return a single ChinaWordInfo, or null. Query
 * failures inside the try blocks are swallowed, so a failed list query leaves an empty or partly
 * filled list rather than throwing.
 */
package com.renvovex.DictORWordHD.datadao;

import android.database.Cursor;

import com.renvovex.DictORWordHD.datamodel.ChinaWordInfo;

import java.util.ArrayList;
import java.util.List;

public class ChinaWordDAO {
	
	/**
	 * 当前数据条目缓存列表
	 */
	public static List<ChinaWordInfo> currentItems;
	/**
	 * Title strings filled only by getWords, kept apart from currentItems so a suggestion lookup
	 * does not replace the entry list.
	 */
	public static ArrayList<String> currentItems2;
	
	/***********************************
	 * 随机获取一段连续的词条
	 ************************************/
	public static void getChinawordRand() {
		//获取符合条件内容
		currentItems=new ArrayList<ChinaWordInfo>();
		Cursor cursor=null;
		
		try {
			// Math.random() is in [0,1), so a falls in 10..12909; for example 0.5 gives 6460 and b
			// 6660, selecting rowids 6461 to 6659.
			int a=(int) (Math.random()*12900.0)+10;
			int b=a+200;
			// Both bounds are ints computed here, so they are concatenated into the SQL rather
			// than bound as arguments.
			String sql="SELECT rowid,Title,PingYing FROM WordBase where rowid>"+String.valueOf(a)+" and rowid<"+String.valueOf(b)+" limit 200";
			cursor = SQLHelper.db.rawQuery(sql,null);
			while ( cursor.moveToNext()) {
				currentItems.add(new ChinaWordInfo(
						cursor.getInt(cursor.getColumnIndex("rowid")),
						cursor.getString(cursor.getColumnIndex("Title")),
						cursor.getString(cursor.getColumnIndex("PingYing"))));
			}
		
		  }catch (Exception e) {
		
		  }finally{
			// Runs whether or not the query fails; after an exception currentItems keeps whatever
			// rows were added before it, possibly none.
			if (cursor != null) cursor.close();
		}
		return;
		
	}
	
		/***********************************
		 * 获取汉字详细内容
		 * @param wordID
		 * @return
		 ************************************/
		public static ChinaWordInfo findbyID(int wordID) {
			
			ChinaWordInfo wordModel=null;
		
			String[] query_columns = new String[] {"rowid","Title","PingYing","Description","ComeFrom","Content" };
			
			Cursor cursor=null;
			try {
				cursor = SQLHelper.db.rawQuery("SELECT rowid,Title,PingYing,Description,ComeFrom,Content FROM WordBase where rowid=? limit 1 ",
					new String[]{ String.valueOf(wordID)});
			
			// The constructor receives the columns as rowid, Title, PingYing, then indices 5, 4, 3
			// (Content, ComeFrom, Description), not the SELECT order.
			if (cursor.moveToNext())
				wordModel=new ChinaWordInfo(
						cursor.getInt(cursor.getColumnIndex(query_columns[0])),
						cursor.getString(cursor.getColumnIndex(query_columns[1])),
						cursor.getString(cursor.getColumnIndex(query_columns[2])),
						cursor.getString(cursor.getColumnIndex(query_columns[5])),
					    cursor.getString(cursor.getColumnIndex(query_columns[4])),
					    cursor.getString(cursor.getColumnIndex(query_columns[3])));
			// Null is returned both when no row has this rowid and, from the catch, when the query
			// or reading throws.
			return wordModel;
			 } catch(Exception e){
					return null;
		    } finally{
		    	if (cursor != null) cursor.close();
		    }
	}
	
	/*****
	 * 获取汉字详细内容
	 * @param strtitle
	 * @return
	 */
	public static ChinaWordInfo findbyTitle(String strtitle) {
		
		ChinaWordInfo wordModel=null;
	
		String[] query_columns = new String[] {"rowid","Title","PingYing","Description","ComeFrom","Content" };
		
		Cursor cursor=null;
		try {
			cursor = SQLHelper.db.rawQuery("SELECT rowid,Title,PingYing,Description,ComeFrom,Content FROM WordBase where Title=? limit 1 ",
				new String[]{ String.valueOf(strtitle)});
		
		if (cursor.moveToNext())
			wordModel=new ChinaWordInfo(
					cursor.getInt(cursor.getColumnIndex(query_columns[0])),
					cursor.getString(cursor.getColumnIndex(query_columns[1])),
					cursor.getString(cursor.getColumnIndex(query_columns[2])),
					cursor.getString(cursor.getColumnIndex(query_columns[5])),
				    cursor.getString(cursor.getColumnIndex(query_columns[4])),
				    cursor.getString(cursor.getColumnIndex(query_columns[3])));
		return wordModel;
		 } catch(Exception e){
				return null;
	    } finally{
	    	if (cursor != null) cursor.close();
	    }
	}
	
	/***********************************
	 * 按关键字在词条中的位置匹配数据
	 * @param keyword
	 * @param checkID 关键字前的字数 0~3
	 ************************************/
	public static void getChinaBykeyword(String keyword, int checkID) {
		//获取符合条件内容
		currentItems=new ArrayList<ChinaWordInfo>();
		//sql模糊查询
		String sql = "";
		String pattern = null;
		
		// checkID is the number of single-character '_' wildcards before the keyword; for example
		// keyword "天" with checkID 2 gives "__天%", matching titles whose third character is 天. Any
		// other value leaves sql empty and pattern null.
		switch (checkID) {
		case 0:
			sql = "SELECT rowid,Title,PingYing FROM WordBase where Title like ?";
			pattern = keyword + "%";
			break;
		case 1:
			sql = "SELECT rowid,Title,PingYing FROM WordBase where Title like ?";
			pattern = "_" + keyword + "%";
			break;
		case 2:
			sql = "SELECT rowid,Title,PingYing FROM WordBase where Title like ?";
			pattern = "__" + keyword + "%";
			break;
		case 3:
			sql = "SELECT rowid,Title,PingYing FROM WordBase where Title like ?";
			pattern = "___" + keyword + "%";
			break;
		}
		
		Cursor cursor=null;
		
	    try {
		// The keyword is bound as an argument, but any % or _ it contains still acts as a LIKE
		// wildcard.
		cursor = SQLHelper.db.rawQuery(sql, pattern == null ? null : new String[] { pattern });
		
		while ( cursor.moveToNext()) {
			currentItems.add(new ChinaWordInfo(
					cursor.getInt(cursor.getColumnIndex("rowid")),
					cursor.getString(cursor.getColumnIndex("Title")),
					cursor.getString(cursor.getColumnIndex("PingYing"))));
		}
	  }catch (Exception e) {
		  
	  }finally{
		if (cursor != null) cursor.close();
	}
	return;
	}
	
	
	/*********************************
	 * 获取当前符合条件的
	 * 建议词条列表
	 * @param strTitle
	 * 
	 *************************************/
	public static void getWords(String strTitle) {
		//获取符合条件内容
		currentItems2=new ArrayList<String>();
		String sql;
		String[] args = null;
		
		// strTitle must not be null, since equals runs before the try. For "a", "e" and "o",
		// pinyin is matched against the four tone-marked forms of that vowel instead of the plain
		// letter.
		if (strTitle.equals("a")) {
			sql = "SELECT Title FROM WordBase where PingYing like 'ā%'  or PingYing like 'á%' or PingYing like 'ǎ%' or PingYing like 'à%'";
		} else if (strTitle.equals("e")) {
			sql="SELECT Title FROM WordBase where PingYing like 'ē%'  or PingYing like 'é%' or PingYing like 'ě%' or PingYing like 'è%'";
		} else if (strTitle.equals("o")) {
			sql="SELECT Title FROM WordBase where PingYing like 'ō%'  or PingYing like 'ó%' or PingYing like 'ǒ%' or PingYing like 'ò%'";
		} else {
		sql = "SELECT Title FROM WordBase where PingYing like ?";
		// Any other input is a plain prefix match; for example "zh" becomes "zh%".
		args = new String[] { strTitle + "%" };
		}
		Cursor cursor=null;
	    try {
			cursor = SQLHelper.db.rawQuery(sql,args);
			while ( cursor.moveToNext()) {
				currentItems2.add(cursor.getString(cursor.getColumnIndex("Title")));		
			}
			 return;
		  }catch (Exception e) {
			  // On an exception currentItems2 keeps the titles read before the failure.
			  return;
		  }finally{
			if (cursor != null) cursor.close();
		}
	}

}
