/*
 * Menu screen with two rows, black list and white list, each a label with an icon. A banner ad
 * fills the openxad container, and row clicks go to BlackerTypeClickListener, which is given this
 * activity. The ad object is paused, resumed and destroyed along with the activity.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.brirovia.adlibs.admob.AdMob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackerAndWhite extends Activity {

	
	/**
	 * Match the row order built by buildItems: row 0 is the black list and row 1 the white list.
	 */
	final int typeBlack = 0;
	final int typeWhite = 1;

	 ListView listView;
	 private AdMob adMob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.baw);
		
		 
		      
					adMob=new AdMob(this);
					adMob.set("ca-app-pub-0000000000000000/0000000002");
					adMob.buildAd();
					adMob.start((LinearLayout)findViewById(R.id.openxad));
		      

		listView = (ListView) findViewById(R.id.nbList);

		// The keys "string" and "img" map to the bawdetail text and bawimage views in the same
		// order as the two arrays.
		SimpleAdapter adapter = new SimpleAdapter(this, buildItems(),
				R.layout.bawlist, new String[] { "string", "img" }, new int[] {
						R.id.bawdetail, R.id.bawimage });
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new BlackerTypeClickListener(this));
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// adMob is assigned in onCreate, so the lifecycle calls below rely on onCreate having run
		// first.
		adMob.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		adMob.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adMob.destroy();
	}

	// 列表建立
	 

	private List<Map<String, Object>> buildItems() {

		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

		// The img value is a drawable resource id, which SimpleAdapter binds to the image view.
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("string", getString(R.string.blacker));
		item.put("img", R.drawable.black);
		items.add(item);

		Map<String, Object> item2 = new HashMap<String, Object>();
		item2.put("string", getString(R.string.whiter));
		item2.put("img", R.drawable.whiter);
		items.add(item2);

		return items;
	}

}
