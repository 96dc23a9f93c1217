/*
 * Gives the tests a single route to a loaded comparison screen: entries go into the provider,
 * startComparison creates the activity, answer drives the input screen that creation opened and
 * passes its result back, and only after that is the activity started and shown. check and waitFor
 * poll the main looper until a list has rows, and cells, label and text turn the views on screen
 * into single strings that the tests compare.
 */
package com.pelrilin.numerology;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrilin.numerology.NumerologyGrid.BaseGrid;

import com.pelrilin.numerology.Database.DataContentProvider;
import com.pelrilin.numerology.Database.Database;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: adds entries through the exported provider, as another program would, and waits
 * for the loaders that read them back.
 */
public final class Entries {

    /**
     * Year, month and day are stored as strings, and the display text is zero-padded as
     * dd.mm.yyyy, so 4, 7, 1990 becomes 04.07.1990. Returns the URI of the new row, which
     * DataContentProviderTest uses to update and delete it.
     */
    public static Uri addDate(String name, int year, int month, int day, int method, int eventType) {
        ContentValues values = new ContentValues();
        values.put(Database.KEY_NAME, name);
        values.put(Database.KEY_DATE_YEAR, String.valueOf(year));
        values.put(Database.KEY_DATE_MONTH, String.valueOf(month));
        values.put(Database.KEY_DATE_DAY, String.valueOf(day));
        values.put(Database.KEY_METHOD, method);
        values.put(Database.KEY_EVENT_TYPE, eventType);
        values.put(Database.KEY_DISPLAY_EVENT_ID, String.format("%02d.%02d.%04d", day, month, year));
        return RuntimeEnvironment.getApplication().getContentResolver().insert(DataContentProvider.CONTENT_URI, values);
    }

    /**
     * Stores event type 2 and no date fields; the number itself is also the display text.
     */
    public static Uri addNumber(String name, String number, int method) {
        ContentValues values = new ContentValues();
        values.put(Database.KEY_NAME, name);
        values.put(Database.KEY_NUMBER, number);
        values.put(Database.KEY_METHOD, method);
        values.put(Database.KEY_EVENT_TYPE, 2);
        values.put(Database.KEY_DISPLAY_EVENT_ID, number);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(DataContentProvider.CONTENT_URI, values);
    }

    /**
     * Starts the comparison screen as a person would on first use: it opens the input screen, where
     * the given positions are checked on each side and OK is pressed; the result comes back before
     * the comparison screen is shown.
     */
    public static ActivityController<DualPaneActivity> startComparison(int[] left, int[] right) throws InterruptedException {
        // create() alone is enough for the activity to request the input screen; the request is
        // answered before start() so the result arrives before the screen is first shown.
        ActivityController<DualPaneActivity> controller = Robolectric.buildActivity(DualPaneActivity.class).create();
        ShadowActivity.IntentForResult request = shadowOf(controller.get()).getNextStartedActivityForResult();
        answer(controller.get(), request, left, right);
        controller.start().resume().visible();
        // Lets work posted while becoming visible run before the caller reads any views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Answers the input screen that the activity opened, checking the given positions. */
    public static void answer(Activity activity, ShadowActivity.IntentForResult request, int[] left, int[] right) throws InterruptedException {
        // The input activity is built from the requesting intent and run through setup, so its
        // lists begin loading.
        Activity input = Robolectric.buildActivity(DualDataInputActivity.class, request.intent).setup().get();
        check(input, R.id.listview_left, left);
        check(input, R.id.listview_right, right);
        input.findViewById(R.id.ok_button).performClick();
        // Hands the result code and intent that the input screen set on OK back to the requesting
        // activity, as if the input screen had finished.
        shadowOf(activity).receiveResult(request.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
    }

    /**
     * Waits until the list's adapter has rows, then clicks each position once, with a null view
     * and the adapter's own id for that position.
     */
    public static void check(Activity input, int listId, int[] positions) throws InterruptedException {
        final ListView list = input.findViewById(listId);
        waitFor(new Condition() {
            public boolean holds() {
                return list.getAdapter().getCount() > 0;
            }
        });
        for (int position : positions) {
            list.performItemClick(null, position, list.getItemIdAtPosition(position));
        }
    }

    public interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds (loaders finish on a background thread). */
    public static void waitFor(Condition condition) throws InterruptedException {
        // Up to 500 rounds of idling and a 10 ms sleep give background loaders about five seconds
        // of wall time.
        for (int i = 0; i < 500 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle delivers whatever finished during the last sleep before the condition is
        // judged.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.holds()) throw new AssertionError("timed out");
    }

    public static View pane(DualPaneActivity activity, int paneId) {
        return activity.findViewById(paneId);
    }

    public static String cells(DualPaneActivity activity, int paneId) {
        // The grid is found under the fixed view id 1 inside the pane.
        BaseGrid grid = (BaseGrid) pane(activity, paneId).findViewById(1);
        StringBuilder text = new StringBuilder();
        // Nine cells joined by single spaces with no trailing space; an empty cell reads as -, as
        // in 1111 222 3 - 5 - 7 8 999.
        for (int i = 0; i < 9; i++) text.append(grid.getCellText(i)).append(i < 8 ? " " : "");
        return text.toString();
    }

    public static String label(DualPaneActivity activity, int paneId) {
        return ((TextView) pane(activity, paneId).findViewById(R.id.data_name)).getText().toString();
    }

    public static String text(View root, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            // A space goes before each text except while nothing has been appended yet, so an
            // empty first text leaves no space before the second.
            text.append(text.length() == 0 ? "" : " ").append(((TextView) root.findViewById(id)).getText());
        }
        return text.toString();
    }
}
