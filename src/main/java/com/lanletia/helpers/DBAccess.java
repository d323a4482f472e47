/*
 * Keeps the signed-in user in a one-table SQLite file so it outlasts a restart. The reads, the
 * replacing save and the clear all work on the same user table.
 */
package com.lanletia.helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanletia.models.User;

/** The local SQLite store of the app's one user. */
public class DBAccess extends SQLiteOpenHelper {

    public DBAccess(Context context) {
        // Database file "lanletia.db" at schema version 1.
        super(context, "lanletia.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key; saveUser's delete-then-insert keeps it to one row, and getUser
        // reads only the first row.
        db.execSQL("CREATE TABLE user (user_id TEXT, first_name TEXT, last_name TEXT, email TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The local user; an empty User (null id) when there is none. */
    public User getUser() {
        // The cursor is closed by try-with-resources; the column order here must match the User
        // constructor's parameter order.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT user_id, first_name, last_name, email FROM user LIMIT 1", null)) {
            if (cursor.moveToFirst()) {
                return new User(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
            }
        }
        return new User();
    }

    /** Replaces the local user. */
    public void saveUser(User user) {
        SQLiteDatabase db = getWritableDatabase();
        // If the insert throws, endTransaction runs without success and rolls back the delete, so
        // the old user stays.
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM user");
            db.execSQL("INSERT INTO user (user_id, first_name, last_name, email) VALUES (?, ?, ?, ?)",
                    new Object[]{user.userID, user.getFirstName(), user.getLastName(), user.getEmail()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void clearUserData() {
        // Leaves the table in place, so getUser then returns an empty User.
        getWritableDatabase().execSQL("DELETE FROM user");
    }
}
