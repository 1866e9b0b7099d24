/*
 * Keeps one shared handle to the local SQLite database that stores pay_type rows. createDBAdapter
 * builds the shared instance and opens a writable database once, and later calls reuse it. close()
 * releases the helper and clears the shared reference, so the next createDBAdapter builds and
 * opens a new one. addPayType inserts rows, and the two query methods read them back into
 * PayTypeMode objects. Exceptions are printed and turned into a null result instead of being
 * thrown.
 */
package com.midalin.bussiness.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.midalin.bussiness.mode.PayTypeMode;

import java.util.ArrayList;

public class IMDBAdapter {
	private IMDBHelper mDBHelper;
	private Context mContext;
	private SQLiteDatabase db;
	private static IMDBAdapter dbAdapter = null;

	/**
	 * Only the first call's context is kept; while the shared instance exists, the context passed
	 * to later calls is ignored.
	 */
	public static IMDBAdapter createDBAdapter(Context context) {
		if (dbAdapter == null) {
			dbAdapter = new IMDBAdapter(context);
			dbAdapter.openDB();
		}
		return dbAdapter;
	}

	/**
	 * Clearing the static reference is what lets a later createDBAdapter reopen the database after
	 * it has been closed.
	 */
	public void close() {
		if (dbAdapter != null) {
			dbAdapter.closeDB();
			dbAdapter = null;
		}
	}

	private IMDBAdapter(Context mContext) {
		super();
		this.mContext = mContext;
		mDBHelper = new IMDBHelper(mContext);
	}

	private void openDB() {
		db = mDBHelper.getWritableDatabase();
	}

	private void closeDB() {
		mDBHelper.close();
	}

	// 添加支付方式数据
	public void addPayType(String pay_code, String pay_name) {
		try {
			db.execSQL("insert into pay_type(pay_code, pay_name) values(?, ?)",
					new Object[] { pay_code, pay_name });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 查询所有支付方式数据
	public ArrayList<PayTypeMode> queryPayTypeAll() {
		ArrayList<PayTypeMode> lis = null;
		try {
			lis = new ArrayList<PayTypeMode>();
			// select * relies on the _id, pay_code and pay_name columns that IMDBHelper creates; a
			// missing column makes getColumnIndex fail and the method return null.
			Cursor c = db.rawQuery("select * from pay_type", null);
			if (c != null) {
				while (c.moveToNext()) {
					PayTypeMode mode = new PayTypeMode();
					mode.setId(c.getInt(c.getColumnIndex("_id")));
					mode.setPayCode(c.getString(c.getColumnIndex("pay_code")));
					mode.setPayName(c.getString(c.getColumnIndex("pay_name")));
					lis.add(mode);
				}
				c.close();
				return lis;
			}
			// Reached only when rawQuery returns a null cursor, so callers get null rather than an
			// empty list.
			lis = null;
		} catch (Exception e) {
			e.printStackTrace();
			lis = null;
		}
		return lis;
	}

	// 查询单个支付方式数据
	public PayTypeMode queryPayType(int _id) {
		PayTypeMode mode = null;
		try {
			mode = new PayTypeMode();
			Cursor c = db.rawQuery("select * from pay_type where _id=?",
					new String[] { _id + "" });
			if (c != null) {
				// When no row matches _id, the PayTypeMode created above is returned unfilled
				// rather than null.
				if (c != null && c.moveToFirst()) {
					mode.setId(c.getInt(c.getColumnIndex("_id")));
					mode.setPayCode(c.getString(c.getColumnIndex("pay_code")));
					mode.setPayName(c.getString(c.getColumnIndex("pay_name")));
				}
				c.close();
			} else {
				mode = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			mode = null;
		}
		return mode;
	}

}
