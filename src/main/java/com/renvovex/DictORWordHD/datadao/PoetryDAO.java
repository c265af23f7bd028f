/*
 * Reads poems through the shared SQLite handle SQLHelper.db, which must already be open. The list
 * queries return nothing: each one replaces a static list field with a fresh list and fills it row
 * by row, so callers read the field after the call. A reference taken earlier keeps the old
 * contents. The single-item lookups build one model from the first matching row and return null
 * when none matches. The home-page listing also builds "Title-Author" strings, which findbyKeyWord
 * later splits to find the row again.
 */
package com.renvovex.DictORWordHD.datadao;

import android.database.Cursor;

import com.renvovex.DictORWordHD.datamodel.MDPoetry;

import java.util.ArrayList;
import java.util.List;

public class PoetryDAO {
	/**
	 * Replaced by getPoetryList, getPoetryListALL and PetorListByAuthor, so it holds the result of
	 * whichever of these ran last.
	 */
	public static List<MDPoetry> currentItems;//诗词列表
	/**
	 * Written only by getAuthorList, so the author list survives calls that refill currentItems.
	 */
	public static List<MDPoetry> currentItems2;//词作者列表
	/**
	 * Filled only by getPoetryListALL, in the same order as currentItems, so index i in both lists
	 * refers to the same row.
	 */
	public static ArrayList<String> searchItems; //查询词
	/**
	 * 搜索唐/宋诗词列表
	 */
	public static void getPoetryList( int classID){
		// An unknown class leaves an empty list here, not null.
		currentItems=new ArrayList<MDPoetry>();
		// Highest mark first; the class ID is passed as a selection argument rather than pasted
		// into the SQL.
		String sql="select rowid,Title,Author,ClassID,mark from Poetry where ClassID=? order by mark desc";
		Cursor cursor =SQLHelper.db.rawQuery(sql, new String[] {String.valueOf(classID)});
		int rowid , pClassID, mark;
		String strTitle, strAuthor;
		while (cursor.moveToNext()){
			rowid = cursor.getInt(cursor.getColumnIndex("rowid"));
			strTitle = cursor.getString(cursor.getColumnIndex("Title"));
			strAuthor = cursor.getString(cursor.getColumnIndex("Author"));
			pClassID = cursor.getInt(cursor.getColumnIndex("ClassID"));
			mark=cursor.getInt(cursor.getColumnIndex("mark"));
			currentItems.add(new MDPoetry( rowid, strTitle, strAuthor,pClassID,mark));
			}
		cursor.close();}
	/**
	 * 首页查询词列表
	 */
	public static void getPoetryListALL(){
		currentItems=new ArrayList<MDPoetry>();
		searchItems=new ArrayList<String>(); 
		// There is no WHERE clause, so every poem of every class is loaded at once.
		String sql="select rowid,Title,Author,ClassID,mark from Poetry  order by mark desc";
		Cursor cursor =SQLHelper.db.rawQuery(sql,null);
		int rowid , pClassID, mark;
		String strTitle, strAuthor;
		while (cursor.moveToNext()){
			strTitle = cursor.getString(cursor.getColumnIndex("Title"));
			strAuthor = cursor.getString(cursor.getColumnIndex("Author"));
			// A title "T" with author "A" yields "T-A". findbyKeyWord cuts at the last '-', so
			// this round-trips only when the author has no '-'.
			searchItems.add(strTitle+"-"+strAuthor);
			
			rowid = cursor.getInt(cursor.getColumnIndex("rowid"));
			pClassID = cursor.getInt(cursor.getColumnIndex("ClassID"));
			mark=cursor.getInt(cursor.getColumnIndex("mark"));
			currentItems.add(new MDPoetry( rowid, strTitle, strAuthor,pClassID,mark));
			}
		cursor.close();}
	
	/**
	 * 获取某一作者的诗词
	 */
	public static void PetorListByAuthor(String author){
		currentItems=new ArrayList<MDPoetry>();
		// The author must match exactly, and with no ORDER BY the rows keep SQLite's order.
		String sql="SELECT rowid,Title,Author,ClassID,mark FROM Poetry  where Author=?";
		// String.valueOf on a null author gives the text "null", which is then searched as a
		// literal author.
		Cursor cursor =SQLHelper.db.rawQuery(sql, new String[]{String.valueOf(author)});
		int rowid , pClassID, mark;
		String strTitle, strAuthor;
		while (cursor.moveToNext()){
			rowid = cursor.getInt(cursor.getColumnIndex("rowid"));
			strTitle = cursor.getString(cursor.getColumnIndex("Title"));
			strAuthor = cursor.getString(cursor.getColumnIndex("Author"));
			pClassID = cursor.getInt(cursor.getColumnIndex("ClassID"));
			mark=cursor.getInt(cursor.getColumnIndex("mark"));
			currentItems.add(new MDPoetry( rowid, strTitle, strAuthor,pClassID,mark));
			
			}
		cursor.close();
	}
	
	/**
	 * 搜索宋词作者列表
	 */
	public static void getAuthorList( int classID){
		currentItems2=new ArrayList<MDPoetry>();
		// GROUP BY Author yields one row per author. Its rowid, Title and mark come from one row
		// of that group chosen by SQLite, and the authors are ordered by that mark.
		String sql="select rowid,Title,Author,ClassID,mark from Poetry where ClassID=? group by Author order by mark desc";
		Cursor cursor =SQLHelper.db.rawQuery(sql, new String[] {String.valueOf(classID)});
		int rowid , pClassID, mark;
		String strTitle, strAuthor;
		while (cursor.moveToNext()){
			rowid = cursor.getInt(cursor.getColumnIndex("rowid"));
			strTitle = cursor.getString(cursor.getColumnIndex("Title"));
			strAuthor = cursor.getString(cursor.getColumnIndex("Author"));
			pClassID = cursor.getInt(cursor.getColumnIndex("ClassID"));
			mark=cursor.getInt(cursor.getColumnIndex("mark"));
			currentItems2.add(new MDPoetry( rowid, strTitle, strAuthor,pClassID,mark));
			}
		cursor.close();
	}
	
	/**
	 * 搜索古诗词
	 */
	public static MDPoetry getPoetryModel(int pid) {
		// Inner join on parentID: content comes from Poetry, while the other fields come from
		// ChinaTang. If no ChinaTang row points at this rowid, the join is empty and null is
		// returned.
		Cursor cursor = SQLHelper.db.rawQuery("SELECT a.title,a.author,a.description,b.content,a.note,a.yunyi FROM ChinaTang a ,Poetry b WHERE  b.rowid=? and a.parentID=b.rowid", new String[]{String.valueOf(pid)});
		MDPoetry oPoetry = null;
		// If several detail rows share the parentID, only the first is used.
		if (cursor.moveToNext()) {
			
			String strTitle = cursor.getString(cursor.getColumnIndex("title"));
			String strAuthor = cursor.getString(cursor.getColumnIndex("author"));
			String strDes = cursor.getString(cursor.getColumnIndex("description"));
			String strContent = cursor.getString(cursor.getColumnIndex("Content"));
			String strNote= cursor.getString(cursor.getColumnIndex("note"));
			String strYun= cursor.getString(cursor.getColumnIndex("yunyi"));
			oPoetry=new MDPoetry( strTitle,  strAuthor,  strDes,  strContent,  strNote,  strYun);
			
		}
		cursor.close();
		return oPoetry;
	}
	/**
	 * 按ID获取诗词
	 */
	public static MDPoetry find(int petorID) {
		// Reads Poetry alone, without a join, so it works for a rowid of any class.
		Cursor cursor = SQLHelper.db.rawQuery("SELECT rowid,Title,Author,Content,Description FROM Poetry where rowid=? limit 1 ", new String[]{String.valueOf(petorID)});
		MDPoetry petryModel = null;
		if (cursor.moveToNext()) {
            int rowid = cursor.getInt(cursor.getColumnIndex("rowid"));
            String strTitle = cursor.getString(cursor.getColumnIndex("Title"));
            String strAuthor= cursor.getString(cursor.getColumnIndex("Author"));
            String strContent = cursor.getString(cursor.getColumnIndex("Content"));
            String strDesc=cursor.getString(cursor.getColumnIndex("Description"));
            petryModel = new MDPoetry(rowid, strTitle,strAuthor,strContent,strDesc);
     }
		cursor.close();
		return petryModel;
	}
	
	// 宋词详情
	public static MDPoetry findSong(int petorID) {
		// Same join shape as getPoetryModel but against ChinaSong; the note comes from Poetry's
		// own Description column.
		Cursor cursor = SQLHelper.db.rawQuery("SELECT a.title,a.author,a.description,b.content,b.Description FROM ChinaSong a,Poetry b WHERE b.rowid=? and a.parentID=b.rowid ", new String[]{String.valueOf(petorID)});
		MDPoetry songModel = null;
		if (cursor.moveToNext()) {

			String strTitle = cursor.getString(cursor.getColumnIndex("title"));
			String strAuthor = cursor.getString(cursor.getColumnIndex("author"));
			String strDes = cursor.getString(cursor.getColumnIndex("description"));
			String strContent = cursor.getString(cursor.getColumnIndex("Content"));
			String strNote = cursor.getString(cursor.getColumnIndex("Description"));
			
			// No yunyi column is queried here, so an empty string fills that slot of the
			// six-string constructor.
			songModel = new MDPoetry(strTitle, strAuthor, strDes, strContent,strNote,"");

		}
		cursor.close();
		return songModel;
	}
	
	
	/**
	 * 本地查询 
	 */
	public static MDPoetry findbyKeyWord(String keyword) {
		// Expects the "Title-Author" form built in getPoetryListALL, cut at its last '-' so that a
		// title that itself contains '-' still matches. Without a '-', the call throws.
		int cut = keyword.lastIndexOf("-");
		String[] items = { keyword.substring(0, cut), keyword.substring(cut + 1) };
		String sql="SELECT rowid,Title,Author,ClassID,mark FROM Poetry where Title=? and Author=?";
		// Both parts must match exactly. If several poems share the title and author, only the
		// first row is used; a miss returns null.
		Cursor cursor = SQLHelper.db.rawQuery(sql,new String[]{items[0],items[1]});
		MDPoetry petryModel = null;
		if (cursor.moveToNext()) {
				int rowid = cursor.getInt(cursor.getColumnIndex("rowid"));
				String strTitle = cursor.getString(cursor.getColumnIndex("Title"));
				String strAuthor = cursor.getString(cursor.getColumnIndex("Author"));
				int pClassID = cursor.getInt(cursor.getColumnIndex("ClassID"));
				int petryMark= cursor.getInt(cursor.getColumnIndex("mark"));
				petryModel = new MDPoetry( rowid, strTitle, strAuthor,pClassID,petryMark);
		}
		cursor.close();
		return petryModel;
	}	

	
	
	
}
