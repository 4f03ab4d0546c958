/*
 * Two-row menu of blocked events: calls, with the count stored under "newcall", and messages, with
 * the count under "newsms". Each count lives in its own private preferences file and reads as 0
 * when absent. Row clicks go to CallRecordItemListener, which receives this activity. onResume
 * rebuilds the adapter from fresh counts, so counts raised by CallService while the screen was
 * hidden show on return.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.brirovia.adlibs.admob.AdMob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallRecord extends Activity {

	final String typeColumn = "type";

	ListView listView;
	SimpleAdapter adapter;
	
	private AdMob adMob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.baw);
		
			      
					adMob=new AdMob(this);
					adMob.set("ca-app-pub-0000000000000000/0000000002");
					adMob.buildAd();
					adMob.start((LinearLayout)findViewById(R.id.openxad));
			
		

		listView = (ListView) findViewById(R.id.nbList);
		adapter = new SimpleAdapter(this, buildItems(), R.layout.bawlist,
				new String[] { "string", "img" }, new int[] { R.id.bawdetail,
						R.id.bawimage });
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new CallRecordItemListener(this));
		super.onCreate(savedInstanceState);
	}

	/**
	 * Row positions as built by buildItems: index 0 is calls and index 1 is messages.
	 */
	final int firstIndex = 0;
	final int secondIndex = 1;
	final int thirdIndex = 2;
	final int fourthIndex = 3;

	
	private List<Map<String, Object>> buildItems() {

		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

		Map<String, Object> item = new HashMap<String, Object>();

		SharedPreferences sharedPreferences = getSharedPreferences("newcall",
				MODE_PRIVATE);

		// Example: a stored count of 3 gives the modicall text followed by "(3)".
		int newCallCount = sharedPreferences.getInt("newcall", 0);

		item.put("string", getString(R.string.modicall) + "(" + newCallCount
				+ ")");
		item.put("img", R.drawable.callrec);
		items.add(item);

		sharedPreferences = getSharedPreferences("newsms", MODE_PRIVATE);
		int count = sharedPreferences.getInt("newsms", 0);

		Map<String, Object> item2 = new HashMap<String, Object>();

		item2.put("string", getString(R.string.modisms) + "(" + count + ")");
		item2.put("img", R.drawable.smsrec);
		items.add(item2);

		return items;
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
	protected void onResume() {
		
		 
		adMob.resume();
		// A new adapter is built rather than notified, because buildItems returns a new list on
		// each call. The adapter from onCreate is replaced on the first resume.
		adapter = new SimpleAdapter(this, buildItems(), R.layout.bawlist,
				new String[] { "string", "img" }, new int[] { R.id.bawdetail,
						R.id.bawimage });
		listView.setAdapter(adapter);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adMob.destroy();
	}

}
