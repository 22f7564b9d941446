/*
 * Creates the local SQLite schema on the first open: a projectTime table holding a project id with
 * start and end time strings, and a picture table with a single blob column.
 */
package com.quavodor.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 创建本地数据库：项目所用时间（projectTime）和图片（picture）
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name, CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE projectTime (lastproject_id TEXT, start_time TEXT, end_time TEXT)");
		db.execSQL("CREATE TABLE picture (IMAGE BLOB)");
	}

	/**
	 * Upgrades do nothing, so raising the version number keeps the old tables exactly as they
	 * were.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
