/*
 * Shows the list of blocked-call records. onCreate reads the "Record" rows whose smsOrCall is
 * "200" and fills three parallel lists with each row's number, formatted time and id, then closes
 * the database. buildItems then turns the numbers and times into title/detail maps, newest first,
 * for a SimpleAdapter. The delete-all button and the list items get listeners that share that
 * adapter. Opening the screen also resets the "newcall" preference to 0, and the ad view is
 * paused, resumed and destroyed along with the activity.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;
import com.brirovia.adlibs.admob.AdMob;
import com.brirovia.adlibs.admob.AdViewBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Callhis extends Activity {
	ListView listView;
	Button delAllButton;

	/**
	 * numbers, times and ids are filled in cursor order, so index i of each list describes the
	 * same record, while items holds them in reverse.
	 */
	List<Map<String, String>> items;
	List<String> numbers;
	List<String> times;
	List<Integer> ids;
	final String tableName = "Record";
	
	AdcApplication app;
	private AdMob adMob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.callhis);
		
		adMob = new AdMob(this);
		adMob.set("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adMob.buildAd();
		adMob.start((LinearLayout) findViewById(R.id.openxad));
		
		app = (AdcApplication) this.getApplication();
		app.setAdManager(new AdViewBuilder(this, AdcApplication.adUnitId).build());
		
		listView = (ListView) findViewById(R.id.callList);
		delAllButton = (Button) findViewById(R.id.delAll);
		DatabaseHelper dbHelper = new DatabaseHelper(Callhis.this, tableName);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor c = null;
		// Only rows whose smsOrCall column equals "200" are read; every other row in the table is
		// ignored.
		c = db.query(tableName, null, "smsOrCall=?",
				new String[] { "200" }, null, null, null);
		Calendar cal = Calendar.getInstance();
		numbers = new ArrayList<String>();
		times = new ArrayList<String>();
		ids = new ArrayList<Integer>();
		// With no records, the delete-all button is hidden and a short toast is
		// shown. The list is still built, but empty.
		if( c.getCount() == 0 ){
			delAllButton.setVisibility(View.GONE);
			Toast.makeText(Callhis.this, R.string.emptyrec, Toast.LENGTH_SHORT).show();
		}

		while ( c.moveToNext() ) {
			numbers.add(c.getString(c.getColumnIndex("number")));
			// The "type" column holds the record's time in epoch milliseconds, and it is formatted
			// with the pattern from R.string.formatTime.
			long time = c.getLong(c.getColumnIndex("type"));
			cal.setTimeInMillis(time);
			SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.formatTime));
			Date date = new Date();
			date.setTime(time);
			String dstr = sdf.format(date);
			times.add(dstr);
			ids.add(c.getInt(c.getColumnIndex("id")));
		}
		if (!c.isClosed()) {
			c.close();
		}
		db.close();
		dbHelper.close();
		// buildItems reads numbers and times, so it must run after the cursor loop has filled
		// them.
		items = buildItems();
		SimpleAdapter adapter = new SimpleAdapter(this, items,
				R.layout.callhislist, new String[] { "title", "detail" },
				new int[] { R.id.title, R.id.detail });
		listView.setAdapter(adapter);
		
		delAllButton.setOnClickListener(new DeleteAllConfirmListener( this,adapter ));
		listView.setOnItemClickListener( new ItemClickListener(this,adapter) );
		int newcalls = 0;
		// Viewing the history resets the stored new-call count to 0.
		getSharedPreferences("newcall", MODE_PRIVATE).edit().putInt("newcall",newcalls).commit();
		
		setTitle(R.string.modicall);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		adMob.resume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		adMob.pause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		adMob.destroy();
	}

	// newest records first
	private List<Map<String, String>> buildItems() {
		// Because the loop runs backwards, list position p matches ids index size-1-p; with cursor
		// rows A, B, C the list shows C, B, A, and position 0 maps to ids index 2.
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		for (int i = numbers.size() - 1; i >= 0; i--) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("title", numbers.get(i));
			item.put("detail", times.get(i));
			items.add(item);
		}
		return items;
	}

}
