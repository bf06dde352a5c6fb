/*
 * Fills the detail views from the Invoice passed as a parcelable under "invoice" and, on
 * onViewClicked, opens InvoiceRecordListActivity with that invoice's id under "accid".
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareNix.tingche.mode.bean.Invoice;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.qhzhtc.tingche.R;

/**
 * 开票记录详情（extra "invoice"），开票明细进入该申请的交易列表
 */
public class InvoiceHistoryDetailsActivity extends BaseActivity {
    TextView enterprise;
    TextView personal;
    TextView invoicesRaised;
    TextView paragraph;
    TextView content;
    TextView price;
    TextView phone;
    TextView address;
    TextView email;
    TextView time;
    LinearLayout detailsLayout;
    /**
     * Set in initContent and read again by onViewClicked, so the click must come after
     * initContent.
     */
    private Invoice invoice;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_invoice_history_details);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.invoice_history_details_title));
        // The starting intent must carry an Invoice under "invoice", as every line below reads
        // from it.
        invoice = getIntent().getParcelableExtra("invoice");
        // Only the exact string "0" counts as enterprise and shows the enterprise label; "1", any
        // other value or null shows the personal one.
        boolean isEnterprise = "0".equals(invoice.getInvoiceType());
        enterprise.setVisibility(isEnterprise ? View.VISIBLE : View.GONE);
        personal.setVisibility(isEnterprise ? View.GONE : View.VISIBLE);
        invoicesRaised.setText(invoice.getUsername());
        paragraph.setText(invoice.getDuty());
        content.setText(invoice.getContent());
        // The amount is shown right after the element string, with no space or formatting.
        price.setText(getString(R.string.element) + invoice.getAmount());
        phone.setText(invoice.getPhone());
        address.setText(invoice.getAddress());
        email.setText(invoice.getEmail());
        time.setText(invoice.getTime());
    }

    public void onViewClicked() {
        Intent intent = new Intent(this, InvoiceRecordListActivity.class);
        IntentUtils.putExtra(intent, "accid", invoice.getId());
        startActivity(intent);
    }
}
