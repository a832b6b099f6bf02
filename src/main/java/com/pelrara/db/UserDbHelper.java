/*
 * Opens userInfo.db at schema version 2, holding one user table with an auto-increment id, a user
 * id and a user-info text column. SQLite does not enforce the declared varchar(1200) length. Any
 * upgrade only deletes the stored rows.
 */
package com.pelrara.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelrara.utils.LotusLogger;

/**
 * 用户信息缓存
 */
public class UserDbHelper extends SQLiteOpenHelper {

  public UserDbHelper(final Context context) {
    super(context, "userInfo.db", null, 2);
  }

  @Override
  public void onCreate(final SQLiteDatabase db) {
    // id为主键，自动增长
    db.execSQL(
        "create table user(_id integer primary key autoincrement,userId integer,userinfo varchar(1200))");
  }

  @Override
  public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    // 升级时清空表中数据
    LotusLogger.debug("用户表数据库升级---");
    // Clears the cached users without dropping the table, so the schema stays exactly as onCreate
    // built it.
    db.execSQL("delete from user");
  }

}
