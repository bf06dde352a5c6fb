/*
 * Fills the success screen from the starting intent and closes on the commit button. The amount
 * goes through the yuan_3 format, and the card line is shown only when a BankCard extra is
 * present.
 */
package com.drareNix.tingche.depositlibrary;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.depositlibrary.bean.BankCard;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.qhzhtc.tingche.R;

import java.util.Locale;

/**
 * 提现成功：显示 DepositActivity 交来的提现金额（"price"）和到账银行卡（"bankCard"）。
 */
@Route(path = "/depositlibrary/DepositSuccessActivity")
public class DepositSuccessActivity extends BaseActivity {

    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.bank_card)
    TextView bankCard;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_deposit_success);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.deposit_title));
        price.setText(String.format(getString(R.string.yuan_3), getIntent().getStringExtra("price")));
        // Without this extra the bank-card view keeps the layout's text.
        BankCard card = getIntent().getParcelableExtra("bankCard");
        if (card != null) {
            // As on the withdrawal screen: the bank and the card's last four digits.
            String account = card.getBankcard().substring(card.getBankcard().length() - 4);
            // For bank name X and account 1234 the line reads "到账银行X卡(1234)"; the card number
            // needs at least four characters or substring throws.
            bankCard.setText(String.format(Locale.getDefault(), "到账银行%s卡(%s)", card.getBankName(), account));
        }
    }

    /**
     * Commit only closes the screen.
     */
    @OnClick(R.id.commit)
    public void onViewClicked(View view) {
        finish();
    }
}
