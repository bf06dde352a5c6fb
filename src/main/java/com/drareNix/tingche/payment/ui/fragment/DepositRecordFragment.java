package com.drareNix.tingche.payment.ui.fragment;

import android.widget.TextView;

import com.drareNix.tingche.payment.data.bean.RecordBean;

/**
 * 提现记录: the member's withdrawals to a bank card, paged as RechargeFragment; the remark names
 * the card and the service charge.
 */
public class DepositRecordFragment extends RechargeFragment {

    @Override
    protected String path() {
        return "/mobile/moneyback/moneyBackList";
    }

    @Override
    protected void bindRecord(RecordBean record, TextView title, TextView amount) {
        title.setText(record.getRemarks());
        amount.setText("- ¥" + record.getPayment());
    }
}
