/*
 * Stores and searches names in one of two SQLite tables, chosen by the type given at construction:
 * 1 selects the online table and any other value selects the merchant table. Only the helper for
 * that type is created, so calling the other table's methods hits a null helper and throws
 * NullPointerException. Fuzzy queries return matching names newest first by id. Inserts and
 * deletes close the database after each write.
 */
package com.norrerix.daiyu.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norrerix.daiyu.view.MerchantSQLiteOpenHelper;
import com.norrerix.daiyu.view.OnlineSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DbDao {
	private Context context;
	private int type;
	private OnlineSQLiteOpenHelper helperOnline;
	private MerchantSQLiteOpenHelper helperMerchant;
	private SQLiteDatabase db;
	public DbDao(Context context, int type) {
		this.context = context;
		this.type = type;
		// Runs during construction, so the helper exists before any other method is called.
		init();
	}

	private void init() {
		if (type == 1) {
			helperOnline = new OnlineSQLiteOpenHelper(context);
			// The empty key becomes "%%", which matches every row; the result is discarded, so
			// this only opens the database early.
			queryDataOnline("");
		} else {
			helperMerchant = new MerchantSQLiteOpenHelper(context);
			queryDataMerchant("");
		}

	}

	// 按关键字模糊查询线上名称
	public List<String> queryDataOnline(String key) {
		List<String> list = new ArrayList<String>();

		// The key is wrapped in % wildcards, so "ab" matches "cab" and "abc"; a % or _ inside the
		// key still acts as a wildcard.
		SQLiteDatabase db = helperOnline.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select id as _id,onLineName from online where onLineName like ? order by id desc ",
						new String[]{"%" + key + "%"});
		while (cursor.moveToNext()) {
			list.add(cursor.getString(cursor.getColumnIndex("onLineName")));
		}

		cursor.close();
		return list;
	}

	// 按关键字模糊查询商户名称
	public List<String> queryDataMerchant(String key) {
		List<String> list = new ArrayList<String>();

		SQLiteDatabase db = helperMerchant.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"select id as _id,merchantName from merchant where merchantName like ? order by id desc ",
						new String[]{"%" + key + "%"});
		while (cursor.moveToNext()) {
			list.add(cursor.getString(cursor.getColumnIndex("merchantName")));
		}

		cursor.close();
		return list;
	}
	// 判断线上名称是否已存在
	public boolean hasDataOnline(String key) {
		SQLiteDatabase db = helperOnline.getReadableDatabase();
		Cursor cursor = db
				.rawQuery("select id as _id,onLineName from online where onLineName =?",new String[]{key});
		
		// The loop body runs at most once: the first matching row closes the cursor and returns
		// true.
		while(cursor.moveToNext()){
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}
	// 判断商户名称是否已存在
	public boolean hasDataMerchant(String key) {
		SQLiteDatabase db = helperMerchant.getReadableDatabase();
		Cursor cursor = db
				.rawQuery("select id as _id,merchantName from merchant where merchantName =?",new String[]{key});
		
		while(cursor.moveToNext()){
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}
	
	public void insertDataOnline(String name) {
		// Writes go through the db field, while the query methods use a local handle.
		db = helperOnline.getWritableDatabase();
		db.execSQL("insert into online(onLineName) values(?)",
				new Object[]{name});
		db.close();
	}
	public void insertDataMerchant(String merchant) {
		db = helperMerchant.getWritableDatabase();
		db.execSQL("insert into merchant(merchantName) values(?)",
				new Object[]{merchant});
		db.close();
	}
	
	public int deleteOnline(String name){
		SQLiteDatabase db = helperOnline.getWritableDatabase();
		// Returns the number of rows removed, which is 0 when no name matches exactly.
		int count=db.delete("online", " onLineName=?",new String[]{name});
		db.close();
		return count;
	}
	public int deleteMerchant(String name){
		SQLiteDatabase db = helperMerchant.getWritableDatabase();
		int count=db.delete("merchant", " merchantName=?",new String[]{name});
		db.close();
		return count;
	}

	public void deleteDataOnline() {
		db = helperOnline.getWritableDatabase();
		// Removes every row from the online table.
		db.execSQL("delete from online");
		db.close();
	}

	public void deleteDataMerchant() {
		db = helperMerchant.getWritableDatabase();
		db.execSQL("delete from merchant");
		db.close();
	}


}
