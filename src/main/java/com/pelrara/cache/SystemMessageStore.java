package com.pelrara.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.pelrara.bean.SystemMessageInfoBean;
import com.pelrara.db.SystemMessageDbHelper;
import com.pelrara.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * System messages: each row holds one message of a user as JSON, newest row last.
 */
public class SystemMessageStore {

	private SystemMessageDbHelper dbHelper;

	private SystemMessageStore(Context context) {
		dbHelper = new SystemMessageDbHelper(context);
	}

	private static volatile SystemMessageStore instance;

	public static SystemMessageStore getInstance() {
		if (instance == null) {
			synchronized (SystemMessageStore.class) {
				if (instance == null) {
					instance = new SystemMessageStore(AppUtils.getContext());
				}
			}
		}
		return instance;
	}

	/**
	 * The user's system messages, newest first; limit null reads all.
	 */
	private List<String> query(String userId, String limit) {
		List<String> messages = new ArrayList<String>();
		Cursor cursor = dbHelper.getReadableDatabase().query("system", new String[] { "messageinfo" },
				"userId=?", new String[] { userId }, null, null, "_id desc", limit);
		while (cursor.moveToNext()) {
			messages.add(cursor.getString(0));
		}
		cursor.close();
		return messages;
	}

	public List<String> getRecentMessages(String userId) {
		return query(userId, null);
	}

	/**
	 * The last system message, or null when there is none.
	 */
	public String getLastMessage(String userId) {
		List<String> messages = query(userId, "1");
		return messages.isEmpty() ? null : messages.get(0);
	}

	/**
	 * Number of unread system messages: those whose unReadMsg is above 0.
	 */
	public int getUnreadCount(String userId) {
		int count = 0;
		Gson gson = new Gson();
		for (String message : query(userId, null)) {
			if (gson.fromJson(message, SystemMessageInfoBean.class).getUnReadMsg() > 0) {
				count++;
			}
		}
		return count;
	}

	public void saveMessage(String userId, String message) {
		ContentValues values = new ContentValues();
		values.put("userId", userId);
		values.put("messageinfo", message);
		dbHelper.getWritableDatabase().insert("system", null, values);
	}

	/**
	 * Replaces every stored message equal to oldMessage with newMessage.
	 */
	public void updateMessage(String oldMessage, String newMessage) {
		ContentValues values = new ContentValues();
		values.put("messageinfo", newMessage);
		dbHelper.getWritableDatabase().update("system", values, "messageinfo=?", new String[] { oldMessage });
	}

	public void deleteMessages(String userId) {
		dbHelper.getWritableDatabase().delete("system", "userId=?", new String[] { userId });
	}
}
