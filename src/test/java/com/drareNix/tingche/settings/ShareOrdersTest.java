/*
 * Checks the list of finished uses of the user's shared spaces, and one use's details, against the
 * test server. The history page is built directly from its intent, and its pull-to-refresh list is
 * awaited until one row has loaded. That row is rendered through the adapter to read its fields,
 * then clicked to open ParkOrderDetailsActivity with the renter's name and the income.
 */
package com.drareNix.tingche.settings;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.ParkOrderDetailsActivity;
import com.drareNix.tingche.ui.ParkingOrderHistoryActivity;
import com.drareNix.tingche.view.refresh.PullToRefreshListView;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The uses of the user's shared spaces (queryShareUseInfo) and their details. */
@RunWith(AppTestRunner.class)
public class ShareOrdersTest {

    @Rule
    public final Start start = Start.loggedIn();

    @Test
    public void theSpacesFinishedUsesAreListedWithTheirIncome() throws Exception {
        // ParkOrderCenterActivity hosts this page through a LocalActivityManager, which Robolectric
        // can't run; the page is started with the intent the centre builds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingOrderHistoryActivity.class);
        ParkingOrderHistoryActivity history = Robolectric.buildActivity(ParkingOrderHistoryActivity.class, intent).setup().get();
        // The rows live in the ListView inside the pull-to-refresh wrapper, not in the wrapper
        // itself.
        final ListView list = ((PullToRefreshListView) history.findViewById(R.id.refreshListView)).getRefreshableView();
        // The adapter's count includes the footer views, so they are subtracted to count data
        // rows; exactly one use is expected.
        Ui.until("the use", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        // getView with no convertView inflates a fresh row whose texts can be read.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("纳金路立体停车库", ((TextView) row.findViewById(R.id.garageName)).getText().toString());
        assertEquals("藏AQ5566", ((TextView) row.findViewById(R.id.parkNo)).getText().toString());
        assertEquals("¥12.00", ((TextView) row.findViewById(R.id.price)).getText().toString());

        Ui.click(row);
        ParkOrderDetailsActivity details = Ui.next(ParkOrderDetailsActivity.class);
        assertEquals("李四", ((TextView) details.findViewById(R.id.username)).getText().toString());
        // The details show the same 12.00 income with the currency sign after the number.
        assertEquals("12.00¥", ((TextView) details.findViewById(R.id.income)).getText().toString());
    }
}
