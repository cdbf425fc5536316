/*
 * Keeps pending event strings in a SQLite table of auto-numbered rows. insertEvent appends a row,
 * queryAll returns every id and data pair, and deleteBefore removes rows up to a given id, so a
 * caller can drop exactly the rows it has read.
 */
package com.cyrevik.androidsdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

public class EventDatabase extends SQLiteOpenHelper {
    private SQLiteDatabase db;

    public EventDatabase(Context context) {
        super(context, "capture", null, 3);
        // The writable handle is opened once here and reused by every method.
        db = getWritableDatabase();
    }

    public int deleteBefore(int last) {
        // Returns the number of rows removed; rows added after the caller's last read id survive.
        return db.delete("json_table", "_id <= " + last, null);
    }

    public Cursor queryAll() {
        // The caller must close the returned cursor.
        return db.query("json_table", new String[]{"_id", "data"}, null, null, null, null, null);
    }

    public void insertEvent(String data) {
        ContentValues values = new ContentValues();
        values.put("data", data);
        db.insert("json_table", null, values);
    }

    @Override
    public void onCreate(@NonNull SQLiteDatabase db) {
        db.execSQL("CREATE TABLE json_table (_id INTEGER PRIMARY KEY AUTOINCREMENT,data TEXT);");
    }

    @Override
    public void onUpgrade(@NonNull SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising the schema version discards all stored events.
        db.execSQL("DROP TABLE IF EXISTS json_table");
        onCreate(db);
    }
}
