/*
 * Keeps a per-user history of picked locations in the HistoryLocation table, using an open
 * database passed in by the caller. saveLocation first calls exists: if that user and address pair
 * is already stored, it only refreshes the timestamp; otherwise it inserts a row. As long as saves
 * go through saveLocation, each pair therefore keeps one row. getRecentLocations reads back the
 * three rows with the newest timestamps.
 */
package com.zalnemex.stu.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnemex.stu.bean.LocalBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryLocationDB {
    protected SQLiteDatabase database = null;

    public HistoryLocationDB(SQLiteDatabase db) {
        if (db == null) {
            throw new NullPointerException("The db cannot be null.");
        }
        this.database = db;
    }

    /**
     * Returns the new row id when a row is inserted, or 0 when an existing row was only touched.
     * SQLiteDatabase.insert itself returns -1 if the insert fails.
     */
    public long saveLocation(LocalBean location, String userId) {
        long result = 0;
        if (exists(location, userId)) {
            // Only the timestamp changes here; the stored latitude and longitude stay as they
            // were, even if the bean carries new ones.
            String updateSql = "UPDATE HistoryLocation SET updated = ? where userId = ? and address = ?";
            database.execSQL(updateSql, new Object[]{new Date().getTime(), String.valueOf(userId),
                    String.valueOf(location.getLocalName())});
        } else {
            ContentValues values = new ContentValues();
            values.put("address", location.getLocalName());
            values.put("latitude", location.getLatitude());
            values.put("longitude", location.getLongitude());
            values.put("userId", userId);
            values.put("updated", new Date().getTime());
            result = database.insert("HistoryLocation", null, values);
        }
        return result;
    }

    public List<LocalBean> getRecentLocations(String userId) {
        List<LocalBean> locations = new ArrayList<>();

        // Sorts newest first and keeps at most three rows. For example, rows updated at 100, 300,
        // 200 and 50 come back as 300, 200, 100.
        String query = "select * from HistoryLocation where userId = ? order by updated desc limit 3";
        // String.valueOf turns a null userId into the literal text "null", which is then matched
        // like any other id.
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(userId)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                LocalBean location = new LocalBean();
                location.setLocalName(cursor.getString(cursor.getColumnIndex("address")));
                location.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                location.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                locations.add(location);
            }
            cursor.close();
        }
        return locations;
    }

    /**
     * Matches on user and address name only, so the same name saved with different coordinates
     * counts as the same location.
     */
    public boolean exists(LocalBean location, String userId) {
        String query = "select * from HistoryLocation where userId = ? and address = ?";
        boolean result = false;
        Cursor cursor = database.rawQuery(query,
                new String[]{String.valueOf(userId), String.valueOf(location.getLocalName())});
        if (cursor != null) {
            if (cursor.moveToNext()) {
                result = true;
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Removes the rows of every user, not just one, and returns how many were deleted.
     */
    public long clearAll() {
        return database.delete("HistoryLocation", null, null);
    }
}
