/*
 * Decides whether to reject each incoming call forwarded with a "number" extra, according to the
 * mode in Preferences. Mode 0 rejects every call, mode 1 rejects numbers matched in the black
 * list, and mode 2 rejects numbers not matched in the white list. Any other mode also spares
 * numbers found in the phone contacts. In modes 1 and up, a null or empty number is rejected only
 * when the "unknow" preference is true. A rejection ends the call through ITelephony, obtained by
 * reflection, and raises the "newcall" count. recordCall then stores the event and removes the
 * matching call-log entry.
 */
package com.calrevel.CallBlockingBlacklist;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;
import com.calrevel.CallBlockingBlacklist.bean.Contact;
import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;
import com.calrevel.CallBlockingBlacklist.mode.ContactChecker;
import com.calrevel.CallBlockingBlacklist.mode.RecordCleaner;
import com.calrevel.CallBlockingBlacklist.mode.ContactLoader;
import com.calrevel.CallBlockingBlacklist.mode.Preferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;

public class CallService extends Service {

	final String blackerTable = "Blacker";
	final String recordTable = "Record";
	final String notifyKey = "notify";
	final String runningKey = "runing";
	final String modeKey = "moden";
	final String respKey = "resp";
	final String recordSaveKey = "recsave";
	/**
	 * Incoming number of the current call. The call-log query in recordCall reads this field, not
	 * its num parameter.
	 */
	String number;
	 
	
	/**
	 * Created anew in each onStart. rejectCall reads it, so rejectCall must run only after onStart
	 * has set it.
	 */
	Preferences settings;

	// 来电挂断
	private ITelephony telephony;

	// 屏蔽来电相关
	AudioManager audioManager;
	
	  
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		
		try {
			
			settings = new Preferences(this);

			// When blocking is off, nothing happens, not even record cleaning.
			if (!settings.isRunning()) {
				return;
			}
			// 判断模式决定操作
			int mode = settings.getMode();

			

			// An intent without extras is ignored.
			Bundle d = intent.getExtras();
			if (d == null)
				return;

			number = d.getString("number"); 

			SharedPreferences preferences2 = getSharedPreferences("unknow",
					MODE_PRIVATE);
			// Defaults to true, so null or empty numbers are blocked until this preference is set
			// to false.
			boolean blockUnknown = preferences2.getBoolean("unknow", true);

			if (mode == 0) {
				// Mode 0 rejects before looking at the number, so callers without a number are
				// blocked whatever blockUnknown holds.
				rejectCall();
				if (number == null) {
					recordCall("", getString(R.string.unnum));
					return;
				}
				if (number.equals("")) {
					recordCall("", getString(R.string.unnum));
					return;
				}

				String tempName = "";
				ArrayList<Contact> contacts = new ArrayList<Contact>();
				ContactLoader contactLoader = new ContactLoader(this, contacts);
				try {
					contactLoader.loadContacts();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}

				// Exact string match over all contacts. The last matching contact wins, and a
				// number with no match is recorded with an empty name.
				for (int i = 0; i < contacts.size(); i++) {
					if (number.equals(contacts.get(i).number)) {
						tempName = contacts.get(i).name;
					}
				}
				
				recordCall(tempName, number);
				new RecordCleaner(this).cleanExpiredRecords();
				return;

			} else if (mode == 1) {
				if (number == null) {

					if (blockUnknown) {
						rejectCall();
						recordCall("", getString(R.string.unnum));

					}

					return;

				}
				if (number.equals("")) {
					if (blockUnknown) {
						rejectCall();
						recordCall("", getString(R.string.unnum));
					}
					return;
				}
				DatabaseHelper databaseHelper = new DatabaseHelper(
						CallService.this, blackerTable);
				SQLiteDatabase readableDatabase = databaseHelper
						.getReadableDatabase();
				// SQLite binds AND before OR, so this selects rows with smsOrCall 0, or with
				// smsOrCall 1 and type 0. The loop then skips type 1 rows, leaving only black-list
				// entries.
				Cursor cursor = readableDatabase.query(blackerTable, null,
						"smsOrCall=? or smsOrCall=? and type=?", new String[] {
								"0", "1", "0" }, null, null, null);

				while (cursor.moveToNext()) {

					if (cursor.getLong(cursor
							.getColumnIndex("type")) == 1) {
						continue;
					}
					String number2 = cursor.getString(cursor
							.getColumnIndex("number"));

					// A stored number containing a plus loses its first four characters; for
					// example, "+1234567" becomes "4567".
					if (number2.contains("+")) {
						number2 = number2.substring(4);
					}

					String name = cursor.getString(cursor
							.getColumnIndex("name"));

					if (name == null)
						name = "";

					boolean numberHoldsListed = false, listedHoldsNumber = false;
					// Only this direction is tested, because listedHoldsNumber is never set. For
					// example, stored "12345" matches incoming "0012345". An empty stored number
					// matches every call.
					if (number.contains(number2)) {
						numberHoldsListed = true;
					}
					if (numberHoldsListed | listedHoldsNumber) {
						rejectCall();
						recordCall(name, number);
						// Stops at the first match, so a call is rejected and recorded only once.
						break;
					}

				}
				cursor.close();
				readableDatabase.close();

			} else if (mode == 2) {
				if (number == null) {

					if (blockUnknown) {
						rejectCall();
						recordCall("", getString(R.string.unnum));

					}

					return;
				}
				if (number.equals("")) {
					if (blockUnknown) {
						rejectCall();
						recordCall("", getString(R.string.unnum));
					}
					return;
				}

				DatabaseHelper databaseHelper = new DatabaseHelper(
						CallService.this, blackerTable);
				SQLiteDatabase readableDatabase = databaseHelper
						.getReadableDatabase();

				// By precedence this selects smsOrCall 0, or smsOrCall 1 with type 1. The loop
				// skips type 0 rows, so only white-list entries are compared.
				Cursor cursor = readableDatabase.query(blackerTable, null,
						"smsOrCall=? or smsOrCall=? and type=1", new String[] {
								"0", "1" }, null, null, null);

				// Starts true, so the call is rejected unless some white-list entry matches.
				boolean isBlackNumber = true;

				while (cursor.moveToNext()) {

					if (cursor.getLong(cursor
							.getColumnIndex("type")) == 0) {
						continue;
					}
					String number2 = cursor.getString(cursor
							.getColumnIndex("number"));

					if (number2.contains("+")) {
						number2 = number2.substring(4);
					}

					String name = cursor.getString(cursor
							.getColumnIndex("name"));

					if (name == null)
						name = "";

					boolean listedHoldsNumber = false, numberHoldsListed = false;
					// Mode 2 matches both ways: stored "12345" spares incoming "0012345", and
					// stored "0012345" also spares incoming "12345".
					if (number2.contains(number)) {
						listedHoldsNumber = true;
					}
					if (number.contains(number2)) {
						numberHoldsListed = true;
					}
					if (listedHoldsNumber | numberHoldsListed) {
						isBlackNumber = false;
						break;
					}

				}

				if (isBlackNumber) {
					rejectCall();
					// Recorded with an empty name, since no list entry names this caller.
					recordCall("", number);

				}

				cursor.close();
				readableDatabase.close();

			} else {

				if (number == null) {

					if (blockUnknown) {
						rejectCall();
						recordCall("", getString(R.string.unnum));

					}

					return;

				}
				if (number.equals("")) {

					if (blockUnknown) {
						rejectCall();
						recordCall("", getString(R.string.unnum));
					}
					return;

				}

				DatabaseHelper databaseHelper = new DatabaseHelper(
						CallService.this, blackerTable);
				SQLiteDatabase readableDatabase = databaseHelper
						.getReadableDatabase();
				// Here AND binds first: type 1 with smsOrCall 0, or any row with smsOrCall 1. The
				// loop skips type 0 rows.
				Cursor cursor = readableDatabase.query(blackerTable, null,
						"type=? and smsOrCall=? Or smsOrCall=?", new String[] {
								"1", "0", "1" }, null, null, null);

				boolean isBlackNumber = true;

				while (cursor.moveToNext()) {

					if (cursor.getLong(cursor
							.getColumnIndex("type")) == 0) {
						continue;
					}
					String number2 = cursor.getString(cursor
							.getColumnIndex("number"));

					if (number2.contains("+")) {
						number2 = number2.substring(4);
					}

					String name = cursor.getString(cursor
							.getColumnIndex("name"));

					if (name == null)
						name = "";

					boolean numberHoldsListed = false, listedHoldsNumber = false;
					// Unlike mode 2, this mode counts a match only when the incoming number
					// contains the stored one.
					if (number.contains(number2)) {
						numberHoldsListed = true;
					}
					if (numberHoldsListed | listedHoldsNumber) {
						isBlackNumber = false;
						break;
					}

				}

				cursor.close();
				readableDatabase.close();
				if (isBlackNumber) {

					// Only numbers that missed the white list are checked against contacts, and a
					// contact match spares the call.
					ContactChecker checker = new ContactChecker(this, number);
					if (checker.hasContact()) {

						isBlackNumber = false;
					}

				}

				if (isBlackNumber) {
					rejectCall();
					recordCall("", number);

				}

			}

			// Reached by modes 1 and up only after a non-empty number was handled. Mode 0 runs the
			// cleaner before its own return.
			RecordCleaner cleaner = new RecordCleaner(this);
			cleaner.cleanExpiredRecords();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after a caught failure.
		super.onStart(intent, startId);
	}

	// 拒接

	public void rejectCall() {

		// The ringer is silenced while the call is ended, then set back to the mode read first.
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		int ringerMode = audioManager.getRingerMode();

		audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

		// telephony is fetched again for each rejection. If the reflection fails, the field keeps
		// its old value (null on first use), so no call is ended, but the count and the
		// notification still happen.
		loadTelephony();
		try {

			if (telephony != null) {
				telephony.endCall();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		audioManager.setRingerMode(ringerMode);

		SharedPreferences preferences = getSharedPreferences("newcall",
				MODE_PRIVATE);
		// Each rejection adds one to the call counter that CallRecord shows.
		int c = preferences.getInt("newcall", 0) + 1;
		preferences.edit().putInt("newcall", c).commit();

		if (settings.isNotifyEnabled()) {

			int count = c;
			preferences = getSharedPreferences("newsms", MODE_PRIVATE);

			// The notification shows calls plus messages; for example, 3 calls and 2 messages show
			// "(5)".
			count = preferences.getInt("newsms", 0) + count;

			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			Notification notification = new Notification(R.drawable.icon,
					getString(R.string.newrec), System.currentTimeMillis());

			Intent intent = new Intent(this, MainTab.class);

			// Tapping the notification opens MainTab with "dd" true, and CLEAR_TOP removes any
			// activities above an existing MainTab.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle data = new Bundle();
			data.putBoolean("dd", true);

			intent.putExtras(data);

			PendingIntent pendingIntent = PendingIntent
					.getActivity(this, 0, intent, 0);

			notification.setLatestEventInfo(this, getString(R.string.newrec),

			getString(R.string.callno) + "(" + count + ")", pendingIntent);

			notification.flags = Notification.FLAG_AUTO_CANCEL;

			notification.defaults = Notification.DEFAULT_LIGHTS;

			// The fixed id 1 makes each rejection replace the previous notification instead of
			// adding another.
			notificationManager.notify(1, notification);

		}
	}

	/**
	 * Inserts a Record row holding the current time in the type column and 200 in smsOrCall. It
	 * then waits one second and deletes the newest incoming or missed call-log entry for the
	 * number field. If telephony is set, it then clears the missed-call notification below API 21,
	 * or from API 21 replaces telephony with the "phone" service binder.
	 */
	public void recordCall(String name, String num) {

		SQLiteDatabase database = null;

		try {

			Calendar instance = Calendar.getInstance();
			long time = instance.getTimeInMillis();
			database = new DatabaseHelper(CallService.this, recordTable)
					.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("number", num);
			values.put("name", name);
			values.put("type", time);
			values.put("smsOrCall", 200);

			database.insert(recordTable, null, values);
			if (database.isOpen()) {
				database.close();
			}
			// Blocks the service for one second before the call-log lookup.
			Thread.sleep(1000);

			ContentResolver resolver = CallService.this.getContentResolver();
			// The sort string "_id desc limit 1" picks only the newest matching entry, so each
			// call removes at most one call-log row.
			Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,

			new String[] { "_id" }, "number=?" + " and (type="
					+ CallLog.Calls.INCOMING_TYPE + " or " + "type="
					+ CallLog.Calls.MISSED_TYPE + ")",

			new String[] { number }, "_id desc limit 1");
			System.out.println(cursor.getCount() + "count");
			if (cursor.moveToFirst()) {
				int id = cursor.getInt(0);
				resolver.delete(CallLog.Calls.CONTENT_URI, "_id=?",
						new String[] { id + "" });
			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();

		}

		finally {
			if (database.isOpen()) {
				database.close();
			}
		}

		try {
			if (telephony != null) {
				// From API 21 the binder comes from ServiceManager by reflection, and telephony is
				// replaced only when the class, the method and the result are all non-null.
				if (Build.VERSION.SDK_INT >= 21) {
					Class<?> serviceManager = this
							.loadClass("android.os.ServiceManager");
					Method m = this.findMethod(serviceManager, "getService",
							new Class<?>[] { String.class });
					Object phone = this.invokeMethod(m, null,
							new Object[] { "phone" });
					if (serviceManager != null && m != null && phone != null) {
						telephony = ITelephony.Stub.asInterface((IBinder) phone);

					}

				} else {
					telephony.cancelMissedCallsNotification();
				}

			}

		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fetches the non-public getITelephony method of TelephonyManager, makes it accessible and
	 * invokes it. Any failure is printed and leaves telephony unchanged.
	 */
	public void loadTelephony() {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		Method getITelephonyMethod = null;
		try {
			getITelephonyMethod = TelephonyManager.class

			.getDeclaredMethod("getITelephony", (Class[]) null);
			getITelephonyMethod.setAccessible(true);
			telephony = (ITelephony)

			getITelephonyMethod.invoke(telephonyManager, (Object[]) null);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This helper and the two below swallow their failures and return null. A null class or method
	 * passed in also yields null, because the resulting NullPointerException is caught as a
	 * RuntimeException.
	 */
	private static Class<?> loadClass(String className) {
		Class<?> clazz = null;
		try {
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			// ignore
		} catch (RuntimeException e) {
			// ignore
		}
		return clazz;
	}

	private static Method findMethod(Class<?> clazz, String methodName,
			Class<?>... parameterTypes) {
		Method method = null;
		try {
			method = clazz.getMethod(methodName, parameterTypes);
		} catch (NoSuchMethodException e) {
			// ignore
		} catch (RuntimeException e) {
			// ignore
		}
		return method;
	}

	private static Object invokeMethod(Method method, Object receiver,
			Object... args) {
		Object result = null;

		try {
			// A null receiver invokes a static method, which is how getService is called from
			// recordCall.
			result = method.invoke(receiver, args);
		} catch (IllegalAccessException e) {
			// ignore
		} catch (InvocationTargetException e) {
			// ignore
		} catch (RuntimeException e) {
			// ignore
		}

		return result;
	}

}
