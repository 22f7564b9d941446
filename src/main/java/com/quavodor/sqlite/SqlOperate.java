/*
 * Wraps the local SQLite database weia.db (version 1) through DatabaseHelper. Each public method
 * obtains a database from the helper, runs one read, write or insert, and calls close() in
 * finally, which closes the shared cursor, the database and the helper itself. db and cursor are
 * instance fields reused by every call rather than locals. saveProjectTime upserts start and end
 * times for a project id, and getProjectTime reads them back.
 */
package com.quavodor.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.quavodor.entity.TimeEntity;

/**
 * 这个类是数据库操作的类
 * 
 */
public class SqlOperate {
	// 数据库操作的一个实例  
	SQLiteDatabase db;  
	/**
	 * Shared with close(), so a cursor opened by getProjectTime or saveProjectTime is closed there.
	 */
	Cursor cursor;
	// 定义数据库名称  
	private static final String DB_NAME = "weia.db";  
	// 定义数据库版本  
	private static final int VERSION = 1; 
	
	/**
	 * Closed by close() after every operation; the next call reopens the database through
	 * getReadableDatabase or getWritableDatabase.
	 */
	private DatabaseHelper dbOpenHelper;  
	//事物成功
	boolean TransactionSuccess=true;
	//事物失败
	boolean TransactionFailed=false;
	/**
	 * 构造方法 
	 * @param context
	 */
	public SqlOperate(Context context) {
		dbOpenHelper = new DatabaseHelper(context, DB_NAME, null, VERSION);
	}  
	
	/**
	 * 单个执行数据库的写操作
	 * 
	 * @param sql
	 */
	public void execWriteSQL(String sql) {
		try {
			db = dbOpenHelper.getWritableDatabase();
			db.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			close();
		}
	}
	/**
	 * 单个执行数据库的读操作
	 * @param sql
	 */
	public void execReadSQL(String sql) {
		try {
			db = dbOpenHelper.getReadableDatabase();
			db.execSQL(sql);
			close();
		} catch (SQLException e) {
		}finally{
			close();
		}
	}
	
	/** 
	 * 关闭数据库的方法
	 */  
	public void close() {  
		if (cursor != null) {  
			cursor.close();  
		}  
		if (db != null) {  
			db.close(); 
		}  
		if (dbOpenHelper != null) {
			dbOpenHelper.close();
		}
	} 
	
	//查询项目所用时间
	public TimeEntity getProjectTime(String project_id){
		// Returned even when no row matches or any exception occurs, so callers get an entity
		// whose times were never set; with several matching rows the last one wins.
		TimeEntity timeEntity = new TimeEntity();
		try {  
			db = dbOpenHelper.getReadableDatabase();  
			// 执行查询操作 
			String sql ="SELECT * FROM projectTime WHERE lastproject_id=?";
			cursor = db.rawQuery(sql,new String[]{String.valueOf(project_id)});  
			while (cursor.moveToNext()) { 
				String end_time=cursor.getString(cursor.getColumnIndex("end_time"));
				String start_time=cursor.getString(cursor.getColumnIndex("start_time"));
				timeEntity.setEnd_time(end_time);
				timeEntity.setStart_time(start_time);
			}  
		} catch (Exception e) {
		} finally {
			close();
		} 
		return timeEntity;
	}
	/**
	 * 保存项目所用时间到本地数据库
	 * @param end_time
	 * @param start_time
	 * @param project_id
	 */
	public boolean saveProjectTime(String project_id,String end_time,String start_time){
		// 默认是事物成功的
		boolean isSuccess=TransactionSuccess;
		// The count decides update versus insert, e.g. a count of 1 updates the existing row and 0
		// inserts a new one.
		db = dbOpenHelper.getReadableDatabase();  
		try { 
			int count=0;
			String exc="SELECT COUNT(*) as count FROM projectTime WHERE lastproject_id=?";
			cursor = db.rawQuery(exc,new String[]{String.valueOf(project_id)});  
			if(cursor.moveToFirst()){
				count=cursor.getInt(cursor.getColumnIndex("count"));
			}
			// The transaction is started only after the count is read, so a failure in the count
			// query leaves no transaction to end.
			db = dbOpenHelper.getWritableDatabase();
			db.beginTransaction(); // 手动设置开始事务
			if (count != 0) {
				String sql="UPDATE projectTime SET start_time=?,end_time=? WHERE lastproject_id =?";
				db.execSQL(sql, new Object[]{String.valueOf(start_time), String.valueOf(end_time), String.valueOf(project_id)});
			} else {
				String sql = "INSERT INTO projectTime (end_time,start_time,lastproject_id) values (?,?,?)";
				System.out.println(sql);
				// 插入单条未存在记录数据
				db.execSQL(sql, new Object[]{String.valueOf(end_time), String.valueOf(start_time), String.valueOf(project_id)});
			} 
			// Without this mark, endTransaction in finally rolls the change back.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			// The finally block still runs after this return, ending the unmarked transaction so
			// the write is rolled back, and closing the database.
			return isSuccess=TransactionFailed;
		} finally {
			if (db.inTransaction())
				db.endTransaction();
			close();
		}
		return isSuccess;
	}
	
	  /** 
     * 怎样和数据库打交道  android选择直接使用sqlite
     * 把一个图片存入数据库 
     */  
    public long insertImg(byte[] in){
    	// Stays 0 if an exception is thrown; SQLiteDatabase.insert itself returns -1 when the
    	// insert fails, otherwise the new row id.
    	long row = 0;
    	try {
			/** 获得数据库操作对象 */
			db = dbOpenHelper.getWritableDatabase();/** ContentValues 以键值对的形式存放数据*/
			ContentValues cv = new ContentValues();/** 向ContentValues中存入值,第一个参数是列名;第二个参数是要插入的值*/
			cv.put("IMAGE", in);
			/** first null 在cv为空的时候,使用这个作为标记* 主要是防止错误的插入空行*/
			row = db.insert("picture", null, cv);/** 插入完毕后,记得关闭数据库*/
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
    		close();
    	}
    	return row;
    }
}
