/*
 * Creates and opens the ZalneMex.db SQLite database, building its one HistoryLocation table when
 * the database is first created. getInstance hands every caller one cached helper, and
 * HistoryLocationDB works on the database this helper opens.
 */
package com.zalnemex.stu.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the single ZalneMex.db. Raising DATABASE_VERSION is what makes SQLiteOpenHelper call
 * onUpgrade on existing installs.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "ZalneMex.db";
    private static Context appContext = null;
    private static DatabaseHelper instance = null;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Lazily builds the helper on the first call; later calls return that same instance and ignore
     * the context they pass in.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
            appContext = context;
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private void createTables(SQLiteDatabase db) {
        StringBuffer createHistoryBuffer = new StringBuffer();
        // IF NOT EXISTS lets the statement run without error if the table is already there.
        // Coordinates are kept as TEXT, and updated holds the millisecond timestamp that
        // HistoryLocationDB writes.
        createHistoryBuffer.append("CREATE TABLE IF NOT EXISTS ").append("HistoryLocation").append(" (")
                .append("_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ")
                .append("address TEXT,").append("latitude TEXT,")
                .append("longitude TEXT,").append("userId TEXT,")
                .append("updated INTEGER)");
        db.execSQL(createHistoryBuffer.toString());
    }

}
