/*
 * Creates the one-table login database. SQLiteOpenHelper calls onCreate only when the database
 * file does not exist yet, and calls onUpgrade when VERSION exceeds the version stored in the
 * file. TABLE is public so other code can name the table.
 */
package com.zentario.mobile.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 登录用户表 user_table（列见 LoginDBUser.Users）
 */
public class LoginDBOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "login_user.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing files instead of
     * onCreate.
     */
    private static final int VERSION = 1;
    public static final String TABLE = "user_table";

    public LoginDBOpenHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ISSAVED and ISAUTO are integer flags with a default of 0, so an insert that omits them
        // stores 0; _ID is assigned automatically.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + LoginDBUser.Users._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + LoginDBUser.Users.USERNAME + " TEXT, "
                + LoginDBUser.Users.PASSWORD + " TEXT, "
                + LoginDBUser.Users.ISSAVED + " INTEGER DEFAULT 0, "
                + LoginDBUser.Users.ISAUTO + " INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
