/*
 * Shows the parking fee details of one vehicle passed in the launching intent, works out the
 * amount still owed, and drives payment through a PayTypePopup and a PayOrderPresenter.
 * initContent binds the views, attaches the presenter and calls initData, which reads the
 * vehicleBean extra and renders it with showVehicleDetails; onStart then calls loadFee, which
 * refetches the vehicle from the server and renders it again. The fields payAmount,
 * selectedCoupon, hasCoupon and nonPaymentTotal are shared state: showVehicleDetails and the
 * coupon notification set them, and onViewClicked and onPayTypeSelected read them to block payment
 * while arrears exist or to build request parameters. Notifications for coupon selection, payment
 * success and arrears payment update the coupon label, open the success screen, or reload the fee.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.mode.bean.SubscribeBean;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.payment.contract.PayOrderContract;
import com.drareNix.tingche.payment.data.bean.OrderContentBean;
import com.drareNix.tingche.payment.data.bean.UsesCoupon;
import com.drareNix.tingche.payment.popup.PayTypePopup;
import com.drareNix.tingche.payment.presenter.PayOrderPresenter;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.ui.WeiboImgWatchActivity;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.CustomTextUrlSpan;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.ImageLoader;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.NumberUtils;
import com.drareNix.tingche.utils.ParkingResourceMapper;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.DialogUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.drareNix.tingche.view.PriceTextView;
import com.drareNix.tingche.utils.ToastUtils;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/paymentLibrary/VehicleDetailsActivity", extras = 32)
public class VehicleDetailsActivity extends BaseMvpActivity<PayOrderPresenter> implements PayOrderContract.PayOrderView, PayTypePopup.PayTypeListener, PayTypePopup.PayPopupCallback, CustomTextUrlSpan.OnUrlClickListener {

    @BindView(R.id.address)
    TextView address;
    /**
     * Created on the first pay click that is not blocked by arrears and reused afterwards; it
     * stays null until then, which is why showVehicleDetails and the PAY_SUCCESS handler check it
     * before use.
     */
    PayTypePopup paymentDialog;
    /**
     * True only while selectedCoupon holds a non-null coupon from the last selection notification;
     * onPayTypeSelected checks this flag before reading the coupon's id and discount.
     */
    private boolean hasCoupon;
    /**
     * Amount still to pay, as a decimal string: the vehicle's payment minus the advance payment
     * minus what has already been paid, never below "0".
     */
    private String payAmount = "0";
    private UsesCoupon selectedCoupon;

    @BindView(R.id.receiptsPrice)
    PriceTextView receiptsPrice;
    @BindView(R.id.pay_fees)
    PriceTextView payFees;
    @BindView(R.id.advancePrice)
    PriceTextView advancePrice;
    @BindView(R.id.plate_number)
    TextView plateNumber;
    @BindView(R.id.car_type)
    ImageView carType;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.parking_duration_time)
    TextView parkingDurationTime;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.totalPrice)
    PriceTextView totalPrice;
    @BindView(R.id.subscriber)
    TextView subscriber;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.couponLayout)
    LinearLayout couponLayout;
    @BindView(R.id.admission_photo)
    ImageView admissionPhoto;
    @BindView(R.id.tvAuthLab)
    TextView tvAuthLab;
    @BindView(R.id.group)
    Group group;

    /**
     * Sum of getNonPayment over the vehicle's subscribe beans, rebuilt on every render; while it
     * is above zero the pay button opens the arrears dialog instead of the payment popup.
     */
    private String nonPaymentTotal = "0";
    private List<SubscribeBean> subscribeBeans;

    private VehicleBean vehicleBean;

    @Override
    protected String[] getRequiredPermissions() {
        // These are the same three names that onNotificationReceived compares against.
        return new String[]{"com.cb.notification.SELECT_COUPON_SUCCESS", "com.cb.notification.PAY_SUCCESS",
                "com.cb.notification.PAY_ARREARAGE_SUCCESS"};
    }

    /**
     * If the extra is missing, vehicleBean stays null and showVehicleDetails throws on its first
     * line; the catch reports the exception instead of letting the screen crash.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("vehicleBean")) {
                    vehicleBean = bundle.getParcelable("vehicleBean");
                }
            }
        }
        try {
            showVehicleDetails();
        } catch (Exception e) {
            CrashHelper.reportException(e);
        }

        // Paired with unregisterNotification in onDestroy.
        registerNotification();
    }

    /**
     * Renders vehicleBean into the views and recomputes payAmount and nonPaymentTotal; it is
     * called both with the intent's bean and with each bean that loadFee parses.
     */
    private void showVehicleDetails() {
        totalPrice.setPrice(NumberUtils.stripZeros(vehicleBean.getPayment()));
        String havePaid = "";
        if(vehicleBean.getHavePaid() != null){
            havePaid = vehicleBean.getHavePaid().getHavePaid();
        }
        // A null or empty advance payment becomes "0", so stripZeros and subtractDecimal always
        // get a number.
        String yjpayment = "";
        if (vehicleBean.getYjpayment() != null && !vehicleBean.getYjpayment().equals("")) {
            yjpayment = vehicleBean.getYjpayment();
        }else{
            yjpayment = "0";
        }
        advancePrice.setPrice(NumberUtils.stripZeros(yjpayment));
        plateNumber.setText(vehicleBean.getPlatenumber());
        startTime.setText(vehicleBean.getTime());
        parkingDurationTime.setText(vehicleBean.getSc());
        address.setText(vehicleBean.getAddr());

        subscriber.setVisibility(View.GONE);
        if (null != vehicleBean.getPayment()) {
            payAmount = vehicleBean.getPayment();
        }


        // Example: payment "20", advance "5" and already paid "3" give "12"; payment "5" with
        // advance "8" gives "-3", which becomes "0". The already-paid amount is subtracted only
        // when it is non-empty.
        if (payAmount != null) {
            payAmount = NumberUtils.subtractDecimal(payAmount, yjpayment);
            if (!havePaid.equals("")) {
                payAmount = NumberUtils.subtractDecimal(payAmount, havePaid);
            }
            if (Double.parseDouble(payAmount) < 0) {
                payAmount = "0";
            }
        }

        String thumbnail = TextUtils.isEmpty(vehicleBean.getThumbnail()) ? "" : vehicleBean.getThumbnail();
        ImageLoader.loadImage(this, thumbnail, admissionPhoto);

        payFees.setPrice(havePaid);

        receiptsPrice.setPrice(NumberUtils.stripZeros(payAmount));

        // When the popup already exists, it gets the recomputed amount, for example after loadFee
        // brings new data.
        if (paymentDialog != null) {
            paymentDialog.updatePrice(selectedCoupon, payAmount);
        }

        // An icon id of 0 means the mapper has no icon for this vehicle type, so the image is
        // hidden.
        int carTypeIcon = ParkingResourceMapper.getInstance().getCarTypeIcon(vehicleBean.getType());
        if (carTypeIcon == 0) {
            carType.setVisibility(View.GONE);
        } else {
            carType.setVisibility(View.VISIBLE);
            carType.setImageResource(carTypeIcon);
        }
        // A zero amount disables the pay button and hides the coupon row, because there is nothing
        // to discount.
        if (Double.parseDouble(payAmount) <= 0) {
            pay.setEnabled(false);
            couponLayout.setVisibility(View.GONE);
        } else {
            pay.setEnabled(true);
            couponLayout.setVisibility(View.VISIBLE);
        }

        // Reset before summing so that a reload does not add to the previous total. Example:
        // entries with non-payment "10" and "2.5" give "12.5", and null entries are skipped. The
        // dialog is only offered when the list is non-empty, and showArrearageDialog checks again
        // that the total is above zero.
        nonPaymentTotal = "0";
        subscribeBeans = vehicleBean.getSubscribeBeans();
        if (subscribeBeans != null && subscribeBeans.size() > 0) {
            for (SubscribeBean subscribeBean : subscribeBeans) {
                if (subscribeBean.getNonPayment() != null) {
                    nonPaymentTotal = NumberUtils.addDecimal(nonPaymentTotal, subscribeBean.getNonPayment());
                }
            }

            showArrearageDialog();
        }

        if ("1".equals(vehicleBean.getIsDamaged())) {
            ToastUtils.getInstance().show(this, getResources().getString(PaymentResources.string.plate_is_damaged));
        }

        //未授权代缴显示
        if (vehicleBean.getPlateNumberBindStatus() == 1) {
            // With bind status 1, the authorisation label with its link is shown and the group of
            // views is hidden; any other status does the reverse.
            tvAuthLab.setVisibility(View.VISIBLE);
            setAuthLabLink();
            group.setVisibility(View.GONE);
        } else {
            tvAuthLab.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the label text from length-4 up to, but not including, the last character a link in
     * the primary colour. Example: for a 20-character text, the span covers indices 16 to 18. The
     * text needs at least 4 characters. The link's listener is this activity, so clicks reach
     * onUrlClick, and LinkMovementMethod is required for the span to receive clicks.
     */
    private void setAuthLabLink() {
        String content = tvAuthLab.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new CustomTextUrlSpan(AppConfig.privacyFileUrl, this), content
                .length() - 4, content.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,
                PaymentResources.color.colorprimary)), content.length() - 4, content.length() - 1, Spannable
        .SPAN_INCLUSIVE_INCLUSIVE);
        tvAuthLab.setMovementMethod(LinkMovementMethod.getInstance());
        tvAuthLab.setText(spannableStringBuilder);
    }

    /**
     * Each notification name is checked on its own. The value for a coupon selection must be a
     * UsesCoupon or null; null clears the coupon and restores the no-discount label.
     */
    @Override
    protected void onNotificationReceived(String name, Object value) {
        super.onNotificationReceived(name, value);
        if (name.equals("com.cb.notification.SELECT_COUPON_SUCCESS")) {
            selectedCoupon = (UsesCoupon) value;
            if (selectedCoupon != null) {
                hasCoupon = true;
                coupon.setText(getString(PaymentResources.string.has_discounted) + " " + getString(PaymentResources.string.element) + selectedCoupon.getDiscount());
                coupon.setTextColor(getResources().getColor(PaymentResources.color.common_text_red));
            } else {
                hasCoupon = false;
                coupon.setText(getString(PaymentResources.string.no_discount));
                coupon.setTextColor(getResources().getColor(PaymentResources.color.grey_home));
            }
        }
        if (name.equals("com.cb.notification.PAY_SUCCESS")) {
            // A payment success is ignored when no payment popup was ever created from this
            // screen.
            if (paymentDialog == null) return;
            paymentDialog.dismiss();
            // Builds the order summary from the current vehicleBean and stamps it with the current
            // time, then finishes this activity so that going back does not return to the paid
            // order.
            OrderContentBean orderContentBean = new OrderContentBean();
            orderContentBean.setPlateNumber(vehicleBean.getPlatenumber());
            orderContentBean.setPayment(vehicleBean.getPayment());
            orderContentBean.setParkingName(vehicleBean.getAddr());
            orderContentBean.setTransdate(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
            orderContentBean.setDuration(vehicleBean.getSc());
            orderContentBean.setEntryTime(vehicleBean.getTime());
            orderContentBean.setParkingName(vehicleBean.getAddr());
            Intent intent = new Intent(this, PaySuccessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("orderContent", orderContentBean);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
        // After arrears are paid the fee is fetched again, which rebuilds nonPaymentTotal and can
        // re-enable the normal pay flow.
        if (name.equals("com.cb.notification.PAY_ARREARAGE_SUCCESS")) {
            try {
                loadFee();
            } catch (JSONException e) {
                CrashHelper.reportException(e);
            }
        }
    }

    /**
     * Order matters: the layout must be set before ButterKnife binds it, and the presenter must be
     * attached before initData renders anything that may use it.
     */
    @Override
    protected void initContent() {
        StatusBarUtils.setColor(this, getResources().getColor(PaymentResources.color.vehicle_detail_head_color));
        setContentView(PaymentResources.layout.activity_vehicle_details_v2);
        ButterKnife.bind(this);
        presenter = new PayOrderPresenter();
        presenter.attachView(this);
        initData();
    }

    @Override
    public void showLoading() {
        showProgressDialog(getResources().getString(PaymentResources.string.loading));
    }

    /**
     * Error path from the presenter: it hides the progress dialog, shows the message and resets
     * the popup's pay fragment.
     */
    @Override
    public void showMessage(String msg) {
        dismissProgressDialog();
        showToast(msg);
        paymentDialog.resetPayFragment();
    }

    @Override
    public void onPayOrderSuccess(String result) {
        dismissProgressDialog();
        paymentDialog.handlePayResponse(result);
    }


    /**
     * Success of the self-charge request sent for pay type 2.
     */
    @Override
    public void onPayOrderAtSuccess(String result) {
        dismissProgressDialog();
        paymentDialog.onSelfChargeSuccess();
    }

    /**
     * The argument is not used; every click navigates to the bind-park screen.
     */
    @Override
    public void onUrlClick(String plateNum) {
        RouteNavigator.getInstance().navigate("/app/BindParkActivity");
    }

    /**
     * Pay type 2 posts to the self-charge path with the user id from AppInfo and payAmount, with
     * no discount subtracted. Types 0, 1 and 3 add the matching channel pair, any other type adds
     * none, and all of them send the coupon-adjusted payment through payOrder, with the user id
     * taken from SpUtils.
     */
    @Override
    public void onPayTypeSelected(int payType) {
        if (payType == 2) {
            HashMap<String, String> params = new HashMap<>();
            if (hasCoupon) {
                params.put("couponId", String.valueOf(selectedCoupon.getId()));
            }
            if (vehicleBean != null && !StringUtils.isEmpty(vehicleBean.getAccid())) {
                params.put("accid", vehicleBean.getAccid());
            }
            params.put("payType", "1");
            params.put("hyid", AppInfo.getInstance().getUserId());
            params.put("payment", payAmount);
            presenter.payOrderToPath(params, "/mobile/collectFees/selfCharge");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("webOfApp", "APP");
            if (payType == 0) {
                params.put("bewrite", "alipay");
                params.put("zffs", "Z");
            } else if (payType == 1) {
                params.put("bewrite", "wechatpay");
                params.put("zffs", "W");
            } else if (payType == 3) {
                params.put("bewrite", "CCB");
                params.put("zffs", "CCB");
            }
            params.put("hyid", SpUtils.getString(activityContext, "user_id"));
            params.put("accid", vehicleBean.getAccid());
            params.put("jylx", "Z");
            params.put("ckid", vehicleBean.getCkid());
            params.put("plateNumber", vehicleBean.getPlatenumber());
            params.put("beginTime", vehicleBean.getTime());

            // With no coupon, payAmount is sent. With a coupon, it is
            // payAmount minus the discount, or "0" when the discount covers it: payAmount 8 with
            // discount 10 gives "0", and with discount 3 gives "5".
            String payment = payAmount;
            if (hasCoupon) {
                params.put("couponId", String.valueOf(selectedCoupon.getId()));
                // The coupon check compares the values as doubles, while the subtraction uses the
                // decimal helper.
                if (Double.parseDouble(selectedCoupon.getDiscount()) >= Double.valueOf(payAmount)) {
                    payment = "0";
                } else {
                    payment = NumberUtils.subtractDecimal(payAmount, String.valueOf(selectedCoupon.getDiscount()));
                }
            }
            params.put("payment", payment);
            params.put("appPackageName", activityContext.getPackageName());
            presenter.payOrder(params);
        }


    }

    /**
     * Routes clicks from the five views bound in the ViewBinding class.
     */
    @OnClick({R.id.couponTitle, R.id.back, R.id.pay, R.id.subscriber, R.id.admission_photo})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == PaymentResources.id.couponTitle) {
            Bundle bundle = new Bundle();
            // The coupon screen receives the vehicle's full payment, not the reduced payAmount.
            bundle.putString("price", vehicleBean.getPayment());
            bundle.putString("accid", vehicleBean.getAccid());
            RouteNavigator.getInstance().navigate(this, "/paymentLibrary/SelectCouponActivity", bundle);
        } else if (id == PaymentResources.id.pay) {
            // While arrears exist, the arrears dialog is shown again and the payment popup never
            // opens.
            if (Double.parseDouble(nonPaymentTotal) > 0) {
                showArrearageDialog();
            } else {
                // The popup is created once; its price is refreshed on every open so that it
                // reflects the current coupon and amount.
                if (paymentDialog == null) {
                    paymentDialog = new PayTypePopup(this, this);
                    paymentDialog.setPayTypeListener(this);
                }
                paymentDialog.updatePrice(selectedCoupon, payAmount);
                paymentDialog.show();
            }
        } else if (id == PaymentResources.id.back) {
            finish();
        } else if (id == PaymentResources.id.subscriber) {
            Intent intent = new Intent(this, ArrearageOverdusActivity.class);
            Bundle b = new Bundle();
            b.putParcelable("vehicleBean", vehicleBean);
            intent.putExtras(b);
            startActivity(intent);
        } else if (id == PaymentResources.id.admission_photo) {
            // The full-size photo opens only when a picture URL exists; the thumbnail shown on
            // screen is loaded separately.
            if (!TextUtils.isEmpty(vehicleBean.getPic())) {
                WeiboImgWatchActivity.start(this, admissionPhoto, vehicleBean.getPic());
            }
        }
    }

    //展示欠费信息
    @Override
    public void showArrearageDialog() {
        // The message is filled with the number of subscribe beans and the arrears total. Cancel
        // closes this screen and confirm opens the arrears screen. The dialog cannot be dismissed
        // by the back key or by touching outside, so the user must pick one of the two.
        if (Double.parseDouble(nonPaymentTotal) > 0) {
            String message = String.format(getResources().getString(PaymentResources.string
                    .arrearage_vehicle), subscribeBeans.size(), nonPaymentTotal);
            final Dialog dialog = DialogUtils.getInstance(this).createSingleDialog(this, message,
                    getResources().getString(PaymentResources.string.cancel), getResources().getString(PaymentResources.string
                            .right), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(VehicleDetailsActivity.this,
                                    ArrearageOverdusActivity.class);
                            Bundle b = new Bundle();
                            b.putParcelable("vehicleBean", vehicleBean);
                            intent.putExtras(b);
                            startActivity(intent);
                        }
                    });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }


    //获取车辆详情
    public void loadFee() throws JSONException {
        // Posts the trimmed plate number to the price endpoint. A data value of "false" only shows
        // a toast; otherwise the whole response is parsed into a new vehicleBean and rendered. A
        // failed request only hides the progress dialog, and parse or render errors are reported
        // rather than thrown.
        showProgressDialog(getString(PaymentResources.string.loading));
        JSONObject obj = new JSONObject();
        obj.put("plateNumber", vehicleBean.getPlatenumber().trim());
        requestLogin("/mobile/paymentorder/CalculatedPrice", obj.toString(), new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                try {
                    if (JsonParser.getInstance().isResultSuccess(response)) {
                        JSONObject object = new JSONObject(response);
                        String data = object.getString("data");
                        if ("false".equals(data)) {
                            showToast(getString(PaymentResources.string.car_has_not_stopped));
                        } else {
                            vehicleBean = JsonParser.getInstance().parseData(response, VehicleBean.class);
                            showVehicleDetails();
                        }
                    }else{
                        showToast(JsonParser.getInstance().getResultMessage(response));
                    }
                } catch (Exception e) {
                    CrashHelper.reportException(e);

                }
            }
        });
    }

    /**
     * Unregisters what initData registered, so that no notification reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterNotification();
    }

    @Override
    protected void onStart() {
        // Runs each time the activity becomes visible again, for example on return from the coupon
        // or arrears screen, so the data read from the intent is replaced by fresh server data.
        super.onStart();
        try {
            loadFee();
        } catch (JSONException e) {
            CrashHelper.reportException(e);
        }
    }
}
