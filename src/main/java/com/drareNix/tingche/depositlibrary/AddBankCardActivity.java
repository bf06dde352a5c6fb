/*
 * Collects a cardholder name, card number, bank name and opening branch, then submits them as a
 * new bank card through DepositPresenter. As the card number is typed, a digit count of exactly
 * eight asks the presenter for the matching bank, and its answer arrives in showBankName to
 * prefill the bank field. The opening branch comes from an AddressPickerPopup whose choice arrives
 * in onConfirm. The presenter is created and attached in initContent and detached in onDestroy. A
 * successful add arrives in onAddSuccess, which closes the screen.
 */
package com.drareNix.tingche.depositlibrary;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.depositlibrary.contract.AddBankCardContract;
import com.drareNix.tingche.depositlibrary.presenter.DepositPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.BankCardUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.address.AddressPickerPopup;
import com.drareNix.tingche.utils.input.InputUtils;
import com.qhzhtc.tingche.R;

@Route(path = "/depositlibrary/AddBankCardActivity")
public class AddBankCardActivity extends BaseMvpActivity<DepositPresenter> implements TextWatcher, AddBankCardContract.AddBankCardView, AddressPickerPopup.AddressConfirmListener {
    @BindView(R.color.floralwhite)
    EditText addCardName;
    @BindView(R.color.font_list_disabled)
    EditText addCardNumber;
    @BindView(R.color.font_list_subtitle)
    EditText addCardChoiseBank;
    @BindView(R.color.font_list_title)
    TextView addCardOpenBank;
    private AddressPickerPopup bankPicker;
    private DepositPresenter depositPresenter;


    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_add_bank_card);
        depositPresenter = new DepositPresenter(activityContext);
        depositPresenter.attachView(this);
        initViews();
        initCardNumberInput();
    }

    @Override
    public void showBankName(String depositInfo) {
        // Only the text before the first middle dot is kept, so a reply "A·B" fills in just "A".
        if (depositInfo.contains("·")) {
            depositInfo = depositInfo.split("·")[0];
        }
        // A reply containing 未 leaves the field as it is, so any bank the user typed stays.
        if (!depositInfo.contains("未")) {
            addCardChoiseBank.setText(depositInfo);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Spaces from the card format are stripped before counting. The lookup runs each time the
        // count lands on exactly eight, whether by typing or by deleting back to it, not on every
        // keystroke.
        String bankcard = addCardNumber.getText().toString().trim().replaceAll("\\s*", "");
        if (bankcard.length() == 8) {
            depositPresenter.loadDepositInfo(bankcard);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onConfirm(String open) {
        addCardOpenBank.setText(open);
    }

    @OnClick({R.id.commit, R.id.add_bank_card_open_bank})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.commit) {//提交
            // Checks stop at the first failure, each with its own toast, in this order: name,
            // number present, number valid, bank, branch.
            if (StringUtils.isEmpty(addCardName.getText().toString())) {
                showToast(getResources().getString(R.string.input_add_bank_card_name));
                return;
            }
            if (StringUtils.isEmpty(addCardNumber.getText().toString())) {
                showToast(getResources().getString(R.string.input_add_bank_card_number));
                return;
            }

            // The space-free number is what gets validated and submitted; the field itself keeps
            // its format spaces.
            String bankcard = addCardNumber.getText().toString().replaceAll(" ","");
            if (!BankCardUtils.isValid(bankcard)) {//验证银行卡号
                showToast(getResources().getString(R.string.input_add_right_bank_card_number));
                return;
            }

            if (StringUtils.isEmpty(addCardChoiseBank.getText().toString())) {
                showToast(getResources().getString(R.string.choise_not_bank_card));
                return;
            }
            if (StringUtils.isEmpty(addCardOpenBank.getText().toString())) {
                showToast(getResources().getString(R.string.input_add_bank_card_open_bank));
                return;
            }
            depositPresenter.submitDeposit(AppInfo.getInstance().getUserId(),addCardName.getText().toString(), bankcard, addCardChoiseBank.getText().toString(), addCardOpenBank.getText().toString());
        } else if (id == R.id.add_bank_card_open_bank) {//开户银行
            // The picker is built on the first tap and reused afterwards; the listener is set
            // again after each show.
            if (bankPicker == null) {
                bankPicker = new AddressPickerPopup(this);
            }
            bankPicker.show();
            bankPicker.setListener(this);
        }
    }

    public void initCardNumberInput() {
        // Applies the card grouping format, then registers this activity so afterTextChanged sees
        // each edit.
        InputUtils.applyCardNumberFormat(addCardNumber);
        addCardNumber.addTextChangedListener(this);
    }

    public void initViews() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(com.drareNix.tingche.depositlibrary.R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.add_bank_card_title));
    }

    @Override
    public void onAddSuccess() {
        dismissProgressDialog();
        // The path string passed here is the same key BankListActivity matches in
        // onNotificationReceived and returns from getRequiredPermissions.
        org.a.a.c.a.a_2.b().b("/depositlibrary/notification/BankListActivity");
        finish();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy makes the presenter drop its view; the null check
        // covers a presenter that was never created.
        if (depositPresenter != null) {
            depositPresenter.detachView();
        }
        super.onDestroy();
    }
}
