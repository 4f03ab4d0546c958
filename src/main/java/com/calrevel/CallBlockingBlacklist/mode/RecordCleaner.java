/*
 * Deletes stored records older than the retention period chosen in Preferences. The choice index
 * becomes a millisecond limit, then rows of the Record table with smsOrCall 100 or 200 are
 * scanned, their stored time compared with now, and old ones deleted by id.
 */
package com.calrevel.CallBlockingBlacklist.mode;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RecordCleaner {
	Context context;
	final String tableName = "Record";
	final long oneDayMillis = 3600*24*1000;
	public RecordCleaner(Context context){
		this.context = context;
	}
	public void cleanExpiredRecords(){
		int saveDays = new Preferences(context).getRecordSaveDays();
		long targetMillis = 0;
		
		// Index 0 gives 7 days, 1 gives 14, 2 a fixed millisecond constant, 3 gives 60; any other
		// index leaves 0 and skips cleanup.
		if(saveDays == 0){
			targetMillis = oneDayMillis*7;
		}else if(saveDays == 1){
			targetMillis = oneDayMillis*14;
		}else if(saveDays == 2){
			targetMillis = 2627999942L;
		}else if(saveDays == 3){
			targetMillis = 60L*oneDayMillis;
		}
		
		if(targetMillis != 0 ){
			
		DatabaseHelper dbHelper =  new DatabaseHelper(context, tableName);
	    SQLiteDatabase db = dbHelper.getWritableDatabase();
	  
	   Cursor cur = db.query(tableName, null, "smsOrCall=? or smsOrCall=?", new String[]{200+"", 100+""}, null, null, null);
	   long currentMillis = Calendar.getInstance().getTimeInMillis();
	   
	   List<Integer> toBeDeleted = new ArrayList<Integer>();
	   while (cur.moveToNext()) {
		   int id = cur.getInt(cur.getColumnIndex("id"));
		   // the "type" column holds the time the record was stored
		   long storedMillis = cur.getLong(cur.getColumnIndex("type"));
		   
		   System.out.println("tmi2=" + (currentMillis - storedMillis));
		   // Example: with 7 days the limit is 604,800,000 ms; a record stored 8 days ago differs
		   // by 691,200,000 and is deleted.
		   if(currentMillis - storedMillis>targetMillis){
			   toBeDeleted.add(id);
		   }
	   }
	   
	   if(toBeDeleted.size()>0){
		   for(int i = 0; i< toBeDeleted.size();i++){
			   String deleteSql = "delete from " + tableName + " where id='" + toBeDeleted.get(i) + "'";
			    db.execSQL(deleteSql);
		   }
	   }
	    
	    cur.close();
	    db.close();
			
		}
	}

}
