/*
 * Opens the order centre by route and checks its two pages. Page 0, the current orders, leads to
 * the fee screen of a parked plate. Page 1, the past orders, leads to an order's detail, where
 * deleting and confirming closes the detail and drops that order from the list.
 */
package com.drareNix.tingche.payment;

import com.drareNix.tingche.payment.ui.activity.OrderCenterActivity;
import com.drareNix.tingche.payment.ui.activity.OrderDetailsActivity;
import com.drareNix.tingche.payment.ui.activity.VehicleDetailsActivity;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** The order centre's current and past orders, an order's detail and its cancel. */
@RunWith(AppTestRunner.class)
public class OrderTest {

    @Rule
    public final Start start = Start.loggedIn();

    @Test
    public void orderCentreListsCurrentAndPastOrdersAndACancelRemovesOne() {
        OrderCenterActivity center = Ui.route("/paymentLibrary/OrderCenterActivity", OrderCenterActivity.class);
        Ui.until("the current orders", () -> Ui.texts(Ui.page(center, 0)).containsAll(List.of("藏A6F789", "藏A12345")));
        Ui.click(Ui.page(center, 0), "藏A12345");
        VehicleDetailsActivity fee = Ui.next(VehicleDetailsActivity.class);
        // 11 is the 135-minute stay of 藏A12345: 5 for the first hour plus 2 started hours at 3.
        Ui.until("the fee", () -> Ui.shows(fee, "¥11"));

        // Past: two paid stays of 藏A12345 (11.00, 18.00) and the two unpaid of 藏AC7788.
        Ui.until("the past orders", () -> Ui.texts(Ui.page(center, 1)).containsAll(List.of("11.00", "18.00", "6.00", "10.00")));
        // 18.00 appears only once on the page, so clicking by that text picks the one stay.
        Ui.click(Ui.page(center, 1), "18.00");
        OrderDetailsActivity detail = Ui.next(OrderDetailsActivity.class);
        assertTrue(Ui.texts(detail).containsAll(List.of("纳金路立体停车库", "藏A12345", "18.00元")));
        Ui.click(detail, "删除");
        // The confirm dialog has its own window, so its buttons are searched from its decor view.
        Ui.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        Ui.until("the cancel", () -> detail.isFinishing());
        Ui.until("the list without it", () -> !Ui.texts(Ui.page(center, 1)).contains("18.00"));
        // Only the chosen order goes; the other three stay.
        assertTrue(Ui.texts(Ui.page(center, 1)).containsAll(List.of("11.00", "6.00", "10.00")));
    }
}
