/*
 * Stores per-device serial-debug settings in a local SQLite database with two tables, each keyed
 * by device address and item id: one row per slider interval maximum and one row per key. One
 * shared instance comes from getInstance, and the helper creates both tables the first time the
 * database is opened. Interval rows have separate calls to check, insert, update and delete them.
 * Key rows are saved as one upsert and read back into a list whose positions match the stored ids.
 */
package com.quavaria.bluetoothcommunication.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quavaria.bluetoothcommunication.object.ButtonInfo;
import com.quavaria.bluetoothcommunication.object.IntervalInfo;

import java.util.List;

/**
 * 串口调试设置的本地库（SQLite）：按设备地址保存每个按键的按下/松开数据和翘板模式，以及每个区间的最大值。
 */
public class DatabaseManager {
	private static final String DB_NAME = "bluetooth_communication.db";
	private static final int DB_VERSION = 1;
	private static final String T_INTERVAL = "interval_info";
	private static final String T_BUTTON = "button_info";

	private static DatabaseManager sInstance;
	private final Context mContext;
	private final SQLiteOpenHelper mHelper;

	private DatabaseManager(Context context) {
		mContext = context.getApplicationContext();
		mHelper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + T_INTERVAL
						+ " (address TEXT NOT NULL, id INTEGER NOT NULL, max TEXT, max_hex TEXT, PRIMARY KEY (address, id))");
				db.execSQL("CREATE TABLE " + T_BUTTON
						+ " (address TEXT NOT NULL, id INTEGER NOT NULL, press_data TEXT, up_data TEXT,"
						+ " is_set INTEGER, rocker INTEGER, PRIMARY KEY (address, id))");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public static synchronized DatabaseManager getInstance(Context context) {
		// A new instance replaces the cached one when the caller's application context differs
		// from the one it was built with; otherwise the same helper is reused.
		if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
			sInstance = new DatabaseManager(context);
		}
		return sInstance;
	}

	/** 设备地址为空（页面没带地址打开）时记在空地址下 */
	private static String addr(String address) {
		// Null becomes the empty string, so the NOT NULL address column and every ? argument
		// always get a value.
		return address == null ? "" : address;
	}

	public boolean isExistsIntervalInfoRecord(String address, IntervalInfo info) {
		Cursor c = mHelper.getReadableDatabase().rawQuery(
				"SELECT 1 FROM " + T_INTERVAL + " WHERE address = ? AND id = ?",
				new String[] { addr(address), String.valueOf(info.getId()) });
		try {
			// True only when at least one row matches both the address and the id.
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	public void insertIntevalInfo(IntervalInfo info, String address) {
		ContentValues values = new ContentValues();
		values.put("address", addr(address));
		values.put("id", info.getId());
		values.put("max", info.getMax());
		values.put("max_hex", info.getMaxHex());
		// A plain insert does not overwrite, so an existing row with the same address and id
		// violates the primary key and is not added; updateSeekBarInfo is the call that changes
		// such a row.
		mHelper.getWritableDatabase().insert(T_INTERVAL, null, values);
	}

	public void updateSeekBarInfo(IntervalInfo info, String address) {
		ContentValues values = new ContentValues();
		values.put("max", info.getMax());
		values.put("max_hex", info.getMaxHex());
		// Only max and max_hex change; if no row matches, nothing is written.
		mHelper.getWritableDatabase().update(T_INTERVAL, values, "address = ? AND id = ?",
				new String[] { addr(address), String.valueOf(info.getId()) });
	}

	public void deleteSeekBarInfo(IntervalInfo info, String address) {
		mHelper.getWritableDatabase().delete(T_INTERVAL, "address = ? AND id = ?",
				new String[] { addr(address), String.valueOf(info.getId()) });
	}

	/** 保存一个按键的设置（按键在列表中的位置为 id），已有记录时覆盖 */
	public void saveButtonInfo(ButtonInfo info, int position, String address) {
		ContentValues values = new ContentValues();
		values.put("address", addr(address));
		values.put("id", position);
		values.put("press_data", info.getmPressData());
		values.put("up_data", info.getmUpData());
		values.put("is_set", info.ismIsSet() ? 1 : 0);
		values.put("rocker", info.isRocker() ? 1 : 0);
		// CONFLICT_REPLACE replaces the whole row for the same address and position, so saving
		// twice leaves one row holding the latest values.
		mHelper.getWritableDatabase().insertWithOnConflict(T_BUTTON, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** 读出该设备保存的按键设置，填入列表中对应位置的按键 */
	public void readButtonInfo(List<ButtonInfo> list, String address) {
		Cursor c = mHelper.getReadableDatabase().rawQuery(
				"SELECT id, press_data, up_data, is_set, rocker FROM " + T_BUTTON + " WHERE address = ?",
				new String[] { addr(address) });
		try {
			while (c.moveToNext()) {
				int id = c.getInt(0);
				// Rows whose id falls outside the list are skipped; with 12 keys, a stored id of
				// 12 is ignored. Keys with no stored row keep their current values.
				if (id >= 0 && id < list.size()) {
					ButtonInfo info = list.get(id);
					info.setmPressData(c.getString(1));
					// The message fields receive the same text as the data fields.
					info.setmPressMessage(c.getString(1));
					info.setmUpData(c.getString(2));
					info.setmUpMessage(c.getString(2));
					// Flags are stored as 0 or 1, and only 1 reads back as true.
					info.setmIsSet(c.getInt(3) == 1);
					info.setRocker(c.getInt(4) == 1);
				}
			}
		} finally {
			c.close();
		}
	}
}
