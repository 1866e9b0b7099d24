/*
 * Creates and versions the local cybussiness.db file, which holds a single pay_type table keyed by
 * an autoincrement _id. On upgrade the table is dropped and rebuilt, so stored pay types are lost
 * whenever DB_VERSION is raised.
 */
package com.midalin.bussiness.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class IMDBHelper extends SQLiteOpenHelper {
	private static final int DB_VERSION = 1;
	private static final String DB_FILENAME = "cybussiness.db";

	public IMDBHelper(Context context) {
		super(context, DB_FILENAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase mdb) {
		mdb.execSQL("create table pay_type("
				+ "_id integer primary key autoincrement, "
				+ "pay_code varchar, " + "pay_name varchar)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS pay_type");
		onCreate(db);
	}
}
