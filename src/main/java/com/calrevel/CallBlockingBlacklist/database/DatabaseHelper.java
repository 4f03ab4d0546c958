/*
 * Opens a SQLite database whose single table shares the database's file name, creating that table
 * at version 1.
 */
package com.calrevel.CallBlockingBlacklist.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	String tableName;
	public DatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		// The table name is taken from the database name, so each helper's file holds one table of
		// that name.
		this.tableName = name;
	}
	public DatabaseHelper(Context context, String name) {
		this(context,name,null,1);
		this.tableName = name;
	}
   @Override
   public void onCreate(SQLiteDatabase db) {
	   db.execSQL("create table " + this.tableName + "(id INTEGER PRiMARY KEY,number text,name String,type long,smsOrCall int)" );
   }
   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

   }
}
