/*
 * Tests the swipe-driven transformation dialog on the comparison grids, with Anna on the left and
 * the number entry Phone on the right. flingUp sends touch events to a pane's gesture overlay
 * starting on one cell; cells that offer a change show a dialog fragment tagged transformation.
 * Clicking a button there changes the left grid, colours the changed cells and updates the
 * comparison values. undo hands a drawn gesture straight to the left grid fragment's callback,
 * which restores the calculated grid.
 */
package com.pelrilin.numerology;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelrilin.numerology.Fragments.GridFragment;
import com.pelrilin.numerology.NumerologyGrid.BaseGrid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class TransformationTest {

    /**
     * Set up afresh before each test.
     */
    private DualPaneActivity activity;

    @Before
    public void startComparison() throws Exception {
        Entries.addDate("Anna", 1985, 3, 12, 0, 1);
        Entries.addNumber("Phone", "0501", 3);
        activity = Entries.startComparison(new int[]{0}, new int[]{1}).get();
    }

    /** Swipes up from the cell of the digit index + 1, as a person would. */
    private void flingUp(int paneId, int index) {
        View overlay = activity.findViewById(paneId).findViewById(R.id.gesture_overlay);
        BaseGrid grid = (BaseGrid) activity.findViewById(paneId).findViewById(1);
        // Cells run down columns: index / 3 picks the column and index % 3 the row, so index 4
        // lands in the middle cell, 1.5 thirds across and 1.5 thirds down.
        float x = (index / 3 + 0.5f) * grid.getWidth() / 3;
        float y = (index % 3 + 0.5f) * grid.getHeight() / 3;
        long down = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves of 60 px upward at 10 ms steps, then a lift 300 px above the start at 60 ms,
        // make a fast upward stroke.
        for (int step = 1; step <= 5; step++) {
            overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * step, MotionEvent.ACTION_MOVE, x, y - 60 * step, 0));
        }
        overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x, y - 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment dialog() {
        // Returns null once the dialog is dismissed, or when no dialog was shown.
        return activity.getSupportFragmentManager().findFragmentByTag("transformation");
    }

    /** Draws a shape close to the stored undo gesture on the left grid. */
    private void undo() {
        ArrayList<GesturePoint> points = new ArrayList<GesturePoint>();
        long time = 0;
        // A line leftward at y = 55 from x = 310 to 160, then an arc of radius 95 around (150,
        // 150) from 90 to 260 degrees, which begins at (150, 55) next to the line's end and curves
        // down the left side; the points are 10 ms apart.
        for (int x = 310; x > 150; x -= 10) points.add(new GesturePoint(x, 55, time += 10));
        for (int angle = 90; angle <= 260; angle += 10) {
            double radians = Math.toRadians(angle);
            points.add(new GesturePoint((float) (150 + 95 * Math.cos(radians)), (float) (150 - 95 * Math.sin(radians)), time += 10));
        }
        Gesture gesture = new Gesture();
        gesture.addStroke(new GestureStroke(points));
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so page 0 is
        // found by that tag, and the left grid fragment sits in its child manager under left_pane.
        FragmentManager children = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0").getChildFragmentManager();
        GridFragment left = (GridFragment) children.findFragmentByTag("left_pane");
        // The gesture goes to the fragment's callback directly instead of being drawn as touches.
        left.onGesturePerformed((GestureOverlayView) left.getView().findViewById(R.id.gesture_overlay), gesture);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipeTransformsAndUndoBringsTheCalculatedSquareBack() {
        // Index 0 is the cell of 1s, which holds four of them.
        flingUp(R.id.left_pane, 0);
        View buttons = dialog().getView();
        // Only one of the three transformation buttons is offered for this cell, and it is
        // enabled.
        assertEquals(View.VISIBLE, buttons.findViewById(R.id.btn_one_eight_two).getVisibility());
        assertTrue(buttons.findViewById(R.id.btn_one_eight_two).isEnabled());
        assertEquals(View.GONE, buttons.findViewById(R.id.btn_one_eight_four).getVisibility());
        assertEquals(View.GONE, buttons.findViewById(R.id.btn_two_four).getVisibility());

        buttons.findViewById(R.id.btn_one_eight_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog());
        // One 1 and one 2 are removed and an 8 is added: 1111 becomes 111, 222 becomes 22 and 8
        // becomes 88.
        assertEquals("111 22 3 - 5 - 7 88 999", Entries.cells(activity, R.id.left_pane));
        BaseGrid grid = (BaseGrid) activity.findViewById(R.id.left_pane).findViewById(1);
        // The changed cells checked here, 0 and 7, get colours of their own, while cell 2, which
        // did not change, stays transparent.
        assertEquals(Color.rgb(0xEF, 0x9A, 0x9A), grid.getCellColor(0));
        assertEquals(Color.rgb(0xA5, 0xD6, 0xA7), grid.getCellColor(7));
        assertEquals(Color.TRANSPARENT, grid.getCellColor(2));
        // The comparison page follows the transformed grid: the third general value drops from
        // 5.00 to 4.50.
        assertEquals("4.50", ((TextView) activity.findViewById(R.id.general_item_3)).getText().toString());

        undo();
        assertEquals("1111 222 3 - 5 - 7 8 999", Entries.cells(activity, R.id.left_pane));
        grid = (BaseGrid) activity.findViewById(R.id.left_pane).findViewById(1);
        assertEquals(Color.TRANSPARENT, grid.getCellColor(0));
        assertEquals("5.00", ((TextView) activity.findViewById(R.id.general_item_3)).getText().toString());
        // A second undo, with nothing left to undo, leaves the calculated grid as it is.
        undo();
        assertEquals("1111 222 3 - 5 - 7 8 999", Entries.cells(activity, R.id.left_pane));
    }

    @Test
    public void cellsWithoutTransformationsAndNumberGridsShowNoDialog() {
        // Index 2 is the cell holding a single 3, which offers no dialog.
        flingUp(R.id.left_pane, 2);
        assertNull(dialog());
        // The right pane holds the number entry, whose grid shows no dialog even on its cell of
        // 5s.
        flingUp(R.id.right_pane, 4);
        assertNull(dialog());
        // The left cell of 5s, holding one 5, does open a dialog, so the two nulls above do not
        // come from swipes that went unseen.
        flingUp(R.id.left_pane, 4);
        assertNotNull(dialog());
    }
}
