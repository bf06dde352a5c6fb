/*
 * Runs a withdrawal from the wallet balance to a bank card. The card comes from the launching
 * intent. AccountPresenter loads the user and then the fee rules, while a watcher keeps the amount
 * to at most two decimals and replaces the balance text with a fee preview. Pressing apply
 * validates the amount and card and calls updateUserInfo. The JSON reply in onCheckResult leads,
 * possibly after a confirm dialog, to a pay-password check, a PayFragment for the password, and
 * then submitRecharge. onPaySuccess hands the amount and card to the success screen and closes
 * this one.
 */
package com.drareNix.tingche.depositlibrary;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.depositlibrary.contract.DepositContract;
import com.drareNix.tingche.depositlibrary.bean.BankCard;
import com.drareNix.tingche.depositlibrary.bean.ExchangeBean;
import com.drareNix.tingche.depositlibrary.presenter.AccountPresenter;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.ui.fragment.PayFragment;
import com.drareNix.tingche.utils.NumberUtils;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.drareNix.tingche.utils.input.SimpleTextWatcher;
import com.drareNix.tingche.view.PayPwdView;
import com.drareNix.tingche.utils.ToastUtils;
import com.qhzhtc.tingche.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */

@Route(path = "/depositlibrary/DepositActivity")
public class DepositActivity extends BaseMvpActivity<AccountPresenter> implements DepositContract.DepositView, PayPwdView.PasswordInputListener {
    /**
     * Amount from the last check reply in onCheckResult; it becomes the extra_content argument of
     * the PayFragment.
     */
    private String money;
    @BindView(R.color.greenyellow)
    EditText price;//金额
    @BindView(R.color.grey_font_x)
    Button pay;//申请提现
    @BindView(R.color.grey_font_hint)
    TextView choiseCard;//选择银行卡
    @BindView(R.color.grey_font)
    TextView depositCommit;//全部提现
    @BindView(R.color.grey_font_d)
    LinearLayout choiseBankCard;
    @BindView(R.color.grey_edit_stroke)
    TextView surplusMn;//剩余现金

    private AccountPresenter accountPresenter;

    private PayFragment payFragment;
    /**
     * Stays null until showExchange gets a non-null value; while it is null, neither the fee
     * preview nor withdraw-all does anything.
     */
    private ExchangeBean exchange;
    /**
     * Set only from the intent's bankCard parcelable; the apply button refuses to proceed while it
     * is null.
     */
    private BankCard selectedCard;
    /**
     * Set by showUser; until then the balance text shows 0 and the over-balance check on apply is
     * skipped.
     */
    private User user;

    /**
     * Also brings back the withdraw-all button that a typed amount hides; does nothing before the
     * user is loaded.
     */
    private void showBalance() {
        if(user != null){
            depositCommit.setVisibility(View.VISIBLE);
            surplusMn.setText(String.format(Locale.getDefault(), "当前钱包余额%s元", user.getZhye()));
        }
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_deposit);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(com.drareNix.tingche.depositlibrary.R.color.app_themeColor));
        accountPresenter = new AccountPresenter(getApplicationContext());
        accountPresenter.attachView(this);
        initViews();
    }

    @Override
    public void showExchange(ExchangeBean exchangeBean) {
        dismissProgressDialog();
        // A null reply keeps any fee rules received earlier.
        if (exchangeBean != null) {
            exchange = exchangeBean;
        }
    }

    @Override
    public void showUser(User user) {
        this.user = user;
        // Fee rules are requested only after the user has arrived, so they always load second.
        accountPresenter.loadExchangeRate();
        showBalance();
    }

    @Override
    public void onPaySuccess(String s) {
        dismissProgressDialog();
        // payFragment is still null if the password pad was never opened.
        if (payFragment != null) {
            payFragment.dismiss();
        }
        Bundle bundle = new Bundle();
        // The keys price and bankCard carry the amount field and the selected card to the success
        // screen.
        bundle.putString("price", price.getText().toString());
        bundle.putParcelable("bankCard", selectedCard);
        ARouter.getInstance().build("/depositlibrary/DepositSuccessActivity").with(bundle).navigation();
        finish();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
        if (payFragment != null) {
            // Clears the pad so the next attempt starts empty; a message that comes before any pad
            // exists only shows the toast.
            payFragment.clearPassword();
        }
    }

    @Override
    public void onPasswordEntered(String s) {
        // Submits the typed amount with the card's number, holder name and account bank, then
        // closes the pad. selectedCard is non-null here because apply will not start without it.
        accountPresenter.submitRecharge(AppInfo.getInstance().getUserId(), price.getText().toString(), selectedCard.getBankcard(), selectedCard.getRealname(), selectedCard.getAccountbank());
        payFragment.dismiss();
    }


    @Override
    public void onCheckResult(String result) {
        dismissProgressDialog();
        try {
            // Expects a data object holding check, money and servicecharge; bad JSON or a missing
            // key is reported through CrashHelper, and neither a dialog nor the password step
            // follows.
            JSONObject json = new JSONObject(result);
            JSONObject data = json.getJSONObject("data");
            int check = data.getInt("check");
            money = data.getString("money");
            double servicecharge = data.getDouble("servicecharge");
            if (check == 1) {//可提现金额充足，进行下一步操作
                verifyPayPassword();
            } else {

                // Tells the user the fee is not covered and gives the current maximum; confirming
                // still goes on to the password check. With servicecharge 2 and money "98" the
                // text shows ¥2.00 and ¥98.
                String format = String.format(Locale.getDefault(), "剩余零钱不足以支付提现手续费¥%.2f,当前最大可提现金额为¥%s", servicecharge, money);
                ToastUtils.getInstance().showDialog(this, format,
                        getResources().getString(R.string.cancel),
                        getResources().getString(R.string.right),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                verifyPayPassword();
                                dialog.dismiss();
                            }
                        });
            }
        } catch (JSONException e) {
            CrashHelper.reportException(e);
        }
    }

    @Override
    public void onVerifyCode(String verify) {
        // Passes the verify code, with the current user id, to changePassword.
        accountPresenter.changePassword(AppInfo.getInstance().getUserId(), verify);
    }

    public void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.deposit_title));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedCard = bundle.getParcelable("bankCard");
            if (selectedCard != null) {
                // Keeps the last four characters of the card number for the label, so the number
                // needs at least four; "6222001234" gives "1234".
                String account = selectedCard.getBankcard().substring(selectedCard.getBankcard().length() - 4, selectedCard.getBankcard().length());
                choiseCard.setText(String.format(Locale.getDefault(), "到账银行%s卡(%s)", selectedCard.getBankName(), account));
                // A card passed in locks the card row; without extras the row stays tappable, and
                // with extras but no card its state is left as laid out.
                choiseBankCard.setEnabled(false);
            }
        } else {
            choiseBankCard.setEnabled(true);
        }

        accountPresenter.loadUserInfo(AppInfo.getInstance().getUserId());
        // Shows a balance of 0 until showUser calls showBalance with the real figure.
        surplusMn.setText(String.format(Locale.getDefault(), "当前钱包余额%s元", 0));
        price.addTextChangedListener(new SimpleTextWatcher(price) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the text to two digits after the point: "12.345" becomes "12.34", with the
                // cursor at the end.
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    price.setText(s);
                    price.setSelection(s.length());
                }
                // A lone point becomes "0.", with the cursor after it.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    price.setText(s);
                    price.setSelection(2);
                }

                // A leading zero may be followed only by a point, so typing "05" resets the field
                // to "0".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        price.setText(s.subSequence(0, 1));
                        price.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or zero amounts bring back the balance text. Otherwise the fee is amount ×
                // rate / 100, computed with scale 2 and raised to min_charge. For 200 at rate 0.6
                // with a lower minimum it is 1.20, shown with the rate as 0.60%.
                if (!s.toString().trim().equals(".")) {
                    if (StringUtils.isEmptyOrZero(s.toString())) {
                        showBalance();
                    } else if (exchange != null) {
                        depositCommit.setVisibility(View.GONE);
                        //手续费不低于最低手续费
                        double cost = NumberUtils.multiplyScaled(s.toString(), String.valueOf(exchange.getService_charge() / 100.0), 2);
                        if (cost < exchange.getMin_charge()) {
                            cost = exchange.getMin_charge();
                        }
                        surplusMn.setText(String.format(Locale.getDefault(), "额外扣除¥%.2f手续费(费率%.2f%%)", cost, exchange.getService_charge()));
                    }
                }
            }
        });
    }


    @OnClick({R.id.pay, R.id.deposit_commit, R.id.choise_bank_card})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The checks run in order: empty amount, no card, amount above the balance, then amount
        // not above zero. The balance check is skipped until user is loaded.
        if (id == R.id.pay) {//申请提现
            if (StringUtils.isEmpty(price)) {
                showToast(getResources().getString(R.string.deposit_input_mn));
            } else if (selectedCard == null) {
                showToast(getResources().getString(R.string.choise_target_bank_card));
            } else if (user != null && Double.parseDouble(price.getText().toString()) > Double.parseDouble(user.getZhye())) {
                showToast(getResources().getString(R.string.deposit_money_no));
            } else if(Double.parseDouble(price.getText().toString()) <= 0.0){
                showToast(getResources().getString(R.string.deposit_money_condition));
            }else {
                // Only when all four checks pass are the amount and user id handed to the
                // presenter.
                accountPresenter.updateUserInfo(AppInfo.getInstance().getUserId(), price.getText().toString());
            }
        } else if (id == R.id.deposit_commit && user != null && exchange != null) {//全部提现
            // Withdraw-all fills in the balance minus balance × rate, raised to the minimum charge.
            // With 50 at 0.6% and a lower minimum the fee is 0.3, which leaves 49.7.
            double cost = NumberUtils.multiplyScaled(user.getZhye(), String.valueOf(exchange.getService_charge() / 100.0), 2);
            if (cost < exchange.getMin_charge()) {
                cost = exchange.getMin_charge();
            }
            // The subtraction is done on decimal strings. Setting the text fires the watcher, so
            // the fee preview for the new amount appears at once.
            String amount = NumberUtils.subtractDecimal(user.getZhye(), String.valueOf(cost));
            price.setText(amount);
            price.setSelection(amount.length());
        } else if (id == R.id.choise_bank_card) {//选择银行卡
            RouteNavigator.getInstance().navigate("/depositlibrary/BankListActivity");
        }
    }

    private void verifyPayPassword() {
        // Without a stored user_pay_pass key, the user is offered the phone verification screen
        // instead of the pad, and the withdrawal stops here.
        if(!SpUtils.hasKey(DepositActivity.this, "user_pay_pass")){
            ToastUtils.getInstance().showDialog(DepositActivity.this,getResources().getString(R.string.payemnt_setting_password),
                    getResources().getString(R.string.cancel),
                    getResources().getString(R.string.right),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RouteNavigator.getInstance().navigate("/app/VerificationPhoneNumActivity");
                            dialog.dismiss();
                        }
                    });
            return;
        }
        // The pad shows money from the last check reply and reports the entered password back
        // through this activity as its callback.
        Bundle bundle = new Bundle();
        bundle.putString("extra_content", money);
        payFragment = new PayFragment();
        payFragment.setArguments(bundle);
        payFragment.setInputCallback(this);
        payFragment.show(getSupportFragmentManager(), "Pay");
    }

    @Override
    protected void onDestroy() {
        // The null check covers a presenter that initContent never created; detaching comes before
        // super.onDestroy.
        if (accountPresenter != null) {
            accountPresenter.detachView();
        }
        super.onDestroy();
    }
}
