/*
 * Drives the search screen through one test: an empty history, a name search that finds one park,
 * picking it to open the result screen, and the result screen handing the park to a listener
 * registered for a named action. The history that the pick leaves behind is then checked and
 * cleared. The open() helper rebuilds the search screen each time, so counts read after reopening
 * come from what the app stored, not from an earlier screen's adapter.
 */
package com.drareNix.tingche.parks;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.InputMainSearchActivity;
import com.drareNix.tingche.ui.SearchResultActivity;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The park search on the home screen's search box, with its local history. */
@RunWith(AppTestRunner.class)
public class ParkSearchTest {

    @Rule
    public final Start start = Start.loggedIn();

    @Test
    public void searchByNameFindsTheParkKeepsItInTheHistoryAndClearingEmptiesIt() {
        Activity search = open();
        final RecyclerView list = search.findViewById(R.id.recyclerView);
        // A fresh start has stored no searches, so the list begins empty; the later count of 2
        // depends on this.
        assertEquals("no history yet", 0, list.getAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.searchEdit)).setText("政务");
        search.findViewById(R.id.searchButton).performClick();
        Ui.until("the park found", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row's title view uses the support library's title id, not an app id.
        assertEquals("城关区政务中心停车场", ((TextView) Ui.rows(list).get(0).findViewById(android.support.v4.R.id.title)).getText().toString());

        Ui.rows(list).get(0).performClick();
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("城关区政务中心停车场", ((MapPark) result.getParcelableExtra("mapPark")).getCname());
        // Picking a result passes the park to the result screen under the "mapPark" extra and
        // closes the search screen.
        assertTrue(search.isFinishing());

        Activity found = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        assertEquals("城关区政务中心停车场", ((TextView) found.findViewById(R.id.cname)).getText().toString());
        // A one-slot array lets the anonymous listener hand back what it received, since a plain
        // local could not be assigned from inside it.
        final Object[] posted = new Object[1];
        // The listener's a() names the single action string and its a(event) keeps event.b() in
        // posted[0]; it has to be registered before the click below or nothing is captured.
        org.a.a.c.a.a_2.b().a(new org.a.a.c.b.a_2("test", null) {
            @Override
            public String[] a() {
                return new String[]{"com.cb.notification.SHUAXIN_HOME_PARK"};
            }

            @Override
            public void a(org.a.a.b.c event) {
                posted[0] = event.b();
            }
        });
        found.findViewById(R.id.layout).performClick();
        // Lets the posted work run so that posted[0] is filled before it is read.
        Ui.idle();
        assertEquals("the map reloads this park", "LS0002", ((MapPark) posted[0]).getCkid());
        assertTrue(found.isFinishing());

        Activity again = open();
        RecyclerView history = again.findViewById(R.id.recyclerView);
        // One stored park plus one row that clears the history gives 2.
        assertEquals("the park and the clear-history row", 2, history.getAdapter().getItemCount());
        assertEquals("城关区政务中心停车场", ((TextView) Ui.rows(history).get(0).findViewById(android.support.v4.R.id.title)).getText().toString());
        Ui.rows(history).get(1).performClick();
        Ui.idle();
        // The open list empties at once, and the fresh screen below shows that the stored history
        // went too.
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals("cleared for good", 0, ((RecyclerView) open().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /**
     * Builds the search screen through its full lifecycle and drains pending work, so the history
     * list is loaded before callers count its rows.
     */
    private static Activity open() {
        Activity activity = Robolectric.buildActivity(InputMainSearchActivity.class).setup().get();
        Ui.idle();
        return activity;
    }
}
