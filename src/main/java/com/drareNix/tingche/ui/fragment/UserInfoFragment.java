/*
 * Drives the user side panel of the main screen. It shows login state, name, phone and avatar from
 * values read through SpUtils, and sends each menu tap to another screen. On every onStart,
 * createKey checks the stored "user_id". When one is present it draws the header from those values
 * and asks UserPresenter to load the user by the stored phone; showUser then writes the result
 * back and redraws. Most menu taps close the drawer on the hosting MainLsActivity and post the
 * navigation 150 ms later on the shared handler, and some are first gated by
 * PermissionUtils.check.
 */
package com.drareNix.tingche.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.application.AppContextHolder;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.callback.OnBoolResultListener;
import com.drareNix.tingche.contract.UserContract;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.UrlConfig;
import com.drareNix.tingche.presenter2.UserPresenter;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.ui.AccountManagerActivity;
import com.drareNix.tingche.ui.ComplaintAdviceRecordActivity;
import com.drareNix.tingche.ui.ComplaintRecordListActivity;
import com.drareNix.tingche.ui.LoginPhoneActivity;
import com.drareNix.tingche.ui.MainLsActivity;
import com.drareNix.tingche.ui.MyInfoActivity;
import com.drareNix.tingche.ui.MyVehicleActivity;
import com.drareNix.tingche.ui.QuickPaymentActivity;
import com.drareNix.tingche.ui.SettingActivity;
import com.drareNix.tingche.ui.UserPerfectInformationActivity;
import com.drareNix.tingche.ui.base.BaseMvpFragment;
import com.drareNix.tingche.utils.DateCompareUtils;
import com.drareNix.tingche.utils.ImageLoader;
import com.drareNix.tingche.utils.PermissionUtils;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.UserCache;
import com.qhzhtc.tingche.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoFragment extends BaseMvpFragment<UserPresenter> implements UserContract.View2 {

    /**
     * Avatar view; tapping it opens the login screen or the profile screen, chosen by whether a
     * user id is stored at the moment of the tap.
     */
    @BindView(R.id.circleImageView)
    CircleImageView headView;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    /**
     * Holds the binding made in onCreateView so onDestroyView can release it.
     */
    private Unbinder unbinder;
    /**
     * Logout row, visible only while a user id is stored.
     */
    @BindView(R.id.menu_exit)
    LinearLayout menuExit;
    /**
     * Entry to complete registration details; logout hides it.
     */
    @BindView(R.id.improvePersonal)
    TextView improvePersonal;

    //根据是否登录，设置界面显示。
    private void createKey() {
        String id = SpUtils.getString(context, "user_id");
        // An empty or absent id counts as logged out: the username becomes a login prompt, logout
        // is removed, and the phone is set INVISIBLE so it keeps its layout space.
        if (StringUtils.isEmpty(id)) {
            username.setVisibility(View.VISIBLE);
            username.setText("点击登录");
            menuExit.setVisibility(View.GONE);
            phoneNumber.setVisibility(View.INVISIBLE);
        } else {
            phoneNumber.setVisibility(View.VISIBLE);
            menuExit.setVisibility(View.VISIBLE);
            // The header is drawn at once from stored values; showUser redraws it when the
            // presenter returns the fresh user.
            refreshUserInfo();
            presenter.loadUser(SpUtils.getString(context,"user_phone"));
        }
    }

    /**
     * Waits 150 ms on the shared handler, then starts the intent only if PermissionUtils.check
     * reports true; a false result drops the tap with no feedback. Unlike navigateToActivity, it
     * does not close the drawer, so the caller must do that.
     */
    private void startActivityIfLoggedIn(Intent intent) {
        AppContextHolder.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionUtils.check(context, new OnBoolResultListener() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            startActivity(intent);
                        }
                    }
                });
            }
        }, 150);
    }

    /**
     * Closes the drawer immediately, then after 150 ms applies the same PermissionUtils gate
     * before navigateTo. The cast requires the fragment to be hosted by MainLsActivity; any other
     * host throws ClassCastException.
     */
    private void navigateToActivity(final Class<?> clazz) {
        ((MainLsActivity) context).closeDrawer();
        AppContextHolder.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionUtils.check(context, new OnBoolResultListener() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            navigateTo(clazz);
                        }
                    }
                });
            }
        }, 150);
    }

    /**
     * Redraws the header purely from stored values. The username is hidden when no name is stored,
     * and the phone is formatted by DateCompareUtils.formatPhone. The avatar URL is
     * UrlConfig.emptyUrl followed by the stored image path, with a navigation-library drawable as
     * placeholder.
     */
    private void refreshUserInfo() {
        String userName = SpUtils.getString(context, "user_name");
        if (StringUtils.isEmpty(userName)) {
            username.setVisibility(View.GONE);
        } else {
            username.setVisibility(View.VISIBLE);
            username.setText(SpUtils.getString(context, "user_name"));
        }

        phoneNumber.setText(DateCompareUtils.formatPhone(SpUtils.getString(context, "user_phone")));
        ImageLoader.loadImageWithPlaceholderId(context, UrlConfig.emptyUrl + SpUtils.getString(context, "user_image"),
                headView, com.amap.api.navi.R.drawable.amap_navi_strategy_select_tab_bg_pressed_white);
    }

    /**
     * Clears UserCache and the AppInfo user id, then sets the logged-out header state directly
     * instead of going through createKey.
     */
    private void logout() {
        UserCache.getInstance(context).clearUser();
        AppInfo.getInstance().setUserId("");
        headView.setImageResource(com.amap.api.navi.R.drawable.amap_navi_strategy_select_tab_bg_pressed_white);
        phoneNumber.setVisibility(View.INVISIBLE);
        username.setVisibility(View.VISIBLE);
        username.setText("点击登录");
        menuExit.setVisibility(View.GONE);
        improvePersonal.setVisibility(View.GONE);
    }

    /**
     * Presenter callback. It stores the member id as user_id, which createKey and the avatar tap
     * treat as the login flag. A blank image from the server keeps the previously stored image.
     * The whole user then goes to UserCache before the header is redrawn.
     */
    @Override
    public void showUser(User user) {
        SpUtils.putString(context,"user_id",user.getHyid());
        if (!StringUtils.isBlank(user.getImg())){
            SpUtils.putString(context,"user_image",user.getImg());
        }
        UserCache.getInstance(context).saveUser(user);
        refreshUserInfo();
    }

    @Override
    protected void onEventReceived(String eventName, Object data) {
        switch (eventName) {
            case "com.cb.notification.LOGIN_SUCCESS":
                presenter.loadUser(SpUtils.getString(context,"user_phone"));
                break;
            case "com.cb.notification.USER_LOGIN_SUCCESS":
                presenter.loadUser(SpUtils.getString(context,"user_phone"));
                break;
            case "com.cb.notification.REFRESH_INFOR_PAGE":
                String nickName = (String)data;
                username.setText(nickName);
                presenter.loadUser(SpUtils.getString(context,"user_phone"));
                break;
        }
        super.onEventReceived(eventName, data);
    }

    @Override
    protected String[] getSubscribedEvents() {
        // Five event names are subscribed, of which onEventReceived acts on three.
        String[] strings = {"com.cb.notification.LOGIN_SUCCESS", "com.cb.notification.USER_LOGIN_SUCCESS", "com.cb.notification.BIND_LOGIN_SUCCESS", "com.cb.notification.UPLOAD_SUCCESSFULLY","com.cb.notification.REFRESH_INFOR_PAGE"};
        return strings;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info, container, false);
        // The Unbinder returned here is what onDestroyView later releases.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches their click listeners.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so the header reflects login changes made while other screens
        // were on top.
        createKey();
    }

    @OnClick({R.id.menu_bike, R.id.menu_report, R.id.menu_pay_free, R.id.menu_vehicle, R.id.menu_appeal,
            R.id.setting, R.id.menu_scope, R.id.menu_coupon, R.id.menu_account_manager, R.id.menu_invoice,
            R.id.menu_order, R.id.menu_member_pay, R.id.menu_complaint, R.id.circleImageView, R.id.menu_exit, R.id.improvePersonal})
    public void onViewClicked(View view) {
        // Most cases close the drawer first and post the real navigation 150 ms later on the
        // shared handler, so the new screen is opened after the drawer starts closing.
        switch (view.getId()) {
            case R.id.circleImageView: //头像
                ((MainLsActivity) context).closeDrawer();
                AppContextHolder.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The id is read inside the delayed task, so a login or logout within
                        // those 150 ms decides the target.
                        String id = SpUtils.getString(context, "user_id");
                        if (TextUtils.isEmpty(id)) {
                            navigateTo(LoginPhoneActivity.class);
                        } else {
                            navigateTo(MyInfoActivity.class);
                        }
                    }
                }, 150);
                break;
            case R.id.improvePersonal: //完善注册信息
                ((MainLsActivity) context).closeDrawer();
                AppContextHolder.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigateTo(UserPerfectInformationActivity.class);
                    }
                }, 150);
                break;
            case R.id.menu_order:
                ((MainLsActivity) context).closeDrawer();
                AppContextHolder.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ARouter.getInstance().build("/paymentLibrary/OrderCenterActivity").navigation();
                    }
                }, 150);
                break;
            case R.id.menu_pay_free:
                ((MainLsActivity) context).closeDrawer();
                // Passes mode 1 under quick_into_model to QuickPaymentActivity; the drawer is
                // closed here because startActivityIfLoggedIn does not close it.
                Bundle bundle = new Bundle();
                bundle.putInt("quick_into_model", 1);
                Intent intent = new Intent(getActivity(), QuickPaymentActivity.class);
                intent.putExtras(bundle);
                startActivityIfLoggedIn(intent);
                break;
            // Account, vehicle, complaint and appeal screens go through navigateToActivity, so
            // only these four entries and the quick-payment entry are gated by PermissionUtils.
            case R.id.menu_account_manager:
                navigateToActivity(AccountManagerActivity.class);
                break;
            case R.id.menu_member_pay: //月租车缴费
                ((MainLsActivity) context).closeDrawer();
                AppContextHolder.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RouteNavigator.getInstance().navigate("/depositlibrary/MonthlyPaymentRecordActivity");
                    }
                }, 150);
                break;
            case R.id.menu_vehicle:
                navigateToActivity(MyVehicleActivity.class);
                break;
            case R.id.menu_scope:  //积分
                ((MainLsActivity) context).closeDrawer();
                AppContextHolder.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RouteNavigator.getInstance().navigate("/app/IntegralActivity");
                    }
                }, 150);
                break;
            case R.id.setting:
                ((MainLsActivity) context).closeDrawer();
                AppContextHolder.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(context, SettingActivity.class));
                    }
                }, 150);
                break;
            case R.id.menu_invoice:
                ((MainLsActivity) context).closeDrawer();
                AppContextHolder.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RouteNavigator.getInstance().navigate("/app/InvoiceListActivity");
                    }
                }, 150);
                break;
            case R.id.menu_coupon: //卡券中心
                ((MainLsActivity) context).closeDrawer();
                AppContextHolder.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RouteNavigator.getInstance().navigate("/paymentLibrary/CouponActivity");
                    }
                }, 150);
                break;
            case R.id.menu_bike: //共享单车
                ((MainLsActivity) context).closeDrawer();
                // The bundle is built before posting and captured by the task; greenChannel makes
                // ARouter skip its interceptors for this route.
                Bundle args = new Bundle();
                args.putString("keywords", getString(R.string.user_bike));
                AppContextHolder.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ARouter.getInstance().build("/app/ShareParkingActivity").greenChannel().with(args).navigation();
                    }
                }, 150);
                break;
            case R.id.menu_report: //停车场报备
                ((MainLsActivity) context).closeDrawer();
                AppContextHolder.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RouteNavigator.getInstance().navigate("/app/ParkingReportActivity");
                    }
                }, 150);
                break;
            case R.id.menu_complaint:
                navigateToActivity(ComplaintAdviceRecordActivity.class);
                break;
            case R.id.menu_appeal:
                navigateToActivity(ComplaintRecordListActivity.class);
                break;
            case R.id.menu_exit: //退出
                // Asks for confirmation first; only the positive button runs logout, and the
                // cancel listener takes no action.
                showConfirmDialog("是否退出当前登录用户？", "取消", "退出", new DialogInterface.OnClickListener() {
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The presenter is created and attached here, after onCreateView, so createKey can call it
        // from onStart.
        presenter = new UserPresenter(context);
        presenter.attachView(this);
    }
}
