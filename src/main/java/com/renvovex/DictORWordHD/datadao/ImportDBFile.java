/*
 * Places the bundled dictionary database on the device and opens it. The file lives on external
 * storage when it is mounted, otherwise under the app data path. openDatabase copies the raw
 * resource only when the file is absent, so a file that is present but short is opened as-is.
 * checkDBExit2 covers that case: it deletes an undersized file so the next openDatabase copies it
 * afresh. The instance keeps the last opened database for closeDatabase.
 */
package com.renvovex.DictORWordHD.datadao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.renvovex.DictORWordHD.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImportDBFile {
	
	public static final String DB_NAME = "dictorwordnew.sqlite"; // 保存的数据库文件名
	public static final String PACKAGE_NAME = "com.renvovex.DictORWordHD";
	public static final String DB_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/dictionary";
	/**
	 * Environment.getDataDirectory() is normally "/data", giving "/data/data/" followed by the
	 * package name.
	 */
	public static final String DB_PATH2 = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME;
	private Context context;
	private SQLiteDatabase database;

	public ImportDBFile(Context context) {
		this.context = context;
	}
	
	/**************************************************
	 * 检查数据库文件大小是否达到正确数据库的大小
	 * @return
	 ****************************************************/ 
	public boolean checkDBExit() {
		String databaseFilename;
		boolean falg = false;
		// The file counts as complete only when strictly larger than this byte count; a missing
		// file also yields false.
		long rightdbSize=78280000L;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			databaseFilename = DB_PATH + "/" + DB_NAME;
		} else {
			databaseFilename = DB_PATH2 + "/" + DB_NAME;
		}
		File df = new File(databaseFilename);
	    if(df.exists()){
	    	if(df.length()>rightdbSize){
	    		falg=true;
	    	} else {
	    		falg=false;
	    	}
	    }
	    
		return falg;
	}
	
	/**************************************************
	 * 检查数据库文件大小是否达到正确数据库的大小，
	 * 不足时删除该文件
	 * @return
	 ****************************************************/ 
	public boolean checkDBExit2() {
	
		String databaseFilename = null;
		boolean falg = false;
		long rightdbSize=78280000L;
		File df;
		
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			
			databaseFilename = DB_PATH + "/" + DB_NAME;
						
		} else {
												
			databaseFilename = DB_PATH2 + "/" +  DB_NAME;
			
		}
		
		df = new File(databaseFilename);
	    if(df.exists()){
	    	if(df.length()>rightdbSize){
	    		falg=true;
	    	} else {
	    		// Deleting the short file makes the existence test in openDatabase fail, so the
	    		// resource is copied again.
	    		df.delete();
	    		falg=false;
	    	}
	    }
	    
		return falg;
	}
	
	/**************************************************
	 * 打开或创建新数据库
	 * @return 返回一个SQLiteDatabase对象
	 **************************************************/
	public SQLiteDatabase openDatabase() {
		
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			database=openDatabase(DB_PATH + "/" + DB_NAME,DB_PATH);
			
		} else {
			
			database=openDatabase(DB_PATH2 + "/" +  DB_NAME,DB_PATH2);
			
		}
		
		return database;
	}
	
	private SQLiteDatabase openDatabase(String dbfile,String strDbPath) {
		try {
			Log.e("datapath", dbfile);
			File dir = new File(strDbPath);
			if (!dir.exists()) {
				// mkdir creates only the last directory level; its parent must already exist.
				dir.mkdir();
			}
			// 首次使用时从资源中复制数据库文件
			if (!(new File(dbfile)).exists()) {
				InputStream is = this.context.getResources().openRawResource(
						R.raw.dictorwordnew);
				FileOutputStream fos = new FileOutputStream(dbfile);
				byte[] buffer = new byte[7000000];
				int count = 0;
				try {
					// read returns -1 at end of stream, which stops the loop; each chunk writes
					// only the count bytes actually read.
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
				} finally {
					fos.close(); //关闭流

					is.close();
				}
			}
			database = SQLiteDatabase.openOrCreateDatabase(dbfile,
					null);

			return database;
		} catch (FileNotFoundException e) {
			Log.e("Database", "File not found");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("Database", "IO exception");
			new File(dbfile).delete(); // no partial copy is left to open as the database
			e.printStackTrace();
		}
		// Reached only after a caught exception; callers receive null.
		return null;
	}
	

	
	/**************************************************
	 * 关闭数据库
	 **************************************************/
	public void closeDatabase() {
		// openDatabase must have set database first, otherwise this throws NullPointerException.
		this.database.close();
	}
	

}
