/*
 * Tests invoicing for the logged-in account against seeded data that offers four invoiceable
 * payments. loadedList waits until the payment list holds the expected count and lays it out, so
 * rows can be found by position. The tests select payments and check the summed amount. They walk
 * the application form through its required-field checks. They follow a submitted application into
 * the history, its detail and its payment lines. One test creates an application by posting
 * straight to the server through Session.post before opening any screen.
 */
package com.drareNix.tingche.invoices;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drareNix.tingche.testing.AppTestRunner;
import com.drareNix.tingche.testing.Session;
import com.drareNix.tingche.testing.Start;
import com.drareNix.tingche.testing.Ui;
import com.drareNix.tingche.ui.InvoiceDetailsActivity;
import com.drareNix.tingche.ui.InvoiceHistoryDetailsActivity;
import com.drareNix.tingche.ui.InvoiceHistoryRecordActivity;
import com.drareNix.tingche.ui.InvoiceListActivity;
import com.drareNix.tingche.ui.InvoiceRecordListActivity;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.qhzhtc.tingche.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Invoiceable payments, the application form, the history, its detail and lines. */
@RunWith(AppTestRunner.class)
public class InvoiceTest {

    @Rule
    public final Start start = Start.loggedIn();

    /**
     * Waits on the adapter count rather than on rows, then lays the RecyclerView out, because
     * findViewByPosition returns null for rows that have not been laid out.
     */
    private static RecyclerView loadedList(InvoiceListActivity screen, int count) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        Ui.until(count + " payments", () -> list.getAdapter().getItemCount() == count);
        Ui.layOut(list);
        return list;
    }

    @Test
    public void selectingTwoPaymentsSumsTheirAmounts() {
        InvoiceListActivity screen = Ui.route("/app/InvoiceListActivity", InvoiceListActivity.class);
        RecyclerView list = loadedList(screen, 4);
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < 2; i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            Ui.click(row);
            // The amount text starts with the currency sign, which substring(1) drops before
            // parsing, e.g. "¥12.50" gives 12.50.
            sum = sum.add(new BigDecimal(Ui.text(row, R.id.payment).substring(1)));
        }
        assertEquals("2", Ui.text(screen, R.id.num));
        // setScale(2) brings the sum to the two decimals the screen shows; without a rounding mode
        // it throws if a payment had more than two decimals.
        assertEquals(sum.setScale(2).toPlainString(), Ui.text(screen, R.id.price));
        assertTrue(screen.findViewById(R.id.place).isEnabled());
    }

    @Test
    public void formChecksRequiredFieldsThenTheApplicationIsListedAndThePaymentNoLongerOffered() {
        InvoiceListActivity screen = Ui.route("/app/InvoiceListActivity", InvoiceListActivity.class);
        RecyclerView list = loadedList(screen, 4);
        View row = list.getLayoutManager().findViewByPosition(0);
        // Place name and amount together identify the chosen payment, so the reloaded list can be
        // checked for its absence.
        String place = Ui.text(row, R.id.parking_name), amount = Ui.text(row, R.id.payment).substring(1);
        Ui.click(row);
        Ui.click(screen.findViewById(R.id.place));

        InvoiceDetailsActivity form = Ui.next(InvoiceDetailsActivity.class);
        // Repeats the click on each poll until a CarPlatePicker is the latest dialog, so a click
        // made before the form is ready is simply retried.
        Ui.until("content picker", () -> {
            Ui.click(form.findViewById(R.id.content));
            return ShadowDialog.getLatestDialog() instanceof CarPlatePicker;
        });
        // Confirming the picker's default choice fills the content field with the service-fee
        // label checked next.
        Ui.clickInDialog("确定");
        assertEquals("停车服务费", ((TextView) form.findViewById(R.id.content)).getText().toString());
        Ui.click(form.findViewById(R.id.submit));
        // The first submit has an empty title, so it is refused with a toast and the form stays
        // open.
        assertEquals("请输入发票抬头", Ui.toast());

        ((EditText) form.findViewById(R.id.invoicesRaised)).setText("拉萨测试科技有限公司");
        ((EditText) form.findViewById(R.id.paragraph)).setText("91540100MA6T000001");
        ((EditText) form.findViewById(R.id.email)).setText("fp@parking.example");
        ((EditText) form.findViewById(R.id.account)).setText("工行 6222");
        // The short bank value is refused; the full branch name with account number set next is
        // accepted.
        Ui.click(form.findViewById(R.id.submit));
        assertEquals("请输入开户银行及账号", Ui.toast());
        ((EditText) form.findViewById(R.id.account)).setText("中国工商银行拉萨分行 6222021234567890123");
        Ui.click(form.findViewById(R.id.submit));
        Ui.until("submission", form::isFinishing);
        assertEquals("提交成功", Ui.toast());
        // A successful submission also closes the payment list, so the list is opened again to see
        // it reload.
        Ui.until("list closed", screen::isFinishing);

        InvoiceListActivity again = Ui.route("/app/InvoiceListActivity", InvoiceListActivity.class);
        // One of the four payments is gone, so three are expected, and none may match both the
        // place and the amount saved earlier.
        RecyclerView left = loadedList(again, 3);
        for (int i = 0; i < 3; i++) {
            View other = left.getLayoutManager().findViewByPosition(i);
            assertFalse(place.equals(Ui.text(other, R.id.parking_name)) && amount.equals(Ui.text(other, R.id.payment).substring(1)));
        }
        // The label is not the click target; its parent view is clicked instead.
        Ui.click(((View) Ui.withText(again, "开票记录").getParent()));
        InvoiceHistoryRecordActivity history = Ui.next(InvoiceHistoryRecordActivity.class);
        RecyclerView applications = (RecyclerView) history.findViewById(R.id.recyclerView);
        Ui.until("history", () -> applications.getAdapter().getItemCount() == 1);
        assertTrue(Ui.texts(history).contains("拉萨测试科技有限公司"));
        assertTrue(Ui.texts(history).contains("¥" + amount));
    }

    @Test
    public void historyDetailShowsTheApplicationAndOpensItsPayments() throws Exception {
        // Takes the second invoiceable payment (index 1) from the server's list, so the
        // application below is tied to its transid.
        JSONObject payment = new JSONObject(Session.post("mobile/user/invoiceApplyList", "hyid=100001")).getJSONArray("data").getJSONObject(1);
        // The name is URL-encoded because the parameters are joined into one URL-encoded string
        // and the name is not ASCII.
        Session.post("mobile/user/addInvoiceInfo", "hyid=100001&invoiceType=1&type=0&username=" + URLEncoder.encode("张三", "UTF-8")
                + "&email=zs@parking.example&accid=" + payment.getString("transid"));

        InvoiceListActivity list = Ui.route("/app/InvoiceListActivity", InvoiceListActivity.class);
        Ui.click((View) Ui.withText(list, "开票记录").getParent());
        InvoiceHistoryRecordActivity history = Ui.next(InvoiceHistoryRecordActivity.class);
        RecyclerView applications = (RecyclerView) history.findViewById(R.id.recyclerView);
        Ui.until("history", () -> applications.getAdapter().getItemCount() == 1);
        // Exactly one application exists, the one posted above, so the first row is that
        // application.
        Ui.click(Ui.rows(applications).get(0));

        InvoiceHistoryDetailsActivity details = Ui.next(InvoiceHistoryDetailsActivity.class);
        // The detail must show the values posted above and the account's fixed texts, but not the
        // enterprise head label.
        assertTrue(Ui.texts(details).containsAll(Arrays.asList("个人抬头", "张三", "停车服务费", "¥" + payment.getString("payment"),
                "13800000001", "zs@parking.example")));
        assertFalse(Ui.texts(details).contains("企业抬头"));
        Ui.click(details.findViewById(R.id.detailsLayout));

        InvoiceRecordListActivity lines = Ui.next(InvoiceRecordListActivity.class);
        String cname = payment.getString("cname");
        // The lines load asynchronously; the payment's park name appearing marks the end of
        // loading, after which its plate must be shown too.
        Ui.until("lines", () -> Ui.texts(lines).contains(cname));
        assertTrue(Ui.texts(lines).contains(payment.getString("plate_number")));
    }

    @Test
    public void switchingToThePersonalHeadSendsThePersonalNameNotTheEnterpriseTitle() {
        InvoiceListActivity screen = Ui.route("/app/InvoiceListActivity", InvoiceListActivity.class);
        Ui.click(loadedList(screen, 4).getLayoutManager().findViewByPosition(0));
        Ui.click(screen.findViewById(R.id.place));
        InvoiceDetailsActivity form = Ui.next(InvoiceDetailsActivity.class);
        ((EditText) form.findViewById(R.id.invoicesRaised)).setText("拉萨测试科技有限公司");
        form.findViewById(R.id.personal).performClick();
        ((EditText) form.findViewById(R.id.person_name)).setText("张三");
        ((EditText) form.findViewById(R.id.email)).setText("zs@parking.example");
        Ui.click(form.findViewById(R.id.submit));
        Ui.until("submission", form::isFinishing);

        InvoiceListActivity again = Ui.route("/app/InvoiceListActivity", InvoiceListActivity.class);
        Ui.click(((View) Ui.withText(again, "开票记录").getParent()));
        InvoiceHistoryRecordActivity history = Ui.next(InvoiceHistoryRecordActivity.class);
        RecyclerView applications = (RecyclerView) history.findViewById(R.id.recyclerView);
        Ui.until("history", () -> applications.getAdapter().getItemCount() == 1);
        assertTrue(Ui.texts(history).contains("张三"));
        // Only the personal name may appear in the history, not the enterprise title that was
        // still in the field.
        assertFalse(Ui.texts(history).contains("拉萨测试科技有限公司"));
    }
}
