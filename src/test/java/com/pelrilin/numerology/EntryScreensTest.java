/*
 * Checks the entry list screen and the two-sided input screen against three provider entries:
 * Anna, Boris and Phone. The list test searches, deletes through the contextual action bar and
 * picks a row, then reads the extras of the result intent. The input tests check positions on each
 * side, press OK, and read either the parcelled result or the toast shown when a side's count is
 * out of range. Lists fill asynchronously, so every step that changes a list waits for the
 * expected row count through Entries.waitFor.
 */
package com.pelrilin.numerology;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.pelrilin.numerology.Data.InputDataParcel;
import com.pelrilin.numerology.Data.UserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {

    @Before
    public void addEntries() {
        Entries.addDate("Anna", 1985, 3, 12, 0, 1);
        // Boris's method 2 is what the right side's first entry reports in the input test.
        Entries.addDate("Boris", 1990, 7, 4, 2, 0);
        Entries.addNumber("Phone", "0501", 3);
    }

    /**
     * Depth-first search for the first view of the given type; a non-zero menuItemId also requires
     * that view's menu item to carry that id, which casts the view and so suits only
     * ActionMenuItemView.
     */
    private static <T extends View> T find(View root, Class<T> type, int menuItemId) {
        if (type.isInstance(root) && (menuItemId == 0 || ((ActionMenuItemView) root).getItemData().getItemId() == menuItemId)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, menuItemId);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Builds a fresh row through the adapter with no recycled view and joins its two text views
     * with a space.
     */
    private static String row(ListView list, int position) {
        View item = list.getAdapter().getView(position, null, list);
        return ((TextView) item.findViewById(R.id.textView)).getText() + " " + ((TextView) item.findViewById(R.id.textView2)).getText();
    }

    @Test
    public void entriesListSearchesPicksAndDeletes() throws Exception {
        ActivityController<DatabaseActivity> controller = Robolectric.buildActivity(DatabaseActivity.class).setup();
        final DatabaseActivity activity = controller.get();
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        // The list fills from a loader, so its count is polled instead of read at once.
        Entries.waitFor(new Entries.Condition() {
            public boolean holds() { return list.getCount() == 3; }
        });
        // After a pause and resume the list must come back with all three rows.
        controller.pause().resume();
        Entries.waitFor(new Entries.Condition() {
            public boolean holds() { return list.getCount() == 3; }
        });
        assertEquals("Anna 12.03.1985", row(list, 0));
        assertEquals("Phone 0501", row(list, 2));

        SearchView search = find(activity.getWindow().getDecorView(), SearchView.class, 0);
        // Only Boris's display text 04.07.1990 contains 199; Anna's 12.03.1985 and Phone's 0501 do
        // not.
        search.setQuery("199", false);
        Entries.waitFor(new Entries.Condition() {
            public boolean holds() { return list.getCount() == 1; }
        });
        assertEquals("Boris 04.07.1990", row(list, 0));
        // An empty query brings every row back.
        search.setQuery("", false);
        Entries.waitFor(new Entries.Condition() {
            public boolean holds() { return list.getCount() == 3; }
        });

        // A long click on row 1, Boris, opens the contextual mode; its delete action appears in
        // the decor view only after the looper runs.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, list.getItemIdAtPosition(1));
        Entries.waitFor(new Entries.Condition() {
            public boolean holds() { return find(activity.getWindow().getDecorView(), ActionMenuItemView.class, R.id.action_delete) != null; }
        });
        find(activity.getWindow().getDecorView(), ActionMenuItemView.class, R.id.action_delete).performClick();
        Entries.waitFor(new Entries.Condition() {
            public boolean holds() { return list.getCount() == 2; }
        });
        // With Boris gone, Phone moves up from row 2 to row 1.
        assertEquals("Phone 0501", row(list, 1));

        // A plain click picks the entry and finishes the screen with that entry as the result.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Phone", result.getStringExtra("name"));
        // A number entry carries no year extra.
        assertNull(result.getStringExtra("year"));
        assertEquals("0501", result.getStringExtra("number"));
        assertEquals(3, result.getIntExtra("method", -1));
        // Event 2 is the type that addNumber stores.
        assertEquals(2, result.getIntExtra("event", -1));
    }

    @Test
    public void inputScreenReturnsTheCheckedEntriesOfEachSide() throws Exception {
        // The lists fill again after a pause, such as a glance at another app.
        Activity input = Robolectric.buildActivity(DualDataInputActivity.class).setup().pause().resume().get();
        // The left side takes Anna and Phone and the right side takes Boris, by their positions in
        // each list.
        Entries.check(input, R.id.listview_left, new int[]{0, 2});
        Entries.check(input, R.id.listview_right, new int[]{1});
        input.findViewById(R.id.ok_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());

        InputDataParcel left = shadowOf(input).getResultIntent().getParcelableExtra("left_side");
        // Writing and reading back through a Parcel checks that the data survives marshalling;
        // setDataPosition(0) rewinds so that reading starts at the first byte written.
        Parcel parcel = Parcel.obtain();
        left.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        List<UserData> copy = InputDataParcel.CREATOR.createFromParcel(parcel).getData();
        assertEquals(2, copy.size());
        assertEquals("Anna", copy.get(0).getName());
        assertEquals("1985", copy.get(0).getYear());
        assertEquals("12", copy.get(0).getDay());
        assertNull(copy.get(0).getNumber());
        // Event index 1 is the event type Anna was added with.
        assertEquals(1, copy.get(0).getEventIndex());
        assertEquals("Phone", copy.get(1).getName());
        assertNull(copy.get(1).getYear());
        assertEquals("0501", copy.get(1).getNumber());
        assertEquals(3, copy.get(1).getMethodIndex());
        InputDataParcel right = shadowOf(input).getResultIntent().getParcelableExtra("right_side");
        // Boris, the only entry on the right, keeps method 2.
        assertEquals(2, right.getData().get(0).getMethodIndex());
    }

    @Test
    public void inputScreenWantsOneToTenEntriesOnEachSide() throws Exception {
        // Eight more entries bring the total to eleven, enough to check eleven positions on one
        // side.
        for (int i = 0; i < 8; i++) Entries.addDate("Guest " + i, 2000 + i, 1, 1, 0, 2);
        Activity input = Robolectric.buildActivity(DualDataInputActivity.class).setup().get();
        Entries.check(input, R.id.listview_left, new int[]{0});
        // The right side is still empty, so OK only shows a toast and the screen stays open.
        input.findViewById(R.id.ok_button).performClick();
        assertEquals(input.getString(R.string.dual_pane_selection_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());

        // Checking all eleven right rows goes over the limit while the left still has one, so the
        // overflow toast is the one shown.
        Entries.check(input, R.id.listview_right, new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
        input.findViewById(R.id.ok_button).performClick();
        assertEquals(input.getString(R.string.dual_pane_selection_overflow), ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
    }
}
