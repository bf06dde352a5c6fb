package com.drareNix.tingche.deposit;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.depositlibrary.MonthlyPaymentActivity;
import com.drareNix.tingche.depositlibrary.MonthlyPaymentRecordActivity;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B4, B6: a monthly card bought from the records screen, paid from the wallet with the pay password. */
@RunWith(AppTestRunner.class)
public class MonthlyPaymentTest {

    @Rule
    public final Start start = Start.loggedIn();

    @Test
    public void threeMonthsCostThreeMonthsPriceAndShowInTheCurrentRecords() {
        AppTestRunner.server().setBalance(Session.DEMO_PHONE, 1000);
        ARouter.getInstance().build("/depositlibrary/MonthlyPaymentRecordActivity").navigation();
        MonthlyPaymentRecordActivity records = Ui.next(MonthlyPaymentRecordActivity.class);
        Ui.until("the current card", () -> Ui.shows(records, "藏A6F789"));
        Ui.click(Ui.withText(records, "新增"));
        MonthlyPaymentActivity buy = Ui.next(MonthlyPaymentActivity.class);

        Ui.click(buy.findViewById(R.id.parkingName));
        Ui.until("the car parks", () -> ShadowDialog.getLatestDialog() instanceof CarPlatePicker);
        Ui.pick("江苏路路侧停车位");
        TextView amount = buy.findViewById(R.id.payment_amount);
        Ui.until("the month price", () -> amount.getText().toString().equals("200.0元"));
        Ui.click(buy.findViewById(R.id.pay_time));
        Ui.pick("3个月");
        assertEquals("600.0元", amount.getText().toString());
        Ui.click(buy.findViewById(R.id.choiceVehicle));
        Ui.until("the plates", () -> ShadowDialog.getLatestDialog() instanceof CarPlatePicker);
        Ui.pick("藏AC7788");
        Ui.click(buy.findViewById(R.id.bagLayout));
        Ui.click(buy.findViewById(R.id.pay));
        Ui.until("the pay password pad", () -> buy.getSupportFragmentManager().findFragmentByTag("Pay") != null);
        for (String digit : "123456".split("")) {
            Ui.clickInDialog(digit);
        }
        Ui.until("the payment", () -> "400.00".equals(Session.balance(Session.DEMO_PHONE)));

        ARouter.getInstance().build("/depositlibrary/MonthlyPaymentRecordActivity").navigation();
        MonthlyPaymentRecordActivity after = Ui.next(MonthlyPaymentRecordActivity.class);
        Ui.until("the new card", () -> Ui.shows(after, "藏AC7788"));
        assertTrue(Ui.shows(after, "3个月") && Ui.shows(after, "600.00"));
    }

    @Test
    public void alipayStandInLeavesTheCardUnpaid() {
        ARouter.getInstance().build("/depositlibrary/MonthlyPaymentActivity").navigation();
        MonthlyPaymentActivity buy = Ui.next(MonthlyPaymentActivity.class);
        Ui.click(buy.findViewById(R.id.parkingName));
        Ui.until("the car parks", () -> ShadowDialog.getLatestDialog() instanceof CarPlatePicker);
        Ui.pick("江苏路路侧停车位");
        TextView amount = buy.findViewById(R.id.payment_amount);
        Ui.until("the month price", () -> amount.getText().toString().equals("200.0元"));
        Ui.click(buy.findViewById(R.id.choiceVehicle));
        Ui.until("the plates", () -> ShadowDialog.getLatestDialog() instanceof CarPlatePicker);
        Ui.pick("藏AC7788");
        Ui.click(buy.findViewById(R.id.pay));
        Ui.until("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("200.00", Session.balance(Session.DEMO_PHONE));
    }
}
