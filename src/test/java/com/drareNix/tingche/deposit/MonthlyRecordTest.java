/*
 * Opens the monthly-card records, whose ViewPager holds the current cards at page 0 and the
 * history at page 1. The test waits until both pages show their seeded plates. It checks that a
 * current row offers no delete, then deletes the history record through its confirmation and
 * checks that the current card is still there.
 */
package com.drareNix.tingche.deposit;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.drareNix.tingche.depositlibrary.MonthlyPaymentRecordActivity;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The monthly-card records, current and history; a history record is deleted after a confirmation. */
@RunWith(AppTestRunner.class)
public class MonthlyRecordTest {

    @Rule
    public final Start start = Start.loggedIn();

    @Test
    public void currentCardIsListedAndDeletingAHistoryRecordRemovesIt() {
        MonthlyPaymentRecordActivity records = Ui.route("/depositlibrary/MonthlyPaymentRecordActivity", MonthlyPaymentRecordActivity.class);
        ViewPager pager = records.findViewById(R.id.viewPager);
        // Both pages are filled separately, so the wait covers each page's own texts.
        Ui.until("both lists", () -> Ui.texts(pager.getChildAt(0)).contains("藏A6F789")
                && Ui.texts(pager.getChildAt(1)).contains("藏A12345"));
        assertTrue(Ui.shows(records, "当前包月") && Ui.shows(records, "历史包月"));
        View current = (View) Ui.withText(records, "藏A6F789").getParent();
        // A current card's row keeps its delete control GONE.
        assertEquals("only the history can delete", View.GONE, current.findViewById(R.id.delete).getVisibility());

        // The history page is selected before its row is looked up and tapped.
        pager.setCurrentItem(1);
        // The plate text's parent is taken as the record's row, whose own delete control is
        // clicked.
        View row = (View) Ui.withText(records, "藏A12345").getParent();
        Ui.click(row.findViewById(R.id.delete));
        // Deletion happens only after the dialog is confirmed.
        Ui.clickInDialog("确定");
        Ui.until("the record to go", () -> !Ui.shows(records, "藏A12345"));
        // Deleting a history record leaves the current card listed.
        assertTrue(Ui.shows(records, "藏A6F789"));
    }
}
