/*
 * Checks on a Robolectric application that SystemMessageDbHelper's upgrade from version 2 to 3
 * leaves the system table without rows.
 */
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

	/** A schema upgrade empties the system messages (job 78) kept per user. */
	@Test
	public void upgradeClearsTheMessages() {
		SystemMessageDbHelper helper = new SystemMessageDbHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("userId", 7);
		values.put("messageinfo", "{\"title\":\"notice\"}");
		db.insert("system", null, values);
		// Called directly on the already open database, so the row inserted above must be gone
		// afterwards; count(*) returns it as one integer in the first row.
		helper.onUpgrade(db, 2, 3);
		Cursor after = db.rawQuery("select count(*) from system", null);
		after.moveToFirst();
		assertEquals(0, after.getInt(0));
		after.close();
		helper.close();
	}
}
