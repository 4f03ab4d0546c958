/*
 * Lists the senders of inbox SMS so they can be imported into the black or white list. onCreate
 * reads the address and body of each inbox message, newest first, into a list of Contact objects
 * and removes duplicates in place. It then shows the list through a ContactCheckAdapter backed by
 * the shared selected list. The title shows the chosen list's name with a count of 0, and the
 * buttons and list items get listeners that work on this activity and the adapter.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calrevel.CallBlockingBlacklist.adapter.ContactCheckAdapter;
import com.calrevel.CallBlockingBlacklist.mode.ContactDeduplicator;
import com.calrevel.CallBlockingBlacklist.bean.Contact;

import java.util.ArrayList;
import java.util.List;

public class ImpSms extends Activity {
	ListView listView;
	Button importButton;// 导入按钮
	Button selectAllButton;// 全选按钮
	Button cancelButton;// 取消
	List<Contact> contacts;
	TextView titleText;
	int type;
	final String tableName = "Blacker";
	String title;
	List<Integer> selected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.readcall);

		listView = (ListView) findViewById(R.id.rcls);
		importButton = (Button) findViewById(R.id.impcall);
		cancelButton = (Button) findViewById(R.id.canimp);
		selectAllButton = (Button) findViewById(R.id.rcselAll);
		titleText = (TextView) findViewById(R.id.rcTit);
		contacts = new ArrayList<Contact>();
		selected = new ArrayList<Integer>();

		// Four columns are requested, but only address and body are read below.
		String[] strRet = { "_id", "address", "person", "body" };

		// 设置查询的条件
		String strSel;
		strSel = null;
		// 设置查询的方式 按时间降序
		String strOrd = "date desc";

		// 获取Uri
		Uri uri = Uri.parse("content://sms/inbox");

		// 查询数据库
		Cursor cur = this.managedQuery(uri, strRet, strSel, null, strOrd);

		while (cur.moveToNext()) {

			String body = cur.getString(cur.getColumnIndex("body"));
			String address = cur.getString(cur.getColumnIndex("address"));
			// The address goes in the first Contact slot and the message body in the second, the
			// same order in which ReadCall passes number and name.
			contacts.add(new Contact(address, body));
		}
		ContactDeduplicator dedupe = new ContactDeduplicator(
				(ArrayList<Contact>) contacts);
		// Duplicates are removed in place on the list that the adapter then shows, so this must
		// run before the adapter is built.
		dedupe.removeDuplicates(true);
		ContactCheckAdapter adapter = new ContactCheckAdapter(this, contacts,
				selected);
		listView.setAdapter(adapter);
		type = getIntent().getExtras().getInt("type");
		// Type 0 selects the blacklist title and any other value the whitelist title; both start
		// with the count "(0)" after the name.
		if (type == 0) {
			title = getString(R.string.blacker);
			titleText.setText(title + "(" + 0 + ")");
		} else {
			title = getString(R.string.whiter);
			titleText.setText(title + "(" + 0 + ")");
		}
		selectAllButton.setOnClickListener(new SmsSelectAllListener(this,
				adapter));
		importButton.setOnClickListener(new SmsAddToBlackerListener(this));
		cancelButton.setOnClickListener(new SmsCancelListener(this));
		listView.setOnItemClickListener(new SmsItemClickListener(this, adapter));
	}

}
