/*
 * Runs payments against the seeded server, logging in per test through Session so that balances
 * are kept per phone number, and reaching the fee screen through QuickPaymentTest.feeOf. Balance
 * payments must charge the wallet only when it covers the amount, and then open the receipt. The
 * other pay types end in a failure toast here and must leave the balance and the server's paid
 * amount untouched, while the bank choice still records its pay orders in the server store. The
 * demo user's balance starts at 200.00, as the unpaid tests assert.
 */
package com.drareNix.tingche.payment;

import android.content.Intent;

import com.drareNix.tingche.parks.ServerStore;
import com.drareNix.tingche.payment.ui.activity.ArrearageOverdusActivity;
import com.drareNix.tingche.payment.ui.activity.PaySuccessActivity;
import com.drareNix.tingche.payment.ui.activity.SelectCouponActivity;
import com.drareNix.tingche.payment.ui.activity.VehicleDetailsActivity;
import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.QuickPaymentActivity;
import com.qhzhtc.tingche.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fee screen's coupon and pay types (and the arrears screen's bank choice), the balance payment and its receipt. */
@RunWith(AppTestRunner.class)
public class PayTest {

    /**
     * Seeded without a login, so each test logs in as the user it needs.
     */
    @Rule
    public final Start start = Start.seeded();

    /** Opens the pay popup and pays with the named pay type. */
    private static void pay(VehicleDetailsActivity details, String payType) {
        Ui.click(details.findViewById(R.id.pay));
        Ui.click(Ui.popup(), payType);
    }

    @Test
    public void chosenCouponLowersTheAmountPaid() {
        Session.login(Session.DEMO_PHONE);
        VehicleDetailsActivity details = QuickPaymentTest.feeOf("藏A12345");
        Ui.click(details.findViewById(R.id.couponTitle));
        SelectCouponActivity coupons = Ui.next(SelectCouponActivity.class);
        // Of the user's coupons only the 5 yuan one is unused, unexpired and without a threshold above 11.
        Ui.until("the usable coupons", () -> Ui.shows(coupons, "¥5"));
        // The missing ¥10 shows that coupons are filtered, not only that fewer are listed.
        assertFalse(Ui.shows(coupons, "¥10"));
        Ui.click(coupons, "¥5");
        Ui.until("the coupon", () -> Ui.shows(details, "已优惠 ¥5"));

        Ui.click(details.findViewById(R.id.pay));
        // 11 less the 5 coupon leaves 6 in the popup.
        assertTrue(Ui.texts(Ui.popup()).contains("¥6"));
        Ui.click(Ui.popup(), "钱包支付");
        Ui.next(PaySuccessActivity.class);
        // 200 less the 6 paid gives 194.00.
        assertEquals("194.00", Session.balance(Session.DEMO_PHONE));
    }

    @Test
    public void balancePaymentPaysAndOpensTheReceiptOnlyWhenTheBalanceCoversIt() {
        // This user's balance, 3.00, is below the fee, so the balance payment has to be refused.
        Session.login("13800000002");
        VehicleDetailsActivity poor = QuickPaymentTest.feeOf("藏AB0001");
        pay(poor, "钱包支付");
        Ui.until("the refusal", () -> Ui.toast() != null && Ui.toast().startsWith("余额不足"));
        // No receipt starts, and the balance is unchanged.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("3.00", Session.balance("13800000002"));

        Session.login(Session.DEMO_PHONE);
        VehicleDetailsActivity details = QuickPaymentTest.feeOf("藏A12345");
        pay(details, "钱包支付");
        PaySuccessActivity receipt = Ui.next(PaySuccessActivity.class);
        assertTrue(Ui.texts(receipt).containsAll(List.of("藏A12345", "11.00", "城关区政务中心停车场", "2小时15分钟")));
        assertTrue(details.isFinishing());
        // 200 less the full 11, with no coupon, gives 189.00.
        assertEquals("189.00", Session.balance(Session.DEMO_PHONE));
    }

    @Test
    public void prepaidFeeLeavesNothingToPay() {
        Session.login(Session.DEMO_PHONE);
        // 川A88K21: 48 minutes at LS0002 cost the first hour, 5, which was prepaid.
        VehicleDetailsActivity details = QuickPaymentTest.feeOf("川A88K21");
        List<String> texts = Ui.texts(details);
        // Each value is read as the text that follows its label in the screen's text order.
        assertEquals("¥5", texts.get(texts.indexOf("预付金额") + 1));
        assertEquals("¥0", texts.get(texts.indexOf("应缴金额") + 1));
        // With 0 due, the pay button is disabled and the coupon row is hidden.
        assertFalse(details.findViewById(R.id.pay).isEnabled());
        assertFalse(details.findViewById(R.id.couponLayout).isShown());
    }

    @Test
    public void alipayPaymentStaysUnpaid() {
        Session.login(Session.DEMO_PHONE);
        VehicleDetailsActivity details = QuickPaymentTest.feeOf("藏A12345");
        pay(details, "支付宝支付");
        Ui.untilToast("支付失败");
        assertFalse(details.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("200.00", Session.balance(Session.DEMO_PHONE));
        // The server's price reply still shows 0.00 paid, so the failed payment recorded nothing.
        assertTrue(Session.post("mobile/paymentorder/CalculatedPrice", "plateNumber=藏A12345").contains("\"havePaid\":{\"havePaid\":\"0.00\"}"));
    }

    @Test
    public void bankChoiceSendsCcbFromTheFeeAndArrearsScreensAndStaysUnpaid() {
        Session.login(Session.DEMO_PHONE);
        pay(QuickPaymentTest.feeOf("藏A12345"), "建设银行");
        Ui.untilToast("支付失败");

        // Clears the first failure toast so that the wait below needs a new one from the arrears
        // screen.
        ShadowToast.reset();
        // quick_into_model = 1 opens the screen in its arrears lookup, as QuickPaymentTest's
        // arrears test also does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickPaymentActivity.class).putExtra("quick_into_model", 1);
        QuickPaymentTest.lookUp(Robolectric.buildActivity(QuickPaymentActivity.class, intent).setup().get(), "藏AC7788");
        ArrearageOverdusActivity arrears = Ui.next(ArrearageOverdusActivity.class);
        Ui.click(arrears, "立即补缴");
        Ui.click(Ui.popup(), "建设银行");
        Ui.untilToast("支付失败");
        assertFalse(arrears.isFinishing());

        List<?> orders = ServerStore.list("payOrders");
        // One pay order for each attempt, from the fee screen and from the arrears screen, and
        // both carry the same bank code in zffs.
        assertEquals(2, orders.size());
        for (Object order : orders) assertEquals("CCB", ServerStore.get(order, "zffs"));
        assertEquals("200.00", Session.balance(Session.DEMO_PHONE));
        assertTrue(Session.post("mobile/paymentorder/CalculatedPrice", "plateNumber=藏A12345").contains("\"havePaid\":{\"havePaid\":\"0.00\"}"));
        // The plate's arrears are still listed, not an empty arrearageinfo.
        assertFalse(Session.post("mobile/paymentorder/CalculatedPrice", "plateNumber=藏AC7788&arrearage=true").contains("\"arrearageinfo\":[]"));
    }
}
