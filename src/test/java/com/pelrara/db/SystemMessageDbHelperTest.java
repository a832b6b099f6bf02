package com.pelrara.db;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageDbHelperTest {

	/** System messages (job 78) are kept per user; a schema upgrade empties the table. */
	@Test
	public void storesMessagesAndClearsThemOnUpgrade() {
		SystemMessageDbHelper helper = new SystemMessageDbHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("userId", 7);
		values.put("messageinfo", "{\"title\":\"notice\"}");
		db.insert("system", null, values);

		Cursor cursor = db.rawQuery("select messageinfo from system where userId = ?", new String[] { "7" });
		cursor.moveToFirst();
		assertEquals("{\"title\":\"notice\"}", cursor.getString(0));
		cursor.close();

		helper.onUpgrade(db, 2, 3);
		Cursor after = db.rawQuery("select count(*) from system", null);
		after.moveToFirst();
		assertEquals(0, after.getInt(0));
		after.close();
		helper.close();
	}
}
