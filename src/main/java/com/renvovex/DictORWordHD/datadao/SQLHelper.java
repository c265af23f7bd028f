/*
 * Holds, in static fields, the one database handle that every DAO reads through. The constructor
 * sets it, so an SQLHelper must be constructed before any DAO query.
 */
package com.renvovex.DictORWordHD.datadao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SQLHelper {
	public static ImportDBFile dbfile;
	/**
	 * Null until the constructor runs, so a DAO call made earlier throws NullPointerException.
	 */
	public static SQLiteDatabase db;

	public SQLHelper(Context context) {
		dbfile = new ImportDBFile(context);
		db =  dbfile.openDatabase();
	}

	public static void CloseDB() {
		// Runs on the shared objects, so no DAO query can succeed afterwards until a new SQLHelper
		// is built.
		dbfile.closeDatabase();
		db.close();
	}

	public static Boolean checkDBIsExit(Context context) {
		// Replaces the shared dbfile, so a later CloseDB acts on the instance made here.
		dbfile = new ImportDBFile(context);
		return dbfile.checkDBExit();
	}

	public static Boolean checkDBIsExit2(Context context){
		dbfile = new ImportDBFile(context);
		return dbfile.checkDBExit2();
	}
	
}
