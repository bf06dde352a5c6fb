/*
 * Drives the logged-in user's payment screens against the test server and checks what they show:
 * coupons, the wallet balance with its auto-pay switch and a failing recharge, the consumption and
 * parking records, rental orders and an arrears list. Screens are opened by route, by a click, or
 * built directly by Robolectric. Each expected text is awaited with Ui.until because the data
 * arrives asynchronously. Session.post reads or changes server state directly, either to check
 * what a click stored or to add data a screen then lists. The arrears list gets its data from a
 * fee reply that is parsed here and passed in the intent.
 */
package com.drareNix.tingche.payment;

import android.content.Intent;

import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.payment.ui.activity.ConsumptionRecords01Activity;
import com.drareNix.tingche.payment.ui.activity.CouponActivity;
import com.drareNix.tingche.payment.ui.activity.MyBagActivity;
import com.drareNix.tingche.payment.ui.activity.RechargePayActivity;
import com.drareNix.tingche.payment.ui.activity.SubscribeListActivity;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.ParkingRecordActivity;
import com.drareNix.tingche.ui.SZCCOrderActivity;
import com.drareNix.tingche.utils.JsonParser;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Coupons, the wallet with recharge and auto-pay, the records, rental orders, the arrears list. */
@RunWith(AppTestRunner.class)
public class WalletTest {

    /**
     * Each test starts logged in, so the screens load the session user's data.
     */
    @Rule
    public final Start start = Start.loggedIn();

    @Test
    public void couponsShowTheUsableOnesWithTheirSumAndTheHistory() {
        CouponActivity coupons = Ui.route("/paymentLibrary/CouponActivity", CouponActivity.class);
        // Page 0 lists the usable coupons, and its header sums them: two coupons of 5 and 10 yuan
        // give 15.
        Ui.until("the usable coupons", () -> Ui.texts(Ui.page(coupons, 0)).containsAll(List.of("共2张可用优惠券，合计15元", "¥5", "¥10")));
        // History: the 3 yuan coupon expired, the 8 yuan one was used.
        Ui.until("the history", () -> Ui.texts(Ui.page(coupons, 1)).containsAll(List.of("¥3", "¥8")));
        // The still-usable 5 yuan coupon must not appear on the history page.
        assertFalse(Ui.texts(Ui.page(coupons, 1)).contains("¥5"));
    }

    @Test
    public void walletShowsTheBalanceSwitchesAutoPayAndARechargeStaysUnpaid() {
        MyBagActivity bag = Ui.route("/paymentLibrary/MyBagActivity", MyBagActivity.class);
        Ui.until("the balance", () -> Ui.shows(bag, "200.00"));
        // The switch state is checked on the server rather than on screen: auto-pay starts on
        // (zfsz 1), and the click must store 0.
        Ui.until("auto-pay on", () -> Session.post("mobile/user/queryUserZfsz", "hyid=100001").contains("\"zfsz\":\"1\""));
        bag.findViewById(R.id.switchButton).performClick();
        Ui.until("auto-pay off", () -> Session.post("mobile/user/queryUserZfsz", "hyid=100001").contains("\"zfsz\":\"0\""));

        // A 50 yuan Alipay recharge is expected to fail with a toast, and the server balance must
        // stay at 200.00, so nothing was credited.
        Ui.click(bag.findViewById(R.id.recharge));
        RechargePayActivity recharge = Ui.next(RechargePayActivity.class);
        Ui.click(recharge, "¥50");
        Ui.click(recharge, "支付宝支付");
        Ui.untilToast("支付失败");
        assertEquals("200.00", Session.balance(Session.DEMO_PHONE));

        Ui.click(bag.findViewById(R.id.records));
        ConsumptionRecords01Activity records = Ui.next(ConsumptionRecords01Activity.class);
        // The failed recharge still leaves a record on page 1, marked unpaid with its +50.00.
        Ui.until("the recharge record", () -> Ui.texts(Ui.page(records, 1)).containsAll(List.of("支付宝支付 · 未支付", "+ ¥50.00")));
    }

    @Test
    public void recordsListPaymentsAndWithdrawals() {
        // A 10 yuan withdrawal to a card ending 0123 is created on the server before the records
        // screen loads, so page 2 has a row to list.
        Session.post("mobile/moneyback/create", "hyid=100001&money=10&bankcard=6222021234567890123");
        ConsumptionRecords01Activity records = Robolectric.buildActivity(ConsumptionRecords01Activity.class).setup().get();
        // The seed's paid stays of 藏A12345: 18.00 from the balance, 11.00 by WeChat.
        Ui.until("the payments", () -> Ui.texts(Ui.page(records, 0)).containsAll(List.of("钱包支付", "- ¥18.00", "微信支付", "- ¥11.00")));
        // The row names the card's last four digits and a 2.00 fee, while the amount stays the
        // requested 10.00.
        Ui.until("the withdrawal", () -> Ui.texts(Ui.page(records, 2)).containsAll(List.of("提现至尾号0123，手续费2.00元", "- ¥10.00")));

        ParkingRecordActivity parking = Robolectric.buildActivity(ParkingRecordActivity.class).setup().get();
        // The parking records list the 18.00 stay at its car park.
        Ui.until("the parking records", () -> Ui.texts(parking).containsAll(List.of("纳金路立体停车库", "¥18.00")));
    }

    @Test
    public void rentalOrdersAndAnArrearsListAreShown() {
        SZCCOrderActivity rentals = Robolectric.buildActivity(SZCCOrderActivity.class).setup().get();
        Ui.until("the rental orders", () -> Ui.shows(rentals, "藏A8R012"));

        // The fee query for 藏AC7788 with arrearage=true returns a vehicle whose subscribe beans
        // feed the list below.
        String fee = Session.post("mobile/paymentorder/CalculatedPrice", "plateNumber=藏AC7788&arrearage=true");
        // Cuts the data object out of the reply envelope: the +7 skips the seven characters of
        // "data": and length()-1 drops the envelope's closing brace, which assumes data is the
        // last field.
        VehicleBean vehicle = JsonParser.getGson().fromJson(fee.substring(fee.indexOf("\"data\":") + 7, fee.length() - 1), VehicleBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeListActivity.class)
                .putParcelableArrayListExtra("subscribe", vehicle.getSubscribeBeans());
        SubscribeListActivity list = Robolectric.buildActivity(SubscribeListActivity.class, intent).setup().get();
        // Checked at once after setup, without Ui.until, so both arrears and their amounts must
        // already be shown from the intent's data.
        assertTrue(Ui.texts(list).containsAll(List.of("江苏路路侧停车位", "¥10.00", "林廓北路路侧停车位", "¥6.00")));
    }
}
