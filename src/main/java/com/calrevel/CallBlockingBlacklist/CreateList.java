/*
 * A form that adds an entry to the "Blacker" table or edits one. onCreate reads the "type" extra
 * and, when extras exist, fills in the name, number and spinner position and switches on edit
 * mode. Saving rejects an empty number and, in edit mode, first deletes the old row. It then scans
 * the rows of the same type for a matching number. A match opens a confirm dialog; otherwise a row
 * with name, number, type and smsOrCall is inserted, the fields are cleared and an ad listener is
 * registered. Cancel finishes the activity.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;
import com.brirovia.adlibs.admob.AdMob;
import com.brirovia.adlibs.admob.AdViewBuilder;

public class CreateList extends Activity implements OnClickListener {
	EditText nameEdit, phoneEdit; // 姓名、号码
	Button saveButton, cancelButton; // 保存、取消
	TextView hintText, telLabel;// 底部提示文字
	TextView nameLabel;// 左上角姓名及文本框
	Spinner typeSpinner;// 类型选择的spinner
	int type;
	/**
	 * smsOrCall is also the spinner position, so it must be a valid index into R.array.mySpinner.
	 */
	int smsOrCall;
	final String tableName = "Blacker";
	String originalNumber;// 你要更新的 原来的号码
	String currentNumber;
	boolean editing = false;// 更新号码时editing为true 否则为false
	private AdMob adMob;
	private AdcApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.createlist);
		adMob = new AdMob(this);
		adMob.set("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adMob.buildAd();
		adMob.start((LinearLayout) this.findViewById(R.id.openxad));

		app = (AdcApplication) this.getApplication();
		app.setAdManager(new AdViewBuilder(this, AdcApplication.adUnitId).build());

		nameEdit = (EditText) findViewById(R.id.nameedit);
		phoneEdit = (EditText) findViewById(R.id.teledit);
		saveButton = (Button) findViewById(R.id.save);
		hintText = (TextView) findViewById(R.id.fbtext);
		cancelButton = (Button) findViewById(R.id.cancelsave);
		typeSpinner = (Spinner) findViewById(R.id.spinner);

		telLabel = (TextView) findViewById(R.id.tel);
		nameLabel = (TextView) findViewById(R.id.ctnametext);
		Bundle bd = getIntent().getExtras();
		// getInt returns 0 when the key is absent, so a bundle without "type" is treated as type
		// 0.
		type = bd.getInt("type");

		System.out.println(type + "type");
		if (type == 1) {
			hintText.setText(R.string.accob);

		}

		/* 建立数据源 */
		String[] spinnerItems = getResources().getStringArray(R.array.mySpinner);
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, spinnerItems);
		/* 设置下拉列表的风格 */
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		/* 将adapter 添加到spinner中 */
		typeSpinner.setAdapter(spinnerAdapter);

		// Any extras bundle switches on edit mode, and the incoming number becomes originalNumber,
		// the row that save deletes before it checks for duplicates.
		if (bd != null) {
			String preName = bd.getString("name");
			String preNumber = bd.getString("number");

			originalNumber = preNumber;

			smsOrCall = bd.getInt("smsOrCall");
			typeSpinner.setSelection(smsOrCall);

			nameEdit.setText(preName);
			phoneEdit.setText(preNumber);

			editing = true;
		}

		typeSpinner.setOnItemSelectedListener(new CreateListSpinnerListener(
				this));

		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		super.onCreate(savedInstanceState);
	}


	@Override
	public void onClick(View v) {
		Cursor c = null;
		switch (v.getId()) {
		case R.id.save: {
			String number = phoneEdit.getText().toString();

			// Only an exactly empty string is rejected; a number made only of spaces passes.
			if (number.equals("")) {
				Toast.makeText(CreateList.this, R.string.nonumber, Toast.LENGTH_SHORT).show();
				return;
			}
			DatabaseHelper dbcreate = new DatabaseHelper(CreateList.this,
					tableName);
			SQLiteDatabase dbwriter = dbcreate.getWritableDatabase();

			boolean haveSame = false;
			c = dbwriter.query(tableName, null, "type=?",
					new String[] { String.valueOf(type) }, null, null, null);

			if (editing == true) {
				// The number is bound as an argument while type is joined in as an integer, so
				// only the row with the same number in the same list is removed; editing is then
				// cleared so that a second save does not delete again.
				dbwriter.execSQL("delete from " + tableName + " where number=?"
						+ " and type=" + String.valueOf(type),
						new Object[] { originalNumber });
				editing = false;
			}
			while (c.moveToNext()) {

				currentNumber = c.getString(c.getColumnIndex("number"));

				// strip the international prefix before comparing
				if (currentNumber.contains("+")) {
					try {
						// This drops the first four characters; for example "+44123456" becomes
						// "23456". A string shorter than four characters throws, the exception is
						// caught, and the full value is kept.
						currentNumber = currentNumber.substring(4);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The match is containment, not equality: entering "0123456" matches the stored
				// "+44123456" once that is cut to "23456". The loop stops at the first match, and
				// saving is then left to the dialog's buttons.
				if (number.contains(currentNumber)) {

					haveSame = true;
					new AlertDialog.Builder(CreateList.this)
							.setMessage(R.string.samenum)
							// 添加ok按钮
							.setPositiveButton(R.string.ok,
									new SaveClickListener(this, number))
							.setNegativeButton(R.string.cancel,
									new CancelClickListener(this)).show();
					break;
				}
			}
			if (haveSame == false) {
				// If the insert fails, the insfa toast is shown instead; the fields are cleared
				// either way.
				try {
					String name = nameEdit.getText().toString();
					StringBuffer sb = new StringBuffer(name);
					ContentValues cv = new ContentValues();
					cv.put("name", sb.toString());
					cv.put("number", number);
					cv.put("type", type);
					cv.put("smsOrCall", smsOrCall);
					dbwriter.insert(tableName, null, cv);
					Toast.makeText(CreateList.this, R.string.complete, Toast.LENGTH_SHORT)
							.show();
				} catch (Exception e) {
					Toast.makeText(CreateList.this, R.string.insfa, Toast.LENGTH_SHORT).show();
				}
				nameEdit.setText("");
				phoneEdit.setText("");

				// Each save that takes this path adds another listener to the shared ad manager.
				app.getAdManager().addListener(new CreateListAdListener(this));
			}
			// The cursor and database are closed on every save path that gets past the
			// empty-number check.
			c.close();
			dbwriter.close();

			break;
		}
		
		case R.id.cancelsave:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		adMob.resume();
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
}
