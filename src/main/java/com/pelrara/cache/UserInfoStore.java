/*
 * Keeps each user's info as a JSON string in the "user" table of a local SQLite database, keyed by
 * userId, behind one lazily created shared instance. saveUserInfo checks for an existing row with
 * hasUser, then updates it or inserts a new one. getUserInfo reads the stored string through
 * queryUserInfo and turns it into a UserInfoBean with Gson. Every method opens the database
 * through the helper, which is the only state the instance holds.
 */
package com.pelrara.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelrara.bean.UserInfoBean;
import com.pelrara.db.UserDbHelper;
import com.pelrara.utils.AppUtils;

/**
 * 用户信息
 */
public class UserInfoStore {

	private UserDbHelper dbHelper;

	private UserInfoStore(Context context) {
		dbHelper = new UserDbHelper(context);
	}

	/**
	 * The single shared instance, volatile so that the unlocked null test in getInstance sees a
	 * fully built object written by another thread.
	 */
	private static volatile UserInfoStore getInstance;

	/**
	 * Tests once without and once with the class lock, so only the first caller builds the store
	 * and later calls skip locking.
	 */
	public static UserInfoStore getInstance() {
		if (getInstance == null) {
			synchronized (UserInfoStore.class) {
				if (getInstance == null) {
					getInstance = new UserInfoStore(AppUtils.getContext());
				}
			}
		}
		return getInstance;
	}

	/**
	 * 查询用户信息
	 *
	 * @param userId
	 */
	private String queryUserInfo(String userId) {
		String userInfo = null;
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		Cursor cursor = database.query("user", null, "userId=?",
				new String[]{userId}, null, null, null);
		// Only the first matching row is read; with no match the method returns null.
		if (cursor.moveToNext()) {
			userInfo = cursor.getString(cursor.getColumnIndex("userinfo"));
		}
		cursor.close();
		return userInfo;
	}

	/**
	 * 保存用户信息
	 * 
	 * @param userId
	 * @param userInfo
	 */
	public void saveUserInfo(String userId, String userInfo) {
		if (hasUser(userId)) {
			updateUserInfo(userId, userInfo);
		} else {
			insertUserInfo(userId, userInfo);
		}
	}

	/**
	 * 判断是否已经存在
	 * 
	 * @param userId
	 * @return
	 */
	public boolean hasUser(String userId) {
		boolean result = false;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("user", new String[] { "userId" },
				"userId=?", new String[] { userId }, null, null, null);
		// moveToFirst is true only when at least one row matched the id.
		result = cursor.moveToFirst();
		cursor.close();
		return result;
	}

	/**
	 * 更新userInfo
	 * 
	 * @param userId
	 * @param userInfo
	 * @return
	 */
	public int updateUserInfo(String userId, String userInfo) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("userId", userId);
		values.put("userinfo", userInfo);
		int result = database.update("user", values, "userId=?", new String[] { userId });
		// update returns the number of changed rows, and any value that is not positive is
		// reported as 0.
		if (result <= 0){
			result = 0;
		}
		return result;
	}

	public UserInfoBean getUserInfo(String userId) {
		UserInfoBean userInfoBean = null;
		String string = queryUserInfo(userId);
		// A missing row or an empty stored string gives a null bean instead of an empty one.
		if (!TextUtils.isEmpty(string)) {
			Gson gson = new Gson();
			userInfoBean = gson.fromJson(string, UserInfoBean.class);
		}
		return userInfoBean;
	}

	/**
	 * 保存userInfo
	 * 
	 * @param userId
	 * @param userInfo
	 * @return
	 */
	public int insertUserInfo(String userId, String userInfo) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("userId", userId);
		values.put("userinfo", userInfo);
		long result = database.insert("user", null, values);
		// insert returns the new row id, or -1 on failure, which is reported as 0; a positive id
		// is narrowed to int.
		if (result > 0) {
			return (int) result;
		}
		return 0;
	}
}
