/*
 * Drives the two-sided comparison screen end to end under Robolectric with landscape resources,
 * using four entries added through the provider before each test. Each test gets a loaded screen
 * from Entries.startComparison, which answers the input screen the activity opens on creation and
 * only then starts and shows it. The int arrays are positions in the input lists, where Anna,
 * Boris, Clara and Phone sit at 0 to 3, as the assertions show. The tests read pane labels, the
 * nine grid cells, the spinners and the comparison page of the pager, and cover replacing entries,
 * cancelling, restoring from the saved file and recreation.
 */
package com.pelrilin.numerology;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ComparisonTest {

    /**
     * The entries go in through the content provider rather than the activity, so they are already
     * stored when the input screen's lists load; Phone is a number entry with no date.
     */
    @Before
    public void addEntries() {
        Entries.addDate("Anna", 1985, 3, 12, 0, 1);
        Entries.addDate("Boris", 1990, 7, 4, 0, 0);
        Entries.addDate("Clara", 2001, 11, 23, 1, 1);
        Entries.addNumber("Phone", "0501", 3);
    }

    @Test
    public void firstStartAsksForEntriesAndShowsBothSides() throws Exception {
        // The left side gets Anna only; the right side gets Boris, Clara and Phone, and its first
        // entry is shown until the spinner changes.
        ActivityController<DualPaneActivity> controller = Entries.startComparison(new int[]{0}, new int[]{1, 2, 3});
        DualPaneActivity activity = controller.get();
        assertEquals("Anna - 12.03.1985", Entries.label(activity, R.id.left_pane));
        // The counts match the digits of 12031985 together with the working numbers 29, 11, 27 and
        // 9 checked below: four 1s (two from the date, two from 11), three 2s and three 9s, with
        // no 4 or 6.
        assertEquals("1111 222 3 - 5 - 7 8 999", Entries.cells(activity, R.id.left_pane));
        assertEquals("Boris - 04.07.1990", Entries.label(activity, R.id.right_pane));
        Spinner right = (Spinner) activity.findViewById(R.id.spinner_right);
        // The spinner has one item for each entry checked on the right.
        assertEquals(3, right.getCount());

        right.setSelection(2);
        // The selection is delivered on the main looper, so the looper is idled before the pane is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Phone - 0501", Entries.label(activity, R.id.right_pane));
        assertEquals("1 - - 44 5 66 - - -", Entries.cells(activity, R.id.right_pane));

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 1 compares the entries shown at that moment, so the second side is Phone after the
        // spinner change, not Boris.
        assertEquals("Anna - 12.03.1985", ((TextView) activity.findViewById(R.id.data1_name)).getText().toString());
        assertEquals("Phone - 0501", ((TextView) activity.findViewById(R.id.data2_name)).getText().toString());
        assertEquals("0.11 0.22 5.00 2.00", Entries.text(activity.getWindow().getDecorView(), R.id.general_item_1, R.id.general_item_2,
                R.id.general_item_3, R.id.general_item_4));
        View details = activity.findViewById(R.id.details_1);
        assertEquals("Working numbers: 29, 11, 27, 9 Spiritual stability: 8 Physical stability: 3",
                Entries.text(details, R.id.working_numbers, R.id.spiritual_stability, R.id.physical_stability));
    }

    @Test
    public void newReplacesBothSidesAndCancellingWithNothingLoadedCloses() throws Exception {
        // Starts with Anna on the left and three entries on the right, then replaces both sides
        // through the New menu item.
        DualPaneActivity activity = Entries.startComparison(new int[]{0}, new int[]{1, 2, 3}).get();
        shadowOf(activity).clickMenuItem(R.id.action_new);
        // Answering the reopened input screen with Phone on the left and Anna on the right
        // replaces what was loaded instead of adding to it, so the right spinner ends with a
        // single item.
        Entries.answer(activity, shadowOf(activity).getNextStartedActivityForResult(), new int[]{3}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Phone - 0501", Entries.label(activity, R.id.left_pane));
        assertEquals("Anna - 12.03.1985", Entries.label(activity, R.id.right_pane));
        assertEquals(1, ((Spinner) activity.findViewById(R.id.spinner_right)).getCount());

        shadowOf(activity).clickMenuItem(R.id.action_new);
        // Cancelling while entries are loaded keeps the comparison screen open.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        // An activity that is only created asks for input at once; cancelling there with nothing
        // loaded finishes it.
        DualPaneActivity empty = Robolectric.buildActivity(DualPaneActivity.class).create().get();
        shadowOf(empty).receiveResult(shadowOf(empty).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(empty.isFinishing());
    }

    @Test
    public void aPausedComparisonComesBackFromTheSavedFile() throws Exception {
        // Anna and Phone go left and Clara goes right; the pause, stop and destroy sequence is
        // what saves this pair to the file read back below.
        ActivityController<DualPaneActivity> first = Entries.startComparison(new int[]{0, 3}, new int[]{2});
        first.pause().stop().destroy();
        // Discards the intent recorded by the first activity so it is not mistaken for one started
        // by the next.
        shadowOf(first.get()).getNextStartedActivity();

        DualPaneActivity again = Robolectric.buildActivity(DualPaneActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is started, because the saved pair is loaded instead of asking for input.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("Anna - 12.03.1985", Entries.label(again, R.id.left_pane));
        assertEquals("1111 222 3 - 5 - 7 8 999", Entries.cells(again, R.id.left_pane));
        assertEquals("Clara - 23.11.2001", Entries.label(again, R.id.right_pane));
        // Clara's counts match the digits of 23112001 alone (three 1s, two 2s, one 3), unlike
        // Anna's grid, which also counts the working numbers.
        assertEquals("111 22 3 - - - - - -", Entries.cells(again, R.id.right_pane));
        ((Spinner) again.findViewById(R.id.spinner_left)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Phone, saved as the left side's second entry, comes back as index 1 of the restored left
        // spinner.
        assertEquals("Phone - 0501", Entries.label(again, R.id.left_pane));
        assertEquals("1 - - 44 5 66 - - -", Entries.cells(again, R.id.left_pane));

        // A truncated save counts as none: the input screen opens.
        FileOutputStream truncated = again.openFileOutput("dual_data", Context.MODE_PRIVATE);
        // The bytes stop inside an open array, so the file does not hold complete JSON.
        truncated.write("[[{\"mNumerologyData\":[".getBytes());
        truncated.close();
        // create() alone is enough for the input request to be recorded, just as in
        // startComparison.
        DualPaneActivity fresh = Robolectric.buildActivity(DualPaneActivity.class).create().get();
        assertNotNull(shadowOf(fresh).getNextStartedActivityForResult());
    }

    @Test
    public void aRecreatedScreenKeepsOneFragmentInEachContainer() throws Exception {
        ActivityController<DualPaneActivity> controller = Entries.startComparison(new int[]{0}, new int[]{1});
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Each container must hold exactly one child after recreation, so restored fragments are
        // not added a second time beside new ones.
        for (int id : new int[]{R.id.left_pane, R.id.right_pane, R.id.comparison_details, R.id.details_1, R.id.details_2}) {
            assertEquals(1, ((ViewGroup) controller.get().findViewById(id)).getChildCount());
        }
        // The right side keeps Boris across recreation.
        assertEquals("Boris - 04.07.1990", Entries.label(controller.get(), R.id.right_pane));
    }
}
