/*
 * Opens the SQLite file online.db at schema version 1 and, on first open, creates the online table
 * with an autoincrementing integer id and an onLineName column declared varchar(200).
 */
package com.norrerix.daiyu.view;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Search history of online (influencer) names, used by DbDao for type 1.
 */
public class OnlineSQLiteOpenHelper extends SQLiteOpenHelper {
    private static String databaseName = "online.db";
    private static Integer version = 1;

    public OnlineSQLiteOpenHelper(Context context) {
        super(context, databaseName, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table online(id integer primary key autoincrement,onLineName varchar(200))");
    }

    /**
     * Upgrades do nothing, so raising the version keeps the existing table and rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
