/*
 * Checks the schema that DatabaseHelper builds in cdy.db. The first case opens a fresh database
 * and expects every table and version 6. The second case leaves a version-5 file holding an old
 * parkplatebean table with one row. It then expects the helper to bring the file to version 6,
 * with that table empty and rebuilt in its new shape and the newer tables present.
 */
package com.drareNix.tingche.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Start;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The schema of cdy.db, created new and recreated when an older version is opened. */
@RunWith(AppTestRunner.class)
public class DatabaseHelperTest {

    @Rule
    public final Start start = Start.app();

    /**
     * Lists the table names from sqlite_master; try-with-resources closes the cursor even if a
     * read fails.
     */
    private static List<String> tables(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    @Test
    public void createsEveryTable() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();

        // containsAll is used rather than equals, because SQLite and Android may add tables of
        // their own.
        assertTrue(tables(db).containsAll(java.util.Arrays.asList("basemodel", "userinformation", "mappark",
                "marktarget", "mapbournbean", "datacachebean", "parkplatebean", "remind_vehicle")));
        assertEquals(6, db.getVersion());
    }

    @Test
    public void olderVersionIsDroppedAndRecreated() {
        Context context = RuntimeEnvironment.getApplication();
        // The old database is written straight to the cdy.db path that the helper opens, before
        // the helper has touched it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("cdy.db"), null);
        old.execSQL("CREATE TABLE parkplatebean (plateNumber VARCHAR)");
        old.execSQL("INSERT INTO parkplatebean VALUES ('藏A12345')");
        // Version 5 is below the helper's 6, so opening it takes the upgrade path rather than the
        // create path.
        old.setVersion(5);
        old.close();

        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();

        assertEquals(6, db.getVersion());
        try (Cursor c = db.rawQuery("SELECT * FROM parkplatebean", null)) {
            // No rows and an updateTime column the old table never had show that the table was
            // dropped and created again, not altered.
            assertEquals(0, c.getCount());
            assertTrue(c.getColumnIndex("updateTime") >= 0);
        }
        assertTrue(tables(db).contains("remind_vehicle"));
    }
}
