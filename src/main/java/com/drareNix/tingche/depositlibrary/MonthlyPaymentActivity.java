/*
 * Lets a user buy monthly parking: they pick a yard, a vehicle plate, a start date and a number of
 * months, then pay by Alipay, WeChat or account balance. Clicks arrive in onViewClicked, which
 * either opens a picker or asks the ParkingPresenter to load yards, cars or monthly info. The
 * presenter's callbacks then fill the pickers and text views. The month_price passed to
 * onBalanceLoaded and the month index chosen in onWheelChosen together set amount, which each pay
 * request sends along with the month count. When a PAY_SUCCESS notification arrives, the page
 * opens the success screen with the values it is showing.
 */
package com.drareNix.tingche.depositlibrary;

import android.content.DialogInterface;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.application.CityDefaults;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.depositlibrary.bean.CarBean;
import com.drareNix.tingche.depositlibrary.bean.ParkingEntity;
import com.drareNix.tingche.depositlibrary.contract.ParkingContract;
import com.drareNix.tingche.depositlibrary.presenter.ParkingPresenter;
import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.ui.fragment.PayFragment;
import com.drareNix.tingche.utils.LogUtils;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.DateCompareUtils;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.NumberUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.drareNix.tingche.utils.pay.PayManager;
import com.drareNix.tingche.view.PayPwdView;
import com.drareNix.tingche.utils.ToastUtils;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.XKeyboardView;
import com.drareNix.tingche.view.listener.DateDialogListener;
import com.drareNix.tingche.view.dialog.TimePickerDialog;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.drareNix.tingche.view.DateResult;
import com.drareNix.tingche.view.datetime.DateConstants;
import com.drareNix.tingche.view.password.GridPasswordView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ParkingView to receive presenter callbacks and PasswordInputListener to receive
 * PayFragment input. It also implements CarPickerListener, so the month picker can report its
 * choice straight to onWheelChosen.
 */
@Route(path = "/depositlibrary/MonthlyPaymentActivity", extras = 32)
public class MonthlyPaymentActivity extends BaseMvpActivity<ParkingPresenter> implements ParkingContract.ParkingView, PayPwdView.PasswordInputListener, CarPlatePicker.CarPickerListener {

    @BindView(R2.id.pay_time)
    TextView payTime;
    @BindView(R2.id.ali_pay)
    CheckBox aliPay;
    @BindView(R2.id.wechat_pay)
    CheckBox wechatPay;
    @BindView(R2.id.bag_pay)
    CheckBox bagPay;
    @BindView(R2.id.balance)
    TextView balance;
    @BindView(R2.id.left_list)
    ViewStub viewStub;
    @BindView(R2.id.input_platNumber)
    TextView inputPlateNumber;
    @BindView(R2.id.payment_amount)
    TextView paymentAmount;
    @BindView(R2.id.startTime)
    TextView startTime;
    @BindView(R2.id.parkingName)
    TextView parkingName;
    /**
     * Created once in startPayment and reused on later payments; showMessage clears its password
     * whenever it exists.
     */
    private PayFragment payFragment;
    /**
     * Holds the 24 labels built by buildMonthOptions; the label at index i stands for i + 1
     * months.
     */
    private List<String> monthOptions;
    /**
     * Zero-based index into monthOptions. It starts at 0, so amount and the duration sent to pay
     * mean one month until the user picks another option.
     */
    private int selectedMonthIndex;

    private XKeyboardView keyboardView;
    private GridPasswordView plateNumberView;
    private LinearLayout keyboardLayout;
    private ImageView energyTypeImage;
    private LinearLayout deleteLayout;
    /**
     * Number of cells in the plate grid, either 7 or 8. It changes together with plateType, and
     * onPositionChanged uses it to decide which keyboard each position gets.
     */
    private int plateLength = 7;
    private RelativeLayout cancelKeyLayout;
    /**
     * Paired with plateLength by the toggles: type 1 goes with 7 cells and type 2 with 8.
     */
    private int plateType = 1;
    /**
     * Guards the one-time inflation of the keyboard ViewStub; a ViewStub can only be inflated
     * once, because it removes itself from its parent.
     */
    private boolean keyboardNotInitialized = true;
    /**
     * Stays 0 until onBalanceLoaded sets it, so amount stays 0 and the pay button shows a price
     * toast instead of paying.
     */
    private double monthPrice = 0;
    private int payMethod = 0;//支付方式：1 = 微信支付 0 = 支付宝支付 2 = 余额支付
    private CarPlatePicker platePicker;//车牌选择picker
    /**
     * Cache of the user's plates. The choiceVehicle click asks the presenter for cars only while
     * this list is empty.
     */
    private List<String> plateNumbers = new ArrayList<>();
    /**
     * Kept in the same order as the names given to yardPicker, so the wheel index picks the
     * matching YardBean.
     */
    private List<YardBean> yardBeans = new ArrayList<>();
    private CarPlatePicker yardPicker;//车场及月数选择picker
    /**
     * Empty until a yard is chosen; the pay click refuses to continue while it is empty.
     */
    private String yardId = "";
    private TimePickerDialog timePicker;//时间选择器
    /**
     * Total price sent to pay and shown in paymentAmount; recomputed from monthPrice whenever the
     * price or the month choice changes.
     */
    private double amount;

    @Override
    protected void initContent() {
        this.setContentLayout(R.layout.activity_monthly_payment);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.app_themeColor));
        this.showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.user_vip_payment));
        // The presenter is created and attached before initDefaults runs, so later clicks can call
        // it.
        presenter = new ParkingPresenter(this);
        presenter.attachView(this);
        initDefaults();
    }

    @Override
    public void onParkingLoaded(ParkingEntity entity) {
        // Clearing before addAll keeps repeated loads from piling duplicates into the list that
        // the wheel index reads from.
        yardBeans.clear();
        yardBeans.addAll(entity.getYardBeans());
        List<String> yardNames = new ArrayList<>();
        for (YardBean bean : yardBeans) {
            yardNames.add(bean.getCname());
        }
        // yardPicker is shared with the month-duration click. Each use resets its data and
        // listener, so whichever click came last decides what it shows and who receives the
        // choice.
        if (yardPicker == null) {
            yardPicker = new CarPlatePicker(activityContext);
        }
        yardPicker.setData(yardNames, 0);
        yardPicker.show();
        yardPicker.setListener(new CarPlatePicker.CarPickerListener() {
            @Override
            public void onWheelChosen(WheelChoiceView wheelChoiceView) {
                if (yardBeans != null && yardBeans.size() > 0) {
                    int index = wheelChoiceView.getSeletedIndex();
                    YardBean yardBean = yardBeans.get(index);
                    parkingName.setText(yardBean.getCname());
                    yardId = yardBean.getCkid();
                    // Picking a yard asks for that yard's monthly info; the price comes back
                    // through onBalanceLoaded and resets amount.
                    presenter.loadMonthlyInfo(AppInfo.getInstance().getUserId(), yardId);
                }
            }
        });
    }

    @Override
    public void onWheelChosen(WheelChoiceView wheelChoiceView) {
        if (monthOptions != null && monthOptions.size() > 0) {
            selectedMonthIndex = wheelChoiceView.getSeletedIndex();
            payTime.setText(monthOptions.get(selectedMonthIndex));
            // Multiplies the month price by the month count; for example, a price of 300 with
            // index 2 (3 months) gives amount 900.
            amount = NumberUtils.multiplyScaled(String.valueOf(monthPrice), String.valueOf(selectedMonthIndex + 1), 0);
            paymentAmount.setText(String.format(getResources().getString(R.string.yuan_2), amount));
        }
    }

    @Override
    public void onBalanceLoaded(String data) {
        dismissProgressDialog();
        // A null or empty response leaves the balance, price and amount as they were.
        if (data != null && !data.equals("")) {
            try {
                JSONObject jsonAccount = new JSONObject(data);
                double balanceValue = jsonAccount.getDouble("account_balance");
                // month_price is read as an int into a double. amount is the month price times the
                // currently selected month count, selectedMonthIndex + 1, so it stays in step with
                // the duration shown and sent to pay.
                monthPrice = jsonAccount.getInt("month_price");
                amount = NumberUtils.multiplyScaled(String.valueOf(monthPrice), String.valueOf(selectedMonthIndex + 1), 0);
                paymentAmount.setText(String.format(getResources().getString(R.string.yuan_2), amount));
                balance.setText(String.format(getResources().getString(R.string.available_balance_1), balanceValue));
            } catch (JSONException e) {
                CrashHelper.reportException(e);
            }
        }
    }

    @Override
    protected void onNotificationReceived(String name, Object obj) {
        super.onNotificationReceived(name, obj);
        // Builds the success screen's extras from the text views rather than the fields, so that
        // screen shows exactly what this page displayed.
        if (name.equals("com.cb.notification.PAY_SUCCESS")) {
            Bundle bundle = new Bundle();
            bundle.putString("plateNumber", inputPlateNumber.getText().toString());
            bundle.putString("start_time", startTime.getText().toString());
            bundle.putString("duration", payTime.getText().toString());
            bundle.putString("price", paymentAmount.getText().toString());
            ARouter.getInstance().build("/depositlibrary/MonthlyPaymentSuccessActivity").with(bundle).navigation();
        }
    }

    @Override
    public void onCarsLoaded(List<CarBean> data) {
        // Emptied before refilling so that a repeated load replaces the cached plates instead of
        // appending to them.
        plateNumbers.clear();
        if (!data.isEmpty() && data.size() > 0) {
            for (CarBean bean : data) {
                plateNumbers.add(bean.getPlate_number());
            }
            if (platePicker == null) {
                platePicker = new CarPlatePicker(activityContext);
            }
            platePicker.setData(plateNumbers, 0);
            platePicker.show();
            platePicker.setListener(plateChoiceListener);
        } else {
            // With no cars returned, the list stays empty, so the next choiceVehicle click asks
            // the presenter again.
            showToast("暂无车辆信息");
        }
    }

    @Override
    public void showMessage(String msg) {
        // Any message shown also wipes the digits typed into the pay fragment, so the user
        // re-enters the password.
        super.showMessage(msg);
        if (payFragment != null) {
            payFragment.clearPassword();
        }
    }

    @Override
    public void onPayResult(String data) {
        dismissProgressDialog();
        // The response's "data" string is handed to the SDK matching payMethod: 0 passes it to
        // Alipay payV2, and 1 parses it again as JSON for WeChat.
        try {
            JSONObject resultJson = new JSONObject(data);
            String result = resultJson.getString("data");
            if (payMethod == 0) {
                PayManager.getInstance(this).payV2(this, result);
            } else if (payMethod == 1) {
                PayManager.getInstance(this).wechatPay(new JSONObject(result));
            } else {//余额支付
                org.a.a.c.a.a_2.b().b("com.cb.notification.PAY_SUCCESS");
            }
        } catch (JSONException e) {
            CrashHelper.reportException(e);
        }

    }

    public void initDefaults() {
        // Builds the month list and checks Alipay to match payMethod's starting value of 0. It
        // also sets the start date to today in yyyy-MM-dd form.
        buildMonthOptions();
        aliPay.setChecked(true);
        startTime.setText(DateUtils.formatNow("yyyy-MM-dd"));
        payTime.setText(getResources().getString(R.string.default_pay));
    }

    /**
     * Called by PayFragment once the password is entered, which happens only on the balance path
     * through startPayment. It sends the same values as the direct pay call in onViewClicked, then
     * closes the fragment.
     */
    @Override
    public void onPasswordConfirmed(String pass) {
        // The duration sent is selectedMonthIndex + 1 and must match the month count used to
        // compute amount in onWheelChosen.
        presenter.pay(AppInfo.getInstance().getUserId(), yardId, inputPlateNumber.getText().toString(), startTime.getText().toString(), String.valueOf(selectedMonthIndex + 1), String.valueOf(amount), payMethod);
        payFragment.dismiss();
    }

    @Override
    public void onVerifyCode(String data) {
        // Forwards the code from the pay fragment to the presenter under the current user id.
        presenter.submitPayment(AppInfo.getInstance().getUserId(), data);
    }

    @Override
    protected String[] getRequiredPermissions() {
        // Returns the one notification name that onNotificationReceived reacts to.
        return new String[]{"com.cb.notification.PAY_SUCCESS"};
    }

    /**
     * Shared by onCarsLoaded and the choiceVehicle click; it copies the chosen plate into
     * inputPlateNumber.
     */
    private CarPlatePicker.CarPickerListener plateChoiceListener = new CarPlatePicker.CarPickerListener() {
        @Override
        public void onWheelChosen(WheelChoiceView wheelChoiceView) {
            if (plateNumbers != null && plateNumbers.size() > 0) {
                String platePhrase = wheelChoiceView.getSeletedItem();
                inputPlateNumber.setText(platePhrase);
            }
        }
    };

    private void setupListeners() {
        // Toggles between the two plate lengths, the same way switchPlateType does, but also shows
        // a toast naming the new type.
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (plateType == 1) {
                    plateNumberView.setmPasswordLength(8);
                    plateLength = 8;
                    energyTypeImage.setImageResource(R.drawable.unxinengyuan);
                    showToast(getResources().getString(R.string.car_type));
                    plateType = 2;
                } else {
                    plateNumberView.setmPasswordLength(7);
                    plateLength = 7;
                    energyTypeImage.setImageResource(R.drawable.xinengyuan);
                    showToast(getResources().getString(R.string.car_type1));
                    plateType = 1;
                }
            }
        });
        keyboardView.setIOnKeyboardListener(new XKeyboardView.KeyboardListener() {
            @Override
            public void onKeyInput(String output) {
                plateNumberView.appendPassword(output);
            }

            @Override
            public void onDelete() {
                // Delete on an empty plate closes the whole keyboard panel; otherwise it removes
                // one character.
                if(StringUtils.isBlank(plateNumberView.getPassWord())){
                    keyboardLayout.setVisibility(View.GONE);
                    keyboardView.setVisibility(View.GONE);
                    plateNumberView.setVisibility(View.GONE);
                }else{
                    plateNumberView.deletePassword();
                }
            }
        });
        plateNumberView.initInput();
        plateNumberView.setOnPasswordChangedListener(new GridPasswordView.PasswordChangeListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public boolean onPositionChanged(int len) {
                boolean consumed = true; //是否是最后一位了，也是控制是否继续分发事件
                if (len == 0) {
                    keyboardView.setKeyboard(new Keyboard(MonthlyPaymentActivity.this, R.xml.provice));
                    keyboardLayout.setVisibility(View.VISIBLE);
                    keyboardView.setVisibility(View.VISIBLE);
                    plateNumberView.setVisibility(View.VISIBLE);
                } else if (len >= 1 && len < 2) {
                    keyboardView.setKeyboard(new Keyboard(MonthlyPaymentActivity.this, R.xml.english));
                    keyboardView.setVisibility(View.VISIBLE);
                    plateNumberView.setVisibility(View.VISIBLE);
                } else if (len >= 2 && len < plateLength - 1) {
                    keyboardView.setKeyboard(new Keyboard(MonthlyPaymentActivity.this, R.xml.qwerty_without_chinese));
                    keyboardView.setVisibility(View.VISIBLE);
                    plateNumberView.setVisibility(View.VISIBLE);
                } else if (len >= plateLength - 1 && len < plateLength) {
                    keyboardView.setKeyboard(new Keyboard(MonthlyPaymentActivity.this, R.xml.qwerty));
                    keyboardView.setVisibility(View.VISIBLE);
                    plateNumberView.setVisibility(View.VISIBLE);
                } else {
                    keyboardLayout.setVisibility(View.GONE);
                    keyboardView.setVisibility(View.GONE);
                    plateNumberView.setVisibility(View.GONE);
                    // A full plate is copied into inputPlateNumber and the grid is cleared, so the
                    // next time the keyboard opens it starts at position 0.
                    inputPlateNumber.setText(plateNumberView.getPassWord());
                    plateNumberView.clearPassword();
                    consumed = false;
                }
                return consumed;

            }

            @Override
            public void onInputFinished(String psw) {
                Log.e("QuickPaymentActivity", "onInputFinish：" + psw);
            }
        });
        // Cancel throws away the partly typed plate and hides the keyboard panel.
        cancelKeyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plateNumberView.clearPassword();
                keyboardView.setVisibility(View.GONE);
                keyboardLayout.setVisibility(View.GONE);
                plateNumberView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The argument is the type being left, not the one being entered. Passing 1 gives 8 cells and
     * type 2; passing 2 gives 7 cells and type 1.
     */
    private void switchPlateType(int plateType) {
        if (plateType == 1) {
            plateNumberView.setmPasswordLength(8);
            plateLength = 8;
            energyTypeImage.setImageResource(R.drawable.unxinengyuan);
            this.plateType = 2;
        } else {
            plateNumberView.setmPasswordLength(7);
            plateLength = 7;
            energyTypeImage.setImageResource(R.drawable.xinengyuan);
            this.plateType = 1;
        }
    }

    /**
     * Inflates the stub and looks up its child views. This must run before setupListeners or any
     * use of keyboardView, because those fields stay null until then.
     */
    private void initKeyboardViews() {
        viewStub.inflate();
        keyboardView = findViewById(R.id.view_keyboard);
        plateNumberView = findViewById(R.id.gpvPlateNumber);
        keyboardLayout = findViewById(R.id.keyLayout);
        energyTypeImage = findViewById(R.id.change);
        deleteLayout = findViewById(R.id.linear_delete);
        cancelKeyLayout = findViewById(R.id.cancelKey);
        setupListeners();
    }

    /**
     * Runs only on the balance path. If the "user_pay_pass" flag is set, it opens PayFragment with
     * the amount. Otherwise it offers a dialog whose confirm button goes to phone verification.
     */
    public void startPayment() {
        if (SpUtils.getBoolean(this, "user_pay_pass")) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_content", String.valueOf(amount));
            if (payFragment == null) {
                payFragment = new PayFragment();
            }
            payFragment.setArguments(bundle);
            payFragment.setInputCallback(this);
            payFragment.show(getSupportFragmentManager(), "Pay");
        } else {
            ToastUtils.getInstance().showDialog(this, getResources().getString(R.string.payemnt_setting_password), getResources()
                    .getString(R.string.cancel), getResources().getString(R.string.right), new DialogInterface.OnClickListener() {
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
        }
    }

    /**
     * Replaces monthOptions with labels for 1 to 24 months and also returns the new list.
     */
    public List<String> buildMonthOptions() {
        monthOptions = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            monthOptions.add((i + 1) + "个月");
        }
        return monthOptions;
    }

    @OnClick({R2.id.time, R2.id.parkingName, R2.id.pay_time, R2.id.pay, R2.id.choiceVehicle, R2.id.input_platNumber, R2.id.wxLayout, R2.id.aliLayout, R2.id.bagLayout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.time) {
            if (timePicker == null) {
                timePicker = new TimePickerDialog(this);
            }
            // The picker starts at the current time, and its upper limit comes from
            // DateUtils.formatDateOffset(10).
            timePicker.setData(DateConstants.DATE, DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"), DateUtils.formatDateOffset(10), DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
            timePicker.show();
            timePicker.setOnDateSetListener(new DateDialogListener() {
                @Override
                public void onDateSelected(DateResult result) {
                    String startTimeValue = result.format(DateConstants.DATE);
                    // A date before today is rejected and the start time is blanked, which blocks
                    // the pay click until a new date is picked.
                    if (DateCompareUtils.isAfter(DateUtils.formatNow("yyyy-MM-dd"), startTimeValue, "yyyy-MM-dd")) {
                        showToast("时间选择有误");
                        startTime.setText("");
                    } else {
                        startTime.setText(startTimeValue);
                    }
                }
            });
        } else if (id == R.id.parkingName) {
            // Loads yards for the current city and district defaults; the result arrives in
            // onParkingLoaded.
            presenter.loadParkingList(CityDefaults.cityName, CityDefaults.districtName);
        } else if (id == R.id.pay_time) {
            if (yardPicker == null) {
                yardPicker = new CarPlatePicker(activityContext);
            }
            // Reuses yardPicker for the month options, so the yard listener that onParkingLoaded
            // set must be replaced here.
            yardPicker.setData(monthOptions, 0);
            yardPicker.show();
            // Month selection is handled by this activity's onWheelChosen.
            yardPicker.setListener(this);
        } else if (id == R.id.input_platNumber) {
            // The first click inflates the keyboard views; later clicks reuse them.
            if (keyboardNotInitialized) {
                keyboardNotInitialized = false;
                initKeyboardViews();
            }
            keyboardView.setKeyboard(new Keyboard(this, R.xml.provice));
            plateNumberView.setSelectedIndex(0);
            // Passing 2 always resets to the 7-cell plate type 1, whatever type was chosen before.
            switchPlateType(2);
        } else if (id == R.id.bagLayout) {
            // Balance payment can only be selected when LogUtils.isEnabled(this) is true;
            // otherwise the user gets a not-yet-available toast and payMethod is left unchanged.
            if (!LogUtils.isEnabled(this)) {
                showToast("暂未开放，敬请期待");
            } else {
                payMethod = 2;
                bagPay.setChecked(true);
                aliPay.setChecked(false);
                wechatPay.setChecked(false);
            }
        } else if (id == R.id.wxLayout) {
            payMethod = 1;
            wechatPay.setChecked(true);
            aliPay.setChecked(false);
            bagPay.setChecked(false);
        } else if (id == R.id.aliLayout) {
            payMethod = 0;
            aliPay.setChecked(true);
            wechatPay.setChecked(false);
            bagPay.setChecked(false);
        } else if (id == R.id.pay) {
            // Checks run in order: yard, plate, start date, duration, then a positive amount. Only
            // the first missing item is reported.
            if (StringUtils.isEmpty(yardId)) {
                showToast(getString(R.string.input_parking_name));
            } else if (StringUtils.isEmpty(inputPlateNumber.getText()
                    .toString())) {
                showToast(getResources().getString(R.string.input_monthly_plate_number));
            }
            else if (StringUtils.isEmpty(startTime.getText()
                    .toString())) {
                showToast(getResources().getString(R.string.input_monthly_start_time));
            } else if (StringUtils.isEmpty(payTime.getText()
                    .toString())) {
                showToast(getResources().getString(R.string.input_monthly_duration_time));
            } else if (amount <= 0) {
                showToast(getResources().getString(R.string.input_monthly_price_1));
            } else {
                // Balance payment asks for the payment password first and pays from
                // onPasswordConfirmed. Alipay and WeChat send the request at once and finish in
                // onPayResult.
                if (payMethod == 2) {
                    startPayment();
                } else {
                    presenter.pay(AppInfo.getInstance().getUserId(), yardId, inputPlateNumber.getText()
                            .toString(), startTime.getText()
                            .toString(), String.valueOf(selectedMonthIndex + 1), String.valueOf(amount), payMethod);
                }
            }
        } else if (id == R.id.choiceVehicle) {
            // Cars are loaded only while no plates are cached; otherwise the picker reopens with
            // the cached list.
            if (plateNumbers.size() == 0) {
                presenter.loadCars(AppInfo.getInstance().getUserId());
            } else {
                if (platePicker == null) {
                    platePicker = new CarPlatePicker(activityContext);
                }
                platePicker.setData(plateNumbers, 0);
                platePicker.show();
                platePicker.setListener(plateChoiceListener);
            }
        }
    }
}
