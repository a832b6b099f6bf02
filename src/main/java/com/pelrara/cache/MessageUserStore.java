/*
 * Caches chat users' profiles in a local SQLite table "messageUser", one row per userId holding
 * the profile as JSON text. A lazily created singleton owns the database helper, which is built
 * from the app context. saveUserInfo writes a row by trying an update and then an insert, and
 * getUserInfo reads the text back and parses it with Gson.
 */
package com.pelrara.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelrara.bean.MessageUserInfoBean;
import com.pelrara.db.MessageUserDbHelper;
import com.pelrara.utils.AppUtils;

/**
 * 聊天用户信息
 */
public class MessageUserStore {

	private MessageUserDbHelper dbHelper;

	private MessageUserStore(Context context) {
		dbHelper = new MessageUserDbHelper(context);
	}

	/**
	 * volatile, so a thread that sees a non-null instance in the unlocked check of getInstance
	 * also sees a fully constructed store.
	 */
	private static volatile MessageUserStore instance;

	public static MessageUserStore getInstance() {
		if (instance == null) {
			synchronized (MessageUserStore.class) {
				if (instance == null) {
					instance = new MessageUserStore(AppUtils.getContext());
				}
			}
		}
		return instance;
	}

	/**
	 * Updates the user's row, or inserts one when none was updated.
	 */
	public void saveUserInfo(String userId, String userInfo) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("userId", userId);
		values.put("userinfo", userInfo);
		// update returns the number of rows it changed; 0 means no row exists for userId yet, so
		// the same values are inserted instead.
		if (database.update("messageUser", values, "userId=?", new String[] { userId }) <= 0) {
			database.insert("messageUser", null, values);
		}
	}

	/**
	 * Returns null when no profile is stored for userId.
	 */
	public MessageUserInfoBean getUserInfo(String userId) {
		String userInfo = null;
		Cursor cursor = dbHelper.getReadableDatabase().query("messageUser", new String[] { "userinfo" },
				"userId=?", new String[] { userId }, null, null, null);
		if (cursor.moveToFirst()) {
			userInfo = cursor.getString(0);
		}
		cursor.close();
		// A missing row and an empty stored text both give null; any other text is parsed into a
		// MessageUserInfoBean.
		return TextUtils.isEmpty(userInfo) ? null : new Gson().fromJson(userInfo, MessageUserInfoBean.class);
	}
}
