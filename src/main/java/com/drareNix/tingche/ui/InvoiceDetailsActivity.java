/*
 * Collects invoice details for one transaction and posts them to the server. initContent inflates
 * the layout and attaches an InvoiceContentPresenter, then reads the transaction id and amount
 * from the launching intent and asks the presenter for the list of invoice contents, which comes
 * back through showInvoiceContents and onPostageLoaded. The enterprise and personal radio buttons
 * switch which input rows are visible, and the electronic and paper panels set invoiceType.
 * Tapping submit checks the inputs for the chosen head, builds a JSON body from them and posts it,
 * closing the screen when the server reports success.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.contract.InvoiceContract;
import com.drareNix.tingche.presenter2.InvoiceContentPresenter;
import com.drareNix.tingche.mode.bean.InvoiceContentBean;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.DateCompareUtils;
import com.drareNix.tingche.utils.HttpClient;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.TextSpanUtils;
import com.drareNix.tingche.utils.input.SimpleTextWatcher;
import com.drareNix.tingche.view.Address;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.listener.AddressSelectCallback;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.drareNix.tingche.view.popupwindow.CityPickerPopupWindow;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceDetailsActivity extends BaseMvpActivity<InvoiceContentPresenter> implements CompoundButton.OnCheckedChangeListener, InvoiceContract.View2, AddressSelectCallback, CarPlatePicker.CarPickerListener {

    @BindView(R.id.account)
    EditText account;

    @BindView(R.id.address)
    EditText address;
    /**
     * Amount read from the intent extra "amount"; it is shown after the currency label and sent
     * unchanged in the request.
     */
    private String amount;
    /**
     * Created on the first non-empty content list and reused after that; until then it is null and
     * tapping the content row does nothing.
     */
    private CarPlatePicker choicePicker;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.electronDetail)
    LinearLayout electronDetail;

    @BindView(R.id.electronLayout)
    LinearLayout electronLayout;

    @BindView(R.id.email)
    EditText email;

    @BindView(R.id.enterprise)
    RadioButton enterprise;

    @BindView(R.id.headType)
    RadioGroup headType;

    @BindView(R.id.invoiceLab)
    TextView invoiceLab;

    @BindView(R.id.invoicesRaised)
    EditText invoicesRaised;

    @BindView(R.id.view_line_1)
    View line01;

    @BindView(R.id.view_line_2)
    View line02;

    @BindView(R.id.linear_account_bank)
    LinearLayout linearAccountBank;

    @BindView(R.id.linear_paragraph)
    LinearLayout linearParagrph;

    @BindView(R.id.linear_person)
    LinearLayout linearPerson;

    @BindView(R.id.linear_raised)
    LinearLayout linearRaised;
    private CityPickerPopupWindow popupWindow;

    @BindView(R.id.pagerLayout)
    LinearLayout pagerLayout;

    @BindView(R.id.paragraph)
    EditText paragraph;

    @BindView(R.id.person_name)
    EditText personName;

    @BindView(R.id.personal)
    RadioButton personal;

    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.remarks)
    EditText remarks;
    /**
     * Transaction id read from the intent extra "transID" and sent as "accid".
     */
    private String transId;
    private String recordId;

    @BindView(R.id.submit)
    LinearLayout submit;
    /**
     * 0 for the electronic panel and 1 for the paper panel, sent as "type"; it starts at 0 to
     * match the electronic panel that initData selects.
     */
    private int invoiceType = 0;

    /**
     * Replaced by whatever code the presenter hands to onPostageLoaded.
     */
    private String payCode = "0";

    /**
     * True below 16 characters, so a 16-digit account passes and a 15-character entry is rejected.
     */
    private boolean isAccountTooShort(Editable editable) {
        return editable.toString().length() < 16;
    }

    /**
     * Highlights the paper panel and its children when isPag is true, otherwise the electronic
     * panel, and hides the electronic details row for paper. Children are matched by index using
     * the paper panel's count, so the electronic panel must have at least as many children. Only
     * the paper label gets the theme-colour span.
     */
    private void selectInvoiceType(boolean isPag) {
        this.pagerLayout.setSelected(isPag);
        this.electronLayout.setSelected(!isPag);
        int childCount = this.pagerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.pagerLayout.getChildAt(i).setSelected(isPag);
            this.electronLayout.getChildAt(i).setSelected(!isPag);
        }
        // 8 and 0 are View.GONE and View.VISIBLE; the same values are used in setPersonalLayout.
        this.electronDetail.setVisibility(isPag ? 8 : 0);
        if (isPag) {
            this.invoiceLab.setText(getString(R.string.invoice_lab_1));
            TextSpanUtils.setThemeColorSpan(this, this.invoiceLab, 28);
        } else {
            this.invoiceLab.setText(getString(R.string.invoice_lab_2));
        }
    }

    private void initData() {
        this.transId = IntentUtils.getStringExtra(getIntent(), "transID");
        this.amount = IntentUtils.getStringExtra(getIntent(), "amount");
        this.price.setText(getString(R.string.element) + this.amount);
        // The listeners are registered before enterprise is checked so that, if the check changes
        // state, onCheckedChanged lays out the enterprise rows before the user sees them.
        this.enterprise.setOnCheckedChangeListener(this);
        this.personal.setOnCheckedChangeListener(this);
        this.enterprise.setChecked(true);
        selectInvoiceType(false);
        // Needs the presenter created in initContent; the reply arrives in showInvoiceContents.
        this.presenter.loadContentList();
    }

    /**
     * Restricts the duty paragraph to the characters of the input_number_character string resource
     * and keeps its text upper-case and capped at 20.
     */
    private void initParagraphInput() {
        this.paragraph.setKeyListener(new DigitsKeyListener() {
            @Override // android.text.method.DigitsKeyListener
            @NonNull
            protected char[] getAcceptedChars() {
                return InvoiceDetailsActivity.this.getResources().getString(R.string.input_number_character).toCharArray();
            }

            @Override // android.text.method.DigitsKeyListener, android.text.method.KeyListener
            public int getInputType() {
                return 128;
            }
        });
        // Upper-cases the duty paragraph and drops the last character once it exceeds 20
        this.paragraph.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // The watcher detaches itself before setText, because setText would otherwise
                    // call afterTextChanged again and recurse; it re-attaches once the text is
                    // replaced.
                    InvoiceDetailsActivity.this.paragraph.removeTextChangedListener(this);
                    String string = s.toString().toUpperCase();
                    // Only one character is cut per change: typing a 21st character onto 20 keeps
                    // the first 20, upper-cased.
                    if (s.length() > 20) {
                        string = string.substring(0, string.length() - 1);
                    }
                    InvoiceDetailsActivity.this.paragraph.setText(string);
                    // setText puts the cursor at the start, so it is moved back to the end for
                    // further typing.
                    InvoiceDetailsActivity.this.paragraph.setSelection(string.length());
                    InvoiceDetailsActivity.this.paragraph.addTextChangedListener(this);
                }
            }
        });
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_invoice);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        // The presenter is created and attached before initData because initData calls
        // loadContentList on it.
        this.presenter = new InvoiceContentPresenter();
        this.presenter.attachView(this);
        showNavigationBar(false);
        this.navigationBar.setTitle(getString(R.string.electronic_invoice));
        initData();
        initParagraphInput();
    }

    @Override
    public void onDataEmpty() {
    }

    @Override
    public void onAddressSelected(Address address) {
        this.popupWindow.dismiss();
        String str = this.popupWindow.getCurrentProvince() + this.popupWindow.getCurrentCity() + this.popupWindow.getCurrentArea();
        String currentProvince = this.popupWindow.getCurrentProvince();
        String currentCity = this.popupWindow.getCurrentCity();
        String currentArea = this.popupWindow.getCurrentArea();
    }

    @Override
    public void onWheelChosen(WheelChoiceView view) {
        // The picked item from the content picker becomes the invoice content.
        this.content.setText(view.getSeletedItem());
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both radio buttons share this listener and each change fires it, so it reads the
        // personal button instead of isChecked to reach the same layout whichever button reports.
        if (this.personal.isChecked()) {
            setPersonalLayout(true);
        } else {
            setPersonalLayout(false);
        }
    }

    @Override
    public void onPostageLoaded(String code) {
        // Keeps the postage code handed back by the presenter.
        this.payCode = code;
        String.format(Locale.getDefault(), getResources().getString(R.string.invoice_pager_paymenr_lab), StringUtils.defaultIfEmpty(code, "12"));
    }

    @Override
    public void showInvoiceContents(List<InvoiceContentBean> beans) {
        // A null or empty list leaves the content row and the picker untouched, but
        // loadInvoiceContent is requested after every reply either way.
        if (beans != null && beans.size() > 0) {
            // With a single option the content is filled in directly; the picker still receives
            // the list so the user can reopen it.
            if (beans.size() == 1) {
                this.content.setText(beans.get(0).getContent());
            }
            if (this.choicePicker == null) {
                this.choicePicker = new CarPlatePicker(this.activityContext);
            }
            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                arrayList.add(beans.get(i).getContent());
            }
            this.choicePicker.setData(arrayList, 0);
        }
        this.presenter.loadInvoiceContent();
    }

    /**
     * true shows only the personal-name row; false shows the title, duty paragraph and bank
     * account rows with both divider lines and hides the personal row.
     */
    public void setPersonalLayout(boolean isAddItem) {
        this.linearParagrph.setVisibility(isAddItem ? 8 : 0);
        this.linearRaised.setVisibility(isAddItem ? 8 : 0);
        this.line01.setVisibility(isAddItem ? 8 : 0);
        this.line02.setVisibility(isAddItem ? 8 : 0);
        this.linearAccountBank.setVisibility(isAddItem ? 8 : 0);
        this.linearPerson.setVisibility(isAddItem ? 0 : 8);
    }

    /**
     * The paper and electronic panels switch invoiceType and the highlight, the content row opens
     * the picker once it exists, and submit checks the inputs in order, stopping at the first
     * failure with a toast.
     */
    @OnClick({R.id.content, R.id.submit, R.id.electronLayout, R.id.pagerLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pagerLayout:
                this.invoiceType = 1;
                selectInvoiceType(true);
                return;
            case R.id.content:
                if (this.choicePicker != null) {
                    this.choicePicker.show();
                    this.choicePicker.setOnChoiceListener(this);
                    return;
                }
                return;
            case R.id.submit:
                // An enterprise head needs a title, a duty paragraph and at least 3 paragraph
                // characters; a personal head needs a name.
                if (this.enterprise.isChecked() || this.personal.isChecked()) {
                    if (this.enterprise.isChecked()) {
                        if (StringUtils.isInputEmpty(this.invoicesRaised)) {
                            showToast(getString(R.string.invoices_raised));
                            return;
                        } else if (StringUtils.isInputEmpty(this.paragraph)) {
                            showToast(getString(R.string.duty_paragraph));
                            return;
                        } else if (this.paragraph.getText().length() < 3) {
                            showToast(getString(R.string.duty_paragraph_right));
                            return;
                        }
                    } else if (StringUtils.isInputEmpty(this.personName)) {
                        showToast(getResources().getString(R.string.invoice_personal_name));
                        return;
                    }
                    // The bank account is optional: an empty field skips the length check
                    // entirely.
                    if (this.enterprise.isChecked() && !TextUtils.isEmpty(this.account.getText().toString()) && isAccountTooShort(this.account.getText())) {
                        showToast(getString(R.string.input_bank_account));
                        return;
                    }
                    // The email field accepts either a mobile number or an email address, each
                    // judged by DateCompareUtils.
                    if (TextUtils.isEmpty(this.email.getText())) {
                        showToast(getString(R.string.input_phone_or_email));
                        return;
                    } else if (!DateCompareUtils.isMobile(this.email.getText().toString()) && !DateCompareUtils.isEmail(this.email.getText().toString())) {
                        showToast(getString(R.string.input_right_phone_or_email));
                        return;
                    } else {
                        try {
                            submitInvoice();
                            return;
                        } catch (JSONException e) {
                            // A JSON error while building the body is only printed, and no request
                            // is sent.
                            e.printStackTrace();
                            return;
                        }
                    }
                }
                // Reached only when neither head button is checked.
                showToast(getString(R.string.type_of_head_up));
                return;
            case R.id.electronLayout:
                this.invoiceType = 0;
                selectInvoiceType(false);
                return;
            default:
                return;
        }
    }

    /**
     * Shows a progress dialog, builds the request body from the current inputs and posts it; both
     * callbacks dismiss the dialog.
     */
    public void submitInvoice() throws JSONException {
        showProgressDialog(getString(R.string.loading));
        JSONObject json = new JSONObject();
        // hyid is the user id stored in shared preferences under "user_id".
        json.put("hyid", SpUtils.getString(this.activityContext, "user_id"));
        json.put("email", this.email.getText().toString().trim());
        // This field carries the head, "0" for enterprise and "1" for personal; the electronic or
        // paper choice goes separately as "type".
        json.put("invoiceType", this.enterprise.isChecked() ? "0" : "1");
        // The title is sent for the enterprise head and the personal name otherwise, because
        // switching head only hides rows and keeps their text.
        if (this.enterprise.isChecked()) {
            json.put("username", this.invoicesRaised.getText().toString().trim());
        } else {
            json.put("username", this.personName.getText().toString().trim());
        }
        // Likewise the duty paragraph, when filled in, and the bank account are sent only for the
        // enterprise head.
        if (this.enterprise.isChecked() && !StringUtils.isEmpty(this.paragraph.getText().toString().trim())) {
            json.put("duty", this.paragraph.getText().toString().trim());
        }
        json.put("amount", this.amount);
        if (this.enterprise.isChecked()) {
            json.put("bankAccount", this.account.getText().toString().trim());
        }
        json.put("accid", this.transId);
        json.put("id", this.recordId);
        json.put("type", String.valueOf(this.invoiceType));
        // The address is sent only when filled in.
        if (!TextUtils.isEmpty(this.address.getText())) {
            json.put("address", this.address.getText().toString());
        }
        HttpClient.postJson("/mobile/user/addInvoiceInfo", json.toString(), new ResultCallback<String>() {
            // A transport failure only closes the dialog, leaving the screen open with its inputs
            // so the user can submit again.
            @Override
            public void onError(Request request, Exception e) {
                InvoiceDetailsActivity.this.dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                InvoiceDetailsActivity.this.dismissProgressDialog();
                try {
                    // On success the screen finishes after the toast; otherwise the server's
                    // message is shown and the screen stays open.
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        InvoiceDetailsActivity.this.showToast(InvoiceDetailsActivity.this.getString(R.string.submit_success));
                        org.a.a.c.a.a_2.b().b("com.cb.notification.MAKE_INVOICE_SUCCESS");
                        InvoiceDetailsActivity.this.finish();
                    } else {
                        InvoiceDetailsActivity.this.showToast(JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    // Parsing failures are printed and leave the screen open.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The null check covers an activity destroyed before initContent created the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.detach();
        }
    }
}
