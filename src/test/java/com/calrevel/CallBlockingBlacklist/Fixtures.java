package com.calrevel.CallBlockingBlacklist;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrevel.CallBlockingBlacklist.database.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Settings, list entries, contacts and records that the tests put in and read back. */
final class Fixtures {
    private Fixtures() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void set(String key, Object value) {
        if (value instanceof Boolean) {
            app().getSharedPreferences(key, 0).edit().putBoolean(key, (Boolean) value).commit();
        } else {
            app().getSharedPreferences(key, 0).edit().putInt(key, (Integer) value).commit();
        }
    }

    static int count(String key) {
        return app().getSharedPreferences(key, 0).getInt(key, 0);
    }

    /** A row of the app's own table: Blacker (type 0 black, 1 white) or Record (type the time). */
    static void row(String table, String number, String name, long type, int smsOrCall) {
        SQLiteDatabase db = new DatabaseHelper(app(), table).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("number", number);
        cv.put("name", name);
        cv.put("type", type);
        cv.put("smsOrCall", smsOrCall);
        db.insert(table, null, cv);
        db.close();
    }

    /** A Blacker row: type 0 blacklist, 1 whitelist; smsOrCall 0 both, 1 calls, 2 SMS. */
    static void list(int type, int smsOrCall, String number, String name) {
        row("Blacker", number, name, type, smsOrCall);
    }

    /** The rows of a table that match, as "number|name", in id order. */
    static List<String> rows(String table, String selection, String... args) {
        SQLiteDatabase db = new DatabaseHelper(app(), table).getReadableDatabase();
        Cursor c = db.query(table, null, selection, args, null, null, "id");
        List<String> rows = new ArrayList<String>();
        while (c.moveToNext()) {
            rows.add(c.getString(c.getColumnIndex("number")) + "|" + c.getString(c.getColumnIndex("name")));
        }
        c.close();
        db.close();
        return rows;
    }

    /** The Record rows of one kind (200 calls, 100 SMS). */
    static List<String> records(int smsOrCall) {
        return rows("Record", "smsOrCall=?", String.valueOf(smsOrCall));
    }

    /** A contact in both the new and the old contacts provider. */
    static void contact(int id, String name, String number) {
        DeviceProvider.add("content://com.android.contacts/contacts", "_id", id, "display_name", name);
        DeviceProvider.add("content://com.android.contacts/data/phones", "contact_id", id, "data1", number);
        DeviceProvider.add("content://contacts/phones", "name", name, "number", number);
    }
}
