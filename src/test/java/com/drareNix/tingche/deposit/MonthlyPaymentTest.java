package com.drareNix.tingche.deposit;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.complaint.Ui;
import com.drareNix.tingche.depositlibrary.MonthlyPaymentActivity;
import com.drareNix.tingche.depositlibrary.MonthlyPaymentRecordActivity;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Host;
import com.drareNix.tingche.testing.Session;
import com.qhzhtc.tingche.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B4, B6: a monthly card bought from the records screen, paid from the wallet with the pay password. */
@RunWith(AppTestRunner.class)
public class MonthlyPaymentTest {

    @Before
    public void setUp() {
        Host.start();
        AppTestRunner.server().reset();
        Session.login(Session.DEMO_PHONE);
    }

    @Test
    public void threeMonthsCostThreeMonthsPriceAndShowInTheCurrentRecords() {
        AppTestRunner.server().setBalance(Session.DEMO_PHONE, 1000);
        ARouter.getInstance().build("/depositlibrary/MonthlyPaymentRecordActivity").navigation();
        MonthlyPaymentRecordActivity records = Ui.next(MonthlyPaymentRecordActivity.class);
        Ui.waitFor("the current card", () -> Ui.shows(records, "藏A6F789"));
        Ui.click(Ui.withText(records, "新增"));
        MonthlyPaymentActivity buy = Ui.next(MonthlyPaymentActivity.class);

        Ui.click(buy.findViewById(R.id.parkingName));
        Ui.waitFor("the car parks", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.drareNix.tingche.view.picker.CarPlatePicker);
        Ui.pick("江苏路路侧停车位");
        TextView amount = buy.findViewById(R.id.payment_amount);
        Ui.waitFor("the month price", () -> amount.getText().toString().equals("200.0元"));
        Ui.click(buy.findViewById(R.id.pay_time));
        Ui.pick("3个月");
        assertEquals("600.0元", amount.getText().toString());
        Ui.click(buy.findViewById(R.id.choiceVehicle));
        Ui.waitFor("the plates", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.drareNix.tingche.view.picker.CarPlatePicker);
        Ui.pick("藏AC7788");
        Ui.click(buy.findViewById(R.id.bagLayout));
        Ui.click(buy.findViewById(R.id.pay));
        Ui.waitFor("the pay password pad", () -> buy.getSupportFragmentManager().findFragmentByTag("Pay") != null);
        for (String digit : "123456".split("")) {
            Ui.clickInDialog(digit);
        }
        Ui.waitFor("the payment", () -> "400.00".equals(Ui.serverBalance()));

        ARouter.getInstance().build("/depositlibrary/MonthlyPaymentRecordActivity").navigation();
        MonthlyPaymentRecordActivity after = Ui.next(MonthlyPaymentRecordActivity.class);
        Ui.waitFor("the new card", () -> Ui.shows(after, "藏AC7788"));
        assertTrue(Ui.shows(after, "3个月") && Ui.shows(after, "600.00"));
    }

    @Test
    public void alipayStandInLeavesTheCardUnpaid() {
        ARouter.getInstance().build("/depositlibrary/MonthlyPaymentActivity").navigation();
        MonthlyPaymentActivity buy = Ui.next(MonthlyPaymentActivity.class);
        Ui.click(buy.findViewById(R.id.parkingName));
        Ui.waitFor("the car parks", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.drareNix.tingche.view.picker.CarPlatePicker);
        Ui.pick("江苏路路侧停车位");
        TextView amount = buy.findViewById(R.id.payment_amount);
        Ui.waitFor("the month price", () -> amount.getText().toString().equals("200.0元"));
        Ui.click(buy.findViewById(R.id.choiceVehicle));
        Ui.waitFor("the plates", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.drareNix.tingche.view.picker.CarPlatePicker);
        Ui.pick("藏AC7788");
        Ui.click(buy.findViewById(R.id.pay));
        Ui.waitFor("the Alipay answer", () -> "支付失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("200.00", Ui.serverBalance());
    }
}
