package com.pelrilin.numerology;

import android.support.v4.view.ViewPager;
import android.os.Looper;

import com.pelrilin.numerology.NumerologyGrid.BaseGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host: adds the entries of -Dentries through the provider
 * ("name,dd.mm.yyyy" or "name,#digits", ";" between them), chooses the first for the left side and
 * the others for the right on the input screen, and prints what the comparison screen shows. The
 * input screen lists entries ordered by name, so the entry whose name comes first in alphabetical
 * order goes left, all others right.
 * Run with: mvn test -Dtest=StartApp -Dentries="..."
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class StartApp {

    @Test
    public void start() throws Exception {
        String[] entries = System.getProperty("entries", "Anna,12.03.1985;Boris,04.07.1990;Phone,#0501").split(";");
        int[] others = new int[entries.length - 1];
        for (int i = 0; i < entries.length; i++) {
            String[] entry = entries[i].split(",", 2);
            if (entry[1].startsWith("#")) {
                Entries.addNumber(entry[0], entry[1].substring(1), 3);
            } else {
                String[] date = entry[1].split("\\.");
                Entries.addDate(entry[0], Integer.parseInt(date[2]), Integer.parseInt(date[1]), Integer.parseInt(date[0]), 0, 2);
            }
            if (i > 0) others[i - 1] = i;
        }
        DualPaneActivity activity = Entries.startComparison(new int[]{0}, others).get();
        for (int pane : new int[]{R.id.left_pane, R.id.right_pane}) {
            System.out.println(Entries.label(activity, pane));
            BaseGrid grid = (BaseGrid) Entries.pane(activity, pane).findViewById(1);
            for (int row = 0; row < 3; row++) {
                System.out.printf("  %-8s %-8s %-8s%n", grid.getCellText(row), grid.getCellText(row + 3), grid.getCellText(row + 6));
            }
        }
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        int[] categories = {R.id.general_category_1, R.id.general_category_2, R.id.general_category_3, R.id.general_category_4};
        int[] items = {R.id.general_item_1, R.id.general_item_2, R.id.general_item_3, R.id.general_item_4};
        for (int i = 0; i < 4; i++) {
            System.out.println(Entries.text(activity.getWindow().getDecorView(), categories[i], items[i]));
        }
        int[][] details = {{R.id.data1_name, R.id.details_1}, {R.id.data2_name, R.id.details_2}};
        for (int[] side : details) {
            System.out.println(Entries.text(activity.getWindow().getDecorView(), side[0]) + ": " + Entries.text(activity.findViewById(side[1]),
                    R.id.working_numbers, R.id.spiritual_stability, R.id.physical_stability));
        }
    }
}
