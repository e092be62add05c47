/*
 * Opens the local merchant.db database at version 1 and, when it is first created, makes a
 * merchant table whose integer id is assigned automatically and whose merchantName is declared
 * varchar(200).
 */
package com.norrerix.daiyu.view;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MerchantSQLiteOpenHelper extends SQLiteOpenHelper {
    private static String databaseName="merchant.db";
    private static Integer version=1;

    public MerchantSQLiteOpenHelper( Context context) {
        super(context, databaseName, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table merchant(id integer primary key autoincrement,merchantName varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
