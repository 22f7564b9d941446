/*
 * Callback that receives the Cursor of a successful query.
 */
package com.quavodor.sqlite;

import android.database.Cursor;

public interface SqlQueryListener { 
	public void QuerySuccess(Cursor cursor);
}
