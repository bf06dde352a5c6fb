/*
 * Shows a parking-space booking screen. The park and log beans passed in the intent fill the
 * garage, space, address, member and unit-price fields, and the start time defaults to the current
 * minute. A custom plate keyboard feeds a grid input whose cursor position picks the key layout,
 * and the finished plate is copied into plateNo. Picking a start or end time in the date dialog
 * recomputes the total as unit price times rounded-up hours and stores it on mapPark. Submit posts
 * the booking straight to the server, while guarantee opens the pay-type popup, whose callbacks
 * either finish the screen or restore the status bar.
 */
package com.drareNix.tingche.ui;

import android.inputmethodservice.Keyboard;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.DateCompareUtils;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.DialogUtils;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.view.DateResult;
import com.drareNix.tingche.view.XKeyboardView;
import com.drareNix.tingche.view.listener.DateDialogListener;
import com.drareNix.tingche.view.datetime.DateConstants;
import com.drareNix.tingche.view.password.GridPasswordView;
import com.drareNix.tingche.view.popupwindow.PayTypePopupWindow;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.a.a.c.a.a_2;
import org.json.JSONObject;

/**
 * Implements the popup's PayCallback so the guarantee flow can report payment through onPaid and
 * dismissal through onDismiss.
 */
public class ReserveParkActivity extends BaseActivity implements PayTypePopupWindow.PayCallback {
    @BindView(R.id.garageName)
    TextView garageName;
    @BindView(R.id.parkNo)
    TextView parkNo;
    @BindView(R.id.garageAddress)
    TextView garageAddress;
    @BindView(R.id.vipnumber)
    TextView vipnumber;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.plateNo)
    TextView plateNo;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.guarantee)
    Button guarantee;
    @BindView(R.id.gpvPlateNumber)
    GridPasswordView gpvPlateNumber;
    @BindView(R.id.view_keyboard)
    XKeyboardView viewKeyboard;
    @BindView(R.id.keyLayout)
    LinearLayout keyLayout;
    @BindView(R.id.totalprice)
    TextView totalprice;
    @BindView(R.id.delete)
    LinearLayout delete;
    @BindView(R.id.cancelKey)
    RelativeLayout cancelKey;
    @BindView(R.id.change)
    ImageView change;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * Flipped between 1 and 2 by the plate-type toggle and by applyCarType, and always changed
     * together with plateLength.
     */
    private int carType = 1;//1蓝牌，2绿牌
    /**
     * Read by the plate keyboard to decide which position holds the last character and when input
     * is complete.
     */
    private int plateLength = 7;// 7普通车，8新能源
    /**
     * Supplies the name, address and unit price, and receives the computed total; it is handed to
     * the pay popup and, after a successful booking, to a_2.
     */
    private MapPark mapPark;
    /**
     * Created on the first guarantee click and reused afterwards.
     */
    PayTypePopupWindow popupWindow;
    private ParkLogBean parkLogBean;

    /**
     * Both intent extras default to null, yet fillParkInfo dereferences them, so the caller must
     * pass both mapPark and parkLogBean.
     */
    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle("车位预定");
        parkLogBean = (ParkLogBean) IntentUtils.getParcelable(getIntent(),"parkLogBean",null);
        mapPark = (MapPark) IntentUtils.getParcelable(getIntent(),"mapPark",null);
        fadeInAnimation = AnimationUtils.loadAnimation(activityContext, R.anim.push_bottom_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(activityContext, R.anim.push_bottom_out);
        fadeInAnimation.setFillAfter(true);
        fadeOutAnimation.setFillAfter(true);
        initKeyboard();
        // The total stays at zero until a valid time pick recomputes it.
        totalprice.setText("¥ 0元");
        fillParkInfo();
    }
    /**
     * The argument is the opposite of the mode that results: 1 gives an 8-character plate with
     * carType 2, and any other value gives 7 characters with carType 1. The plate-field click
     * passes 2, so each tap there returns to the 7-character mode.
     */
    private  void applyCarType(int carType){
        if (carType==1){
            gpvPlateNumber.setmPasswordLength(8);
            this.plateLength = 8;
            this.carType = 2;
        }else{
            gpvPlateNumber.setmPasswordLength(7);
            this.plateLength = 7;
            this.carType = 1;
        }
    }

    private void fillParkInfo() {
        garageName.setText(mapPark.getCname());
        parkNo.setText(parkLogBean.getCode());
        garageAddress.setText(mapPark.getDz());
        // Shows the stored user_id, the same value sent as hyid on submit.
        vipnumber.setText(SpUtils.getString(activityContext,"user_id"));
        price.setText("¥ "+mapPark.getFist_price());
        // 设置开始时间为当前时间
        startTime.setText(DateUtils.formatNow("yyyy-MM-dd HH:mm"));
    }
    /**
     * Wires three pieces together: key presses go into the grid, the grid's cursor position
     * chooses the key layout, and tapping plateNo starts entry at position 0.
     */
    private void initKeyboard() {
        // 自定义车牌键盘
        viewKeyboard = (XKeyboardView) findViewById(R.id.view_keyboard);
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.KeyboardListener() {
            @Override
            public void onKeyInput(String text) {
                gpvPlateNumber.insertChar(text);
            }

            @Override
            public void onDelete() {
                // Delete on an empty grid closes the whole input panel; otherwise it calls the
                // grid's clearPassword.
                if (StringUtils.isEmpty(gpvPlateNumber.getPassWord())) {
                    keyLayout.setVisibility(View.GONE);
                    viewKeyboard.setVisibility(View.GONE);
                    gpvPlateNumber.setVisibility(View.GONE);
                }else {
                    gpvPlateNumber.clearPassword();
                }
            }
        });
        // 设置车牌键盘的取牌操作
        plateNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts with the province layout and the cursor at 0, so entry begins from the
                // first character.
                viewKeyboard.setKeyboard(new Keyboard(ReserveParkActivity.this, R.xml.provice));
                gpvPlateNumber.moveCursor(0);
                applyCarType(2);
            }
        });
        // 输入车牌操作
        gpvPlateNumber.initPassword();
        gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.PasswordChangeListener() {
            @Override
            public void onTextChanged(String psw) {
                Log.e("ReserveParkActivity", "onTextChanged：" + psw);
            }

            // With plateLength 7, index 0 shows the province keys, index 1 the letter keys,
            // indexes 2 to 5 the layout without Chinese keys, index 6 the full qwerty layout, and
            // 7 or more means the plate is complete.
            @Override
            public boolean onPositionChanged(int index) {
                boolean eventConsumed = true;
                // 根据输入的字符改变键盘的类型
                if (index == 0) {// 省份缩写
                    viewKeyboard.setKeyboard(new Keyboard(ReserveParkActivity.this, R.xml.provice));
                    keyLayout.setVisibility(View.VISIBLE);
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else if (index >= 1 && index < 2) {// 第一位城市名
                    viewKeyboard.setKeyboard(new Keyboard(ReserveParkActivity.this, R.xml.english));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else if (index >= 2 && index < plateLength - 1) {// 非最后一位
                    viewKeyboard.setKeyboard(new Keyboard(ReserveParkActivity.this, R.xml.qwerty_without_chinese));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else if (index >= plateLength - 1 && index < plateLength) {// 最后一位
                    viewKeyboard.setKeyboard(new Keyboard(ReserveParkActivity.this, R.xml.qwerty));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else {// 完成
                    // Reaching position plateLength ends entry: the panel hides, the grid text is
                    // copied into plateNo before resetPassword runs, and false is returned instead
                    // of true.
                    keyLayout.setVisibility(View.GONE);
                    viewKeyboard.setVisibility(View.GONE);
                    gpvPlateNumber.setVisibility(View.GONE);
                    eventConsumed = false;
                    plateNo.setText(gpvPlateNumber.getPassWord());
                    gpvPlateNumber.resetPassword();
                }

                return eventConsumed;
            }

            @Override
            public void onInputFinished(String psw) {
                Log.e("ReserveParkActivity","onInputFinish："+psw);
            }
        });
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_reserve_park);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        initViews();
    }

    /**
     * Parses both strings as yyyy-MM-dd HH:mm and returns the absolute gap in hours rounded up, so
     * argument order does not matter; 10:00 to 12:30 gives 2.5, returned as "3.0". If either
     * string fails to parse, the result stays "0.0".
     */
    public static String calcHours(String endTime,String startTime) {
        DateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.getDefault());
        double hours = 0.0;
        try {
            Date beginDate = simpleFormat.parse(endTime);
            Date endDate = simpleFormat.parse(startTime);
            long beginTime = beginDate.getTime();
            long enTime = endDate.getTime();
            long diff = beginTime <= enTime ? enTime - beginTime : beginTime - enTime;
            // 相差的小时数，向上取整
            hours = Math.ceil(diff / (1000.0 * 60 * 60));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "" + hours;
    }

    /**
     * Turns the stored unit price into a number and yields 0 for null or non-numeric text, such as
     * the no-quote label checked in submitBooking; for example, "5" with "3.0" hours gives a total
     * of 15.
     */
    private static double priceValue(String price) {
        if (price == null) {
            return 0;
        }
        try {
            return Double.valueOf(price);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 弹出时间框
     */
    public void showTimePicker(final int type){
        // Type 2 edits the end time and any other value edits the start time. Each accepted pick
        // recomputes the total as (int)(unit price × hours) and writes it both to totalprice and
        // to mapPark.setTotalprices.
        DialogUtils.getInstance(this).showDateDialog("", DateConstants.DATE_TIME, null,
                "2030-12-30 12:12:12", DateCompareUtils.maxDate(), new DateDialogListener() {
                    @Override
                    public void onDateSelected(DateResult dateResult) {
                        String time = dateResult.getValue(DateConstants.DATE_TIME);
                        if (type==2){
                            // The end time must be strictly after the current minute and not
                            // before the start time. On failure the field and total are cleared
                            // so the submit checks reject the booking.
                            if (DateCompareUtils.isAfter(time,DateUtils.formatNow("yyyy-MM-dd HH:mm"),"yyyy-MM-dd HH:mm")
                                    &&!DateCompareUtils.isAfter(startTime.getText().toString().trim(),time,"yyyy-MM-dd HH:mm")){
                                endTime.setText(time);
                                String hours = calcHours( endTime.getText().toString().trim(),startTime.getText().toString().trim());
                                if (mapPark.getFist_price()!=null&&!mapPark.equals("")){
                                    // The int cast truncates the product: a price of 4.5 for 3
                                    // hours gives 13, not 13.5.
                                    totalprice.setText("\u00a5"+(int)( priceValue(mapPark.getFist_price()) * Double.valueOf(hours)) + getString(R.string.yuan));
                                    mapPark.setTotalprices( (int)( priceValue(mapPark.getFist_price()) * Double.valueOf(hours))+"");
                                }

                            }else {
                                showToast("时间选择有误");
                                endTime.setText("");
                                totalprice.setText("¥ 0元");
                            }
                        }else {
                            // A start later than the chosen end is rejected, and the start field
                            // and total are cleared.
                            if (DateCompareUtils.isAfter(time,endTime.getText().toString().trim(),"yyyy-MM-dd HH:mm")){
                                showToast("时间选择有误");
                                startTime.setText("");
                                totalprice.setText("¥ 0元");
                            }else {
                                // The start must also be strictly after the current minute, so
                                // picking the present minute itself is rejected.
                                if (DateCompareUtils.isAfter(time,DateUtils.formatNow("yyyy-MM-dd HH:mm"),"yyyy-MM-dd HH:mm")){
                                    startTime.setText(time);

                                    // If the end field is still empty, calcHours cannot parse it
                                    // and the total becomes 0.
                                    String hours = calcHours( endTime.getText().toString().trim(),startTime.getText().toString().trim());
                                    totalprice.setText("\u00a5"+(int)( priceValue(mapPark.getFist_price()) * Double.valueOf(hours)) + getString(R.string.yuan));
                                    mapPark.setTotalprices( (int)( priceValue(mapPark.getFist_price()) * Double.valueOf(hours))+"");
                                }else {
                                    showToast("时间选择有误");
                                    startTime.setText("");
                                    totalprice.setText("¥ 0元");
                                }

                            }
                        }
                    }

                });
    }
    /**
     * 提交预定
     */
    public void submitBooking(){
        // Sends the form fields as strings to /mobile/member/insertbooking with payStatus 2 and
        // the version params that AppConfig adds; both callbacks dismiss the progress dialog
        // opened here.
        showProgressDialog(getString(R.string.loading));
        AppConfig config = new AppConfig();
        HashMap<String,String> params = new HashMap<>();
        params.put("hyid", SpUtils.getString(activityContext,"user_id"));
        params.put("cname", garageName.getText().toString().trim());
        params.put("ckid",parkLogBean.getCkid());
        params.put("parkingNumber",parkNo.getText().toString());
        params.put("plate_number",plateNo.getText().toString().trim());
        params.put("arrdate",startTime.getText().toString().trim());
        params.put("depdate",endTime.getText().toString().trim());
        params.put("payStatus","2");
        // The no-quote label is not numeric, so the price is sent as 0 in that case; any other
        // value is sent as stored.
        if ("暂无报价".equals(mapPark.getFist_price())){
            params.put("price","0");
        }else {
            params.put("price",mapPark.getFist_price());
        }
        config.addVersionParams(params);
        requestWithParams("/mobile/member/insertbooking", params, new ResultCallback<String>() {
            @Override
            public void onError(Request response, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();//data	返回数据( 0:标识用户预约信息成功）
                try {
                    // The data field decides the outcome: 0 passes the action string and mapPark
                    // to a_2 and then finishes, 1 shows the order-limit message, -1 shows failure,
                    // and any other value shows nothing.
                    if (JsonParser.getInstance().isResultSuccess(response)){
                        if ("0".equals(new JSONObject(response).getString("data"))){
                            showToast("预定成功");
                            a_2.b().a("com.cb.notification.YUDING_CARS_RE", mapPark);
                            finish();
                        }else if ("1".equals(new JSONObject(response).getString("data"))){
                            showToast("当前订单数或当日取消订单超过3笔");
                        }else if ("-1".equals(new JSONObject(response).getString("data"))){
                            showToast("预约失败");
                        }
                    }else {
                        showToast(JsonParser.getInstance().getResultMessage(response));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPaid(int type) {
        finish();
    }

    @Override
    public void onDismiss() {
        // 恢复状态栏主题色
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean eventConsumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (viewKeyboard.getVisibility() == View.VISIBLE) {// 先隐藏输入键盘
                keyLayout.setVisibility(View.GONE);
                viewKeyboard.setVisibility(View.GONE);
                gpvPlateNumber.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(gpvPlateNumber.getPassWord())){
                    gpvPlateNumber.resetPassword();
                }
            }else {// 再finish
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        }else {
            eventConsumed = super.onKeyDown(keyCode,event);
        }
        return eventConsumed;
    }

    @OnClick({R.id.delete,R.id.submit,R.id.endTime,R.id.startTime,R.id.cancelKey,R.id.guarantee})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles between 7- and 8-character plates, updating carType, plateLength, the icon
            // and a message dialog together so they stay in step.
            case R.id.delete:// 车牌切换
                if (carType == 1) {
                    gpvPlateNumber.setmPasswordLength(8);
                    this.plateLength = 8;
                    change.setImageResource(com.amap.api.navi.R.drawable.ns_preference_congestion_selected);
                    showMessageDialog(getResources().getString(R.string.car_type));
                    carType = 2;
                } else {
                    gpvPlateNumber.setmPasswordLength(7);
                    this.plateLength = 7;
                    change.setImageResource(com.amap.api.navi.R.drawable.setting_navi_checked_night);
                    showMessageDialog(getResources().getString(R.string.car_type1));
                    carType = 1;
                }

                break;
            case R.id.submit:
                // Submit and guarantee apply the same three non-empty checks and stop at the first
                // empty field.
                if (StringUtils.isEmpty(plateNo.getText().toString().trim())){
                    showToast("请输入车牌号");
                    return;
                }
                if (StringUtils.isEmpty(startTime.getText().toString().trim())){
                    showToast("请选择时间");
                    return;
                }
                if (StringUtils.isEmpty(endTime.getText().toString().trim())){
                    showToast("请选择时间");
                    return;
                }
                submitBooking();
                break;
            case R.id.endTime:// 离开时间
                showTimePicker(2);
                break;
            case R.id.startTime:// 进入时间
                showTimePicker(1);
                break;
            case R.id.cancelKey:// 关闭键盘
                gpvPlateNumber.resetPassword();
                keyLayout.setVisibility(View.GONE);
                viewKeyboard.setVisibility(View.GONE);
                gpvPlateNumber.setVisibility(View.GONE);
                break;
            case R.id.guarantee:// 预定
                if (StringUtils.isEmpty(plateNo.getText().toString().trim())){
                    showToast("请输入车牌号");
                    return;
                }
                if (StringUtils.isEmpty(startTime.getText().toString().trim())){
                    showToast("请选择时间");
                    return;
                }
                if (StringUtils.isEmpty(endTime.getText().toString().trim())){
                    showToast("请选择时间");
                    return;
                }
                // The popup is built once and reused, but it receives the current mapPark, with
                // its latest total, on every show.
                if (popupWindow==null){
                    popupWindow = new PayTypePopupWindow(activityContext);
                }
                popupWindow.setMapPark(mapPark);
                popupWindow.show();
                // Darkens the status bar while the popup is open; onDismiss restores the theme
                // colour.
                StatusBarUtils.setStatusBarColor(this,0xB0000000);
                popupWindow.setCallback(this);
                break;
        }
    }



}
