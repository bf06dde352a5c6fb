/*
 * Runs the user center screen, which shows login state and profile, opens feature screens and
 * offers logout. onStart calls showLoginState, which reads the stored "user_id" preference. When
 * an id is stored, it fills name and avatar from preferences and asks UserPresenter to load the
 * user by phone; the presenter answers through showUser, which stores the result and redraws.
 * Login and refresh notifications trigger the same reload. A banner inflated into confirmLayout
 * slides down when the loaded user has no pid entries and slides up when it is closed or on
 * logout.
 */
package com.drareNix.tingche.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.callback.OnBoolResultListener;
import com.drareNix.tingche.contract.UserContract;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.UrlConfig;
import com.drareNix.tingche.presenter2.UserPresenter;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.InterpolatorCache;
import com.drareNix.tingche.utils.ImageLoader;
import com.drareNix.tingche.utils.LogUtils;
import com.drareNix.tingche.utils.PermissionUtils;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.UserCache;
import com.qhzhtc.tingche.R;

/**
 * 用户个人中心
 */

@Route(path = "/app/UserInfoActivity")
public class UserInfoActivity extends BaseMvpActivity<UserPresenter> implements UserContract.View2 {

    /**
     * 控件声明
     */
    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.imageLayout)
    LinearLayout imageLayout;

    @BindView(R.id.slowdown)
    LinearLayout slowdown;
    @BindView(R.id.ordercenter)
    LinearLayout ordercenter;
    @BindView(R.id.vehicles)
    LinearLayout vehicles;
    @BindView(R.id.coupon)
    LinearLayout coupon;
    @BindView(R.id.evaluate)
    LinearLayout evaluate;
    @BindView(R.id.wallet)
    LinearLayout wallet;
    @BindView(R.id.parkinglot)
    LinearLayout parkinglot;
    @BindView(R.id.userManager)
    LinearLayout userManger;
    @BindView(R.id.exit)
    LinearLayout exit;
    @BindView(R.id.integral)
    LinearLayout integral;
    @BindView(R.id.invoice)
    LinearLayout invoice;
    @BindView(R.id.confirm)
    LinearLayout confirmLayout;
    @BindView(R.id.butline)
    View butline;
    @BindView(R.id.buttomLine)
    View buttomLine;

    /**
     * Inflated once in initConfirmView and starts INVISIBLE; nothing in this class sets it back to
     * INVISIBLE after showConfirmView.
     */
    private View confirmView;


    /**
     * True only after showLoginState found a stored user id; it picks where the login row leads.
     */
    private boolean loggedIn = false;

    /**
     * The three helpers below share one pattern: PermissionUtils.request answers through a
     * callback, and the screen opens only when the result is true, so a refused request leaves the
     * user here with no message.
     */
    private void startIntentChecked(final Intent intent) {
        PermissionUtils.request(activityContext, new OnBoolResultListener() {
            @Override
            public void onResult(boolean result) {
                if (result)
                    startActivity(intent);
            }
        });
    }

    private void startClassWithBundleChecked(final Class<?> cls, final Bundle bundle) {
        PermissionUtils.request(activityContext, new OnBoolResultListener() {
            @Override
            public void onResult(boolean result) {
                if (result)
                    startActivityWithTransition(cls, bundle, head);
            }
        });
    }

    private void startClassChecked(final Class<?> cls) {
        PermissionUtils.request(activityContext, new OnBoolResultListener() {
            @Override
            public void onResult(boolean result) {
                if (result)
                    navigateTo(cls);
            }
        });
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Clears the cached user and the app-wide id, then resets the header and hides the logout
        // row and both dividers, matching what showLoginState shows for a logged-out user.
        UserCache.getInstance(this).clearUser();
        AppInfo.getInstance().setUserId("");
        head.setImageResource(com.amap.api.navi.R.drawable.amap_navi_view_zoomout_light);
        username.setText("点击登录");
        loggedIn = false;
        exit.setVisibility(View.GONE);
        butline.setVisibility(View.GONE);
        buttomLine.setVisibility(View.GONE);
        // Also slides the completion banner away.
        hideConfirmView();
    }

    /**
     * 更新用户信息（头像和名称）
     */
    private void refreshUserInfo() {
        // The stored name wins; when it is blank, the stored phone number is shown in its place.
        if (StringUtils.isBlank(SpUtils.get(activityContext, "user_name"))) {
            username.setText(SpUtils.get(activityContext, "user_phone"));
        } else {
            username.setText(SpUtils.get(activityContext, "user_name"));
        }

        // The avatar URL is UrlConfig.emptyUrl followed by the stored image path; the head tap
        // builds the same URL for the large image.
        ImageLoader.loadAvatar((Context) this, UrlConfig.emptyUrl + SpUtils.get(activityContext, "user_image"), head);
    }

    @Override
    protected void initContent() {
        //修改状态栏颜色
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        setContentLayout(R.layout.activity_usercenter);

        // The presenter exists before onStart runs, where showLoginState may call
        // presenter.loadUser.
        presenter = new UserPresenter(this);
        presenter.setView(this);

        initTitleBar();
        initConfirmView();
    }

    @Override
    public void showUser(User user) {
        // A null or empty pid list shows the banner, but only while it is still INVISIBLE, so it
        // slides in at most once per screen instance; a non-empty list slides it away.
        if (user.getPid() == null || user.getPid().size() <= 0) {
            if (confirmView.getVisibility() == View.INVISIBLE) {
                showConfirmView();
            }
        } else {
            hideConfirmView();
        }
        // showLoginState checks this same key. The image key is overwritten only when the server
        // sent a non-empty value, so an empty one keeps the old avatar.
        SpUtils.put(this, "user_id", user.getHyid());
        if (!StringUtils.isEmpty(user.getImg())){
            SpUtils.put(this, "user_image", user.getImg());
        }
        UserCache.getInstance(this).saveUser(user);
        refreshUserInfo();
    }

    @Override
    protected void onNotificationReceived(String action, Object obj) {
        // The refresh notification carries the new display name as a String, shown at once before
        // the full reload; both login notifications only reload. Every action, handled or not, is
        // then passed on to the base class.
        if (action.equals("com.cb.notification.REFRESH_INFOR_PAGE")) {
            String str = (String) obj;
            username.setText(str);
            presenter.loadUser(SpUtils.get(activityContext, "user_phone"));
        } else if (action.equals("com.cb.notification.LOGIN_SUCCESS")) {    //登录成功
            presenter.loadUser(SpUtils.get(activityContext, "user_phone"));
        }else if (action.equals("com.cb.notification.USER_LOGIN_SUCCESS")) {    //登录成功
            presenter.loadUser(SpUtils.get(activityContext, "user_phone"));
        }
        super.onNotificationReceived(action, obj);
    }

    @Override
    public void showMessage(String message){

    }


    /**
     * Called from onStart, so it reruns each time the screen becomes visible. A blank stored id
     * shows the logged-out header and hides the logout row; otherwise it shows cached info first
     * and then asks the presenter for fresh data.
     */
    public void showLoginState() {
        if (StringUtils.isBlank(SpUtils.get(activityContext, "user_id"))) {
            username.setText("点击登录");
            loggedIn = false;
            exit.setVisibility(View.GONE);
            butline.setVisibility(View.GONE);
            buttomLine.setVisibility(View.GONE);
        } else {
            loggedIn = true;
            exit.setVisibility(View.VISIBLE);
            butline.setVisibility(View.VISIBLE);
            buttomLine.setVisibility(View.VISIBLE);
            refreshUserInfo();
            presenter.loadUser(SpUtils.get(activityContext, "user_phone"));
        }
    }

    @Override
    protected String[] getRequiredPermissions() {
        // Returns notification action strings; onNotificationReceived handles three of them and
        // passes the rest to the base class.
        return new String[]{
                "com.cb.notification.LOGIN_SUCCESS",
                "com.cb.notification.USER_LOGIN_SUCCESS",
                "com.cb.notification.BIND_LOGIN_SUCCESS",
                "com.cb.notification.UPLOAD_SUCCESSFULLY",
                "com.cb.notification.REFRESH_INFOR_PAGE",
                };
    }


    public void initConfirmView() {
        // Inflated with no parent, then added as the first child of confirmLayout.
        confirmView = View.inflate(this, R.layout.layout_perfect_conforme_item, null);
        // INVISIBLE rather than GONE keeps the view laid out, so getHeight has a value for the
        // slide animations.
        confirmView.setVisibility(View.INVISIBLE);
        confirmLayout.addView(confirmView, 0);
        // Tapping the banner opens UserPerfectInformationActivity, while its close icon only
        // slides it away.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(UserPerfectInformationActivity.class);
            }
        });
        confirmView.findViewById(R.id.close_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideConfirmView();
            }
        });
    }


    public void initTitleBar(){
        showNavigationBar(false);
        // The back button's listener is cleared, and a right-side image is added that opens
        // SettingActivity.
        navigationBar.setBackButtonOnClickListener(null);
        navigationBar.setTitle("用户中心");
        ImageView settingIcon = new ImageView(this);
        settingIcon.setImageResource(com.amap.api.navi.R.drawable.ns_preference_avoid_fee_selector_day);
        navigationBar.addRightView(settingIcon);
        navigationBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(SettingActivity.class);
            }
        });
    }

    public void showConfirmView(){
        confirmView.setVisibility(View.VISIBLE);
        // The banner starts one full height above its resting place and slides to 0 over 200 ms
        // after a 200 ms delay; with a height of 120 px it moves from -120 to 0. If it is not laid
        // out yet, the height is 0 and it appears without sliding.
        int height = confirmView.getHeight();
        confirmView.setTranslationY(-height);
        confirmView.animate()
                .setDuration(200)
                .translationY(0)
                .setStartDelay(200)
                .setInterpolator(InterpolatorCache.getFastOutSlowInInterpolator(this))
                .start();
    }

    public void hideConfirmView(){
        // Only moves the banner up by its own height; visibility stays VISIBLE and its space in
        // the layout stays taken.
        int height = confirmView.getHeight();
        confirmView.animate()
                .setDuration(200)
                .translationY(-height)
                .setInterpolator(InterpolatorCache.getFastOutSlowInInterpolator(this))
                .start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        confirmView.clearAnimation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reads login state each time the screen starts, so a login done on another screen
        // shows up on return.
        showLoginState();
    }

    @OnClick({ R.id.monthly_payment,R.id.integral,R.id.head , R.id.loginLayout,R.id.wallet, R.id.coupon, R.id.ordercenter,R.id.vehicles,R.id.parkinglot, R.id.slowdown, R.id.userManager,
            R.id.payment_arrearage, R.id.invoice, R.id.parking_Report, R.id.evaluate, R.id.complaint,R.id.exit})
    public void onViewClicked(View view) {
        Bundle bundle;
        Intent intent;
        switch (view.getId()) {
           case R.id.monthly_payment: //月租缴费
                // These routed screens, like the wallet, coupon and order center, open directly
                // without the permission check the class-based entries use.
                RouteNavigator.getInstance().navigate("/depositlibrary/MonthlyPaymentRecordActivity");
               break;
            case R.id.integral: //积分
                startClassChecked(IntegralActivity.class);
                break;
            case R.id.head://头像查看大图
                bundle = new Bundle();
                bundle.putString("image_url", UrlConfig.emptyUrl + SpUtils.get(this, "user_image"));
                startClassWithBundleChecked(WeiboImgWatchActivity.class, bundle);
                break;
            case R.id.loginLayout://去登录或用户中心：我的账户界面
                // loggedIn is set only by showLoginState and logout, and it picks between the login
                // screen and the account screen.
                if (!loggedIn){
                    navigateTo(LoginPhoneActivity.class);
                }else {
                    navigateTo(MyInfoActivity.class);
                }
                break;
            case R.id.wallet: //我的包
                // The wallet opens only when LogUtils.isServiceOpen returns true; otherwise the
                // bag_service_no_open text is shown as a toast.
                if (!LogUtils.isServiceOpen(this)) {
                    showToast(getResources().getString(R.string.bag_service_no_open));
                } else {
                    RouteNavigator.getInstance().navigate("/paymentLibrary/MyBagActivity");
                }
                break;
            case R.id.coupon: //我的优惠券
                RouteNavigator.getInstance().navigate("/paymentLibrary/CouponActivity");
                break;
            case R.id.ordercenter: //订单中心
                ARouter.getInstance().build("/paymentLibrary/OrderCenterActivity").navigation();
                break;
            case R.id.vehicles://我的车辆
                startClassChecked(MyVehicleActivity.class);
                break;
            case R.id.parkinglot://我的车位
                startClassChecked(MyParkingActivity.class);
                break;
            case R.id.slowdown://车位共享
                startClassChecked(ShareParkingActivity.class);
                break;
            case R.id.userManager://账户管理
                startClassChecked(AccountManagerActivity.class);
                break;
            case R.id.payment_arrearage://去缴费
                // Opens QuickPaymentActivity with quick_into_model set to 1, through the same
                // permission check.
                bundle = new Bundle();
                bundle.putInt("quick_into_model", 1);
                intent = new Intent(this, QuickPaymentActivity.class);
                intent.putExtras(bundle);
                startIntentChecked(intent);
                break;
            case R.id.invoice:  //开发票
                startClassChecked(InvoiceListActivity.class);
                break;
            case R.id.parking_Report://违停举报
                RouteNavigator.getInstance().navigate("/app/ParkingReportActivity");
                break;
            case R.id.evaluate://意见
                startClassChecked(ComplaintAdviceRecordActivity.class);
                break;
            case R.id.complaint://投诉记录
                startClassChecked(ComplaintRecordListActivity.class);
                break;
            case R.id.exit://退出登录
                // The first button's handler is empty, so only the second button runs logout.
                showTitledDialog("是否退出当前登录用户？", "取消", "退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                });
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs each time the window gains focus, never when it loses focus, and passes the
        // CLOSE_LEFT_MENU action string.
        if (hasFocus)
            org.a.a.c.a.a_2.b().b("com.cb.notification.CLOSE_LEFT_MENU");
    }
}
