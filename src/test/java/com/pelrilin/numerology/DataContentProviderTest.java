/*
 * Exercises the exported content provider directly through the application's ContentResolver: two
 * entries go in by insert, the table and a single row are queried by URI, one row is renamed, and
 * rows are deleted by table URI and by row URI.
 */
package com.pelrilin.numerology;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.pelrilin.numerology.Database.DataContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class DataContentProviderTest {

    @Test
    public void queryUpdateAndDeleteThroughTheProvider() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri boris = Entries.addDate("Boris", 1990, 7, 4, 0, 0);
        Entries.addDate("Anna", 1985, 3, 12, 0, 1);
        assertNotNull(boris);

        Cursor all = resolver.query(DataContentProvider.CONTENT_URI, null, null, null, null);
        assertEquals(2, all.getCount());
        all.moveToFirst();
        // Anna comes first although Boris was inserted first, so rows are not returned in
        // insertion order; column 1 holds the name.
        assertEquals("Anna", all.getString(1));

        ContentValues values = new ContentValues();
        values.put("name", "Bob");
        assertEquals(1, resolver.update(boris, values, null, null));
        Cursor one = resolver.query(boris, null, null, null, null);
        one.moveToFirst();
        assertEquals("Bob", one.getString(1));
        // Column 8 keeps the display text set at insert, because the update named only the name
        // column.
        assertEquals("04.07.1990", one.getString(8));

        // A delete on the table URI with no selection removes nothing; only the row URI removes a
        // row.
        assertEquals(0, resolver.delete(DataContentProvider.CONTENT_URI, null, null));
        assertEquals(1, resolver.delete(boris, null, null));
        assertEquals(1, resolver.query(DataContentProvider.CONTENT_URI, null, null, null, null).getCount());
    }
}
