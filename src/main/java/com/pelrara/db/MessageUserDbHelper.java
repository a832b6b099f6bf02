/*
 * Opens messageUserInfo.db at schema version 2, holding one messageUser table with an
 * auto-increment id, a user id and a user-info text column. The varchar(150) length is one SQLite
 * does not enforce. Any upgrade only deletes rows and keeps the table.
 */
package com.pelrara.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelrara.utils.LotusLogger;

/**
 * 聊天用户缓存
 */
public class MessageUserDbHelper extends SQLiteOpenHelper {

  public MessageUserDbHelper(final Context context) {
    super(context, "messageUserInfo.db", null, 2);
  }

  @Override
  public void onCreate(final SQLiteDatabase db) {
    // id为主键，自动增长
    db.execSQL(
        "create table messageUser(_id integer primary key autoincrement,userId integer,userinfo varchar(150))");
  }

  @Override
  public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    // 升级时清空表中数据
    LotusLogger.debug("消息用户数据库升级---");
    // A version bump wipes the cached rows but neither alters nor recreates the table, so a column
    // change would need its own statements here.
    db.execSQL("delete from messageUser");
  }

}
