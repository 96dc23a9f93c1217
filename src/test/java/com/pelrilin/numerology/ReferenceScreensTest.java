/*
 * Covers the three reference screens, each a list beside a web view, and the menu of the
 * comparison screen. The tap helper builds a screen, shows that its list stays disabled until the
 * web view's client reports the page finished, and then clicks one row. The tests read what the
 * shadow web view last received: either HTML passed as data, or a javascript URL that moves the
 * page to an anchor. The menu test checks which activity each item starts and that the about
 * dialog shows its credits.
 */
package com.pelrilin.numerology;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReferenceScreensTest {

    /** Opens the screen, lets its page finish loading and taps the entry at the position. */
    private static ShadowWebView tap(Class<? extends Activity> screen, int position) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.left_pane);
        WebView webView = (WebView) activity.findViewById(R.id.web_view);
        assertFalse(list.isEnabled());
        // Calling the client's onPageFinished by hand is what enables the list here.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
        assertTrue(list.isEnabled());
        View item = list.getAdapter().getView(position, null, list);
        // The row's position is also passed as its id.
        list.performItemClick(item, position, position);
        return shadowOf(webView);
    }

    @Test
    public void numberScreenLoadsThePageOfTheTappedNumber() {
        // Position 4, the fifth row, leads to HTML that contains the anchor id Five.
        ShadowWebView webView = tap(NumberReferenceActivity.class, 4);
        assertTrue(webView.getLastLoadDataWithBaseURL().data.contains("id=\"Five\""));
    }

    @Test
    public void tableOfContentsEntriesJumpToTheirAnchors() {
        // Table-of-contents rows do not reload HTML; they load a javascript URL that sets the
        // location hash to the entry's anchor.
        assertEquals("javascript:window.location.hash='#Stability'", tap(SystemReferenceActivity.class, 3).getLastLoadedUrl());
        assertEquals("javascript:window.location.hash='#Number'", tap(InterpretationReferenceActivity.class, 1).getLastLoadedUrl());
        Activity activity = Robolectric.buildActivity(SystemReferenceActivity.class).setup().get();
        // Every table-of-contents entry must match an element id in its own page: the system
        // page's HTML as loaded on setup, and the HTML that the interpretation screen received as
        // data.
        String[][] pages = {
                activity.getResources().getStringArray(R.array.system_reference_toc),
                activity.getResources().getStringArray(R.array.examples_toc)};
        String[] html = {
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data,
                tap(InterpretationReferenceActivity.class, 0).getLastLoadDataWithBaseURL().data};
        for (int page = 0; page < 2; page++) {
            for (String entry : pages[page]) {
                assertTrue(entry, html[page].contains("id=\"" + entry + "\""));
            }
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void menuOpensTheOtherScreensAndTheAboutDialog() throws Exception {
        Entries.addDate("Anna", 1985, 3, 12, 0, 1);
        // One entry, Anna, at position 0 on both sides is enough to reach a loaded comparison
        // screen.
        DualPaneActivity activity = Entries.startComparison(new int[]{0}, new int[]{0}).get();
        // Discards any intent already recorded, so each getNextStartedActivity in the loop returns
        // the one started by its menu item.
        shadowOf(activity).getNextStartedActivity();
        int[] items = {R.id.action_database, R.id.action_number_reference, R.id.action_system_reference, R.id.action_examples};
        Class<?>[] screens = {DatabaseActivity.class, NumberReferenceActivity.class, SystemReferenceActivity.class,
                InterpretationReferenceActivity.class};
        // Each menu item must be handled, so clickMenuItem returns true, and must start the screen
        // that shares its index.
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_about));
        // The dialog fragment is added through a transaction, so the looper is idled before the
        // fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment about = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("about");
        assertEquals("About", shadowOf(about.getDialog()).getTitle());
        WebView credits = (WebView) about.getView().findViewById(R.id.web_view);
        assertTrue(shadowOf(credits).getLastLoadDataWithBaseURL().data.contains("Numerology"));
    }
}
