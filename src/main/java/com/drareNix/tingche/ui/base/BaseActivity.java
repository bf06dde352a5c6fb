/*
 * Supplies the shared shell for the app's screens: onCreate installs a base layout with a hidden
 * navigation bar and a message dialog, then calls initialize, which runs the subclass's
 * initContent and wires any navigation-bar listeners. Subclasses place their layout into
 * mainLayout with setContentLayout and get helpers for HTTP requests that toast on failure, styled
 * two-button dialogs, a progress dialog, image loading and animated navigation. Runtime
 * permissions go through requestAppPermissions, which stores one callback that
 * onRequestPermissionsResult later answers. A notification listener is registered in onCreate and
 * unregistered in onDestroy, with events handed to the main thread through mainHandler.
 */
package com.drareNix.tingche.ui.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drareNix.tingche.application.SampleApplicationLike;
import com.drareNix.tingche.cache.CacheSettings;
import com.drareNix.tingche.common.PermissionRationaleHandler;
import com.drareNix.tingche.okhttp.UrlConfig;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.request.HttpRequest;
import com.drareNix.tingche.presenter.ResourceIds.Anim;
import com.drareNix.tingche.presenter.ResourceIds.DrawableIds;
import com.drareNix.tingche.presenter.ResourceIds.LayoutIds;
import com.drareNix.tingche.presenter.ResourceIds.StringIds;
import com.drareNix.tingche.presenter.ResourceIds.StyleIds;
import com.drareNix.tingche.presenter.ResourceIds.ViewIds;
import com.drareNix.tingche.tools.NavigationBar;
import com.drareNix.tingche.ui.SelectPhotoPopup;
import com.drareNix.tingche.upload.OnUploadListener;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.AppManager;
import com.drareNix.tingche.utils.LogUtils;
import com.drareNix.tingche.utils.MessageToast;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.ToastUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.drareNix.tingche.view.MessageDialog;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * base Activity
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Alpha values of 60 and 30 out of 255 leave both tints largely transparent.
     */
    protected static final int highlightColor = Color.argb(60, 3, 145, 255);
    protected static final int shadowColor = Color.argb(30, 0, 0, 100);

    /**
     * toast提示
     */
    protected MessageToast toast;

    /**
     * Created in registerNotification on the thread that calls it, the main thread when reached
     * from onCreate; null before that, so nothing may post to it earlier.
     */
    protected Handler mainHandler;

    /**
     * Set to this activity in onCreate; showTitledDialog and loadImage read it, so they must not
     * run before onCreate.
     */
    protected Context activityContext;

    protected LayoutInflater layoutInflater;

    // UI
    protected RelativeLayout mainLayout;

    /**
     * 导航栏
     */
    protected NavigationBar navigationBar;

    /**
     * 对话框
     */
    protected MessageDialog messageDialog;

    /**
     * Created once and kept across registerNotification calls; its being non-null is what lets
     * unregisterNotification act.
     */
    private NotificationListener notificationListener;

    /**
     * Becomes true once onSaveInstanceState runs and is not reset here; onDestroy reads it.
     */
    private boolean stateSaved;

    /**
     * The bundle passed to onCreate, stored before initialize so subclasses can read it in
     * initContent; null on a fresh start.
     */
    protected Bundle savedState;

    /**
     * 公用对话框
     */
    Dialog dialog;

    /**
     * http请求
     */
    protected HttpRequest httpRequest;

    /**
     * 公用progressDialog
     */
    private Dialog progressDialog;

    /**
     * 回调
     */
    private View.OnClickListener backClickListener,rightClickListener;

    /**
     * The default is an empty array; NotificationListener copies whatever this returns into the
     * front of its topic array, so an override changes those entries.
     */
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Both fields receive the same callback in requestAppPermissions and are read when the
     * permission result arrives; a newer request replaces the older one's callback.
     */
    private OnUploadListener permissionGrantedCallback;
    private OnUploadListener permissionDeniedCallback;

    /**
     * 网络请求
     */
    public void sendRequest(String url,HashMap<String,String> params,String jsonStr,final ResultCallback callback) {
        // Only one tracked request runs at a time: a previous one still held in httpRequest is
        // cancelled before the new one takes its place, and onDestroy cancels whatever is left.
        if(httpRequest!=null)httpRequest.cancel();
        // The path is appended to UrlConfig.apiUrl and both params and jsonStr are handed to the
        // builder; requestWithParams passes null for the JSON.
        httpRequest = new HttpRequest.RequestBuilder()
                .url(UrlConfig.apiUrl +url)//设置URL
                .params(params)//请求参数
                .json(jsonStr)//提交json
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        AppLogger.getInstance().error(e);
                        // Errors whose text contains "closed" are dropped without a toast and
                        // without calling the caller's onError, so the caller never hears about
                        // them.
                        if (!e.toString().contains("closed")) {
                            // Both timeout types share one message; any other IOException shows
                            // the network message, and every remaining exception shows the generic
                            // failure text.
                            if (e instanceof ConnectTimeoutException) {
                                showToast(getString(StringIds.connection_timed_out));
                            } else if (e instanceof SocketTimeoutException) {
                                showToast(getString(StringIds.connection_timed_out));
                            } else if (e instanceof IOException) {
                                showToast(getString(StringIds.network_anomaly));
                            } else {
                                showToast(getString(StringIds.get_data_failed));
                            }
                            callback.onError(request,e);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        AppLogger.getInstance().info("response login response !" + response);
                        // The raw response string is passed to the caller as is, after logging it
                        // with the same text all three request helpers use.
                        callback.onResponse(response);
                    }
                });
    }

    /**
     * 请求数据
     * @param params 请求参数
     */
    public void requestWithParams(String url,HashMap<String,String> params,final ResultCallback callback){
        // Same as sendRequest with no JSON body, so it also cancels any request already held in
        // httpRequest.
        sendRequest(url,params,null,callback);
    }

    /**
     * 简单请求
     */
    public void sendSimpleRequest(String url,HashMap<String,String> params,final ResultCallback callback)  {
        // The built request is not stored in httpRequest, so neither a later sendRequest nor
        // onDestroy cancels it.
        new HttpRequest.RequestBuilder()
                .url(UrlConfig.apiUrl +url)//设置URL
                .params(params)//请求参数
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        AppLogger.getInstance().error(e);
                        // Unlike sendRequest there is no "closed" filter, and exceptions outside
                        // the IOException family get no toast, but the caller's onError runs for
                        // every failure.
                        if (e instanceof ConnectTimeoutException) {
                            showToast(getString(StringIds.connection_timed_out));
                        } else if (e instanceof SocketTimeoutException) {
                            showToast(getString(StringIds.connection_timed_out));
                        } else if (e instanceof IOException) {
                            showToast(getString(StringIds.network_anomaly));
                        }
                        callback.onError(request, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        AppLogger.getInstance().info("response login response !" + response);
                        callback.onResponse(response);
                    }
                });
    }

    /**
     * 提交数据请求
     */
    public void requestLogin(String url,String jsonStr, final ResultCallback callback) {
        // Sends jsonStr through content() rather than params or json, and like sendSimpleRequest
        // is not tracked in httpRequest, so onDestroy leaves it running.
        new HttpRequest.RequestBuilder()
                .url(UrlConfig.apiUrl + url)//设置URL
                .content(jsonStr)//提交的数据
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        AppLogger.getInstance().error(e);
                        if (e instanceof ConnectTimeoutException) {
                            showToast(getString(StringIds.connection_timed_out));
                        } else if (e instanceof SocketTimeoutException) {
                            showToast(getString(StringIds.connection_timed_out));
                        } else if (e instanceof IOException) {
                            showToast(getString(StringIds.network_anomaly));
                        }
                        callback.onError(request, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        AppLogger.getInstance().info("response login response !" + response);
                        callback.onResponse(response);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;

        // 系统状态栏悬浮
        StatusBarUtils.setTranslucentStatus(this, true);

        // Read from the launching intent, defaulting to false; NotificationListener uses it to
        // size its topic array.
        checkPermission = getIntent().getBooleanExtra("checkPermission",false);

        activityContext = this;
        layoutInflater = LayoutInflater.from(this);

        // The base layout must be set before the lookups below, since mainLayout and navigationBar
        // are both found inside it.
        setContentView(LayoutIds.base);

        // View
        int mainLayoutId = ViewIds.mainRelativeLayout;
        int navigationBarId = ViewIds.navigationBar;

        // Main
        mainLayout = (RelativeLayout) findViewById(mainLayoutId);

        // Navigation
        navigationBar = (NavigationBar) findViewById(navigationBarId);
        // The bar starts hidden; only showNavigationBar reveals it.
        navigationBar.setVisibility(View.GONE);

        // 初始化消息提醒
        messageDialog = MessageDialog.create(this, "");
        // The dialog is built once with empty text; showMessageDialog later just swaps its message
        // and shows it.
        messageDialog.setGravity(Gravity.CENTER, 0, 0);

        // Initialize
        initialize();

        // 添加至activity集合
        SampleApplicationLike.getInstance().addActivity(this);

        // Registration comes after initialize, so a subclass has finished its content setup before
        // any event can be posted.
        registerNotification();
    }

    /**
     * 初始化
     */
    protected void initialize() {
        // Any Throwable from initContent, OutOfMemoryError included, is caught and printed and the
        // activity finished instead of crashing; finish() does not return early, so the listener
        // wiring below still runs.
        try{
            initContent();
        }catch(Throwable e){
            e.printStackTrace();
            if (e instanceof OutOfMemoryError)
                AppLogger.getInstance().info("内存不足，请您清理内存后再试");
            finish();
        }
        // Each listener is attached only when it is non-null at this point, after initContent has
        // had its chance to set it.
        if (backClickListener != null)
            navigationBar.setBackButtonOnClickListener(backClickListener);
        if (rightClickListener != null)
            navigationBar.setRightOnClickListener(rightClickListener);
    }

    /**
     * 初始化页面内容
     */
    protected abstract void initContent();


    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    /**
     * 是否验证权限
     */
    boolean checkPermission = false;

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * 跳转
     */
    public void navigateTo(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * 动画跳转
     */
    public void startActivityWithTransition(Class<?> cls, Bundle bundle, View view) {
        // Starts empty so devices below Lollipop get a plain start; from Lollipop on it carries a
        // shared-element transition keyed by the view's transition name.
        Bundle transitionBundle = new Bundle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            transitionBundle = android.app.ActivityOptions
                    .makeSceneTransitionAnimation(this, view, ViewCompat.getTransitionName(view))
                    .toBundle();
        Intent intent = new Intent(this, cls);
        // Extras are copied only when a bundle is given; the transition bundle goes separately as
        // start options.
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent, transitionBundle);
    }

    /**
     * 点击空白隐藏键盘
     * @param event 触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the start of a touch is checked, so one gesture hides the keyboard at most once.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN(点击事件开始)
            View v = getCurrentFocus();
            // getCurrentFocus can return null, which isOutsideEditText answers with false, so v is
            // dereferenced only when it is an EditText.
            if (isOutsideEditText(v, event)) {
                // 点击的是输入框以外的区域，隐藏键盘
                IBinder token = v.getWindowToken();
                hideKeyboard(token);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null window token skips the call entirely.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断是否点击在输入框以外
     * @param v  获得焦点的控件
     * @param event 事件
     * @return 焦点在输入框且点击在其区域外时为true
     */
    private boolean isOutsideEditText(View v, MotionEvent event) {
        // Anything other than an EditText, a null focus included, counts as not outside.
        if (v instanceof EditText) {
            int top = 0;
            int left = 0;
            int[] leftTop = { 0, 0 };
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            left = leftTop[0];
            top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on the field's edge counts as outside
            // and hides the keyboard.
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 内容展示
     * @param layout 布局id
     */
    protected void setContentLayout(int layout) {
        // Old content is removed first, so calling this again replaces the subclass layout rather
        // than stacking another on top.
        mainLayout.removeAllViews();
        layoutInflater.inflate(layout, mainLayout);
        // Binding runs after inflation so annotated views in the new layout are found; it has to
        // run again whenever the layout is replaced.
        ButterKnife.bind(this);
    }

    /**
     * 信息提示
     */
    public void showToast(String text) {
        // A new toast object is made for every message and replaces the one held in toast.
        toast = MessageToast.create(getApplicationContext(), "");
        toast.setMessage(text);
        toast.show();
    }

    /**
     * 简单提示
     */
    public void showSimpleToast(String text){
        ToastUtils.getInstance(getApplicationContext()).showToast(text,1);
    }

    /**
     * 提示信息
     */
    public void showToastResource(@StringRes int resId){
        toast = MessageToast.create(getApplicationContext(), "");
        toast.setMessage(getResources().getString(resId));
        toast.show();
    }

    /**
     * 显示对话框
     */
    public void showMessageDialog(String text) {
        // Reuses the single dialog built in onCreate, so a second call while it is showing just
        // replaces its text.
        messageDialog.setMessage(text);
        messageDialog.show();
    }

    /**
     * GPS提示对话框
     * @param cn1 左击事件
     * @param cn2 右击事件
     */
    public void showGpsDialog(DialogInterface.OnClickListener cn1, DialogInterface.OnClickListener cn2) {
        // Stored in the shared dialog field, which the click handlers below dismiss.
        this.dialog = new Dialog(this, StyleIds.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        View view = getLayoutInflater().inflate(LayoutIds.dialog_gps_layout, null);
        TextView no = (TextView) view.findViewById(ViewIds.no);
        TextView yes = (TextView) view.findViewById(ViewIds.yes);

        /**
         * 左击事件
         */
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller's listener runs, and the listener
                // receives 0 as its which argument.
                dialog.dismiss();
                if(cn1!=null)cn1.onClick(dialog,0);
            }
        });

        /**
         * 右击事件
         */
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(cn2!=null)cn2.onClick(dialog,0);
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 创建对话框(提示窗口)
     * @param summary 内容
     * @param title 标题
     * @param left 左边
     * @param right 右边
     * @param leftClickListener 左击事件
     * @param rightClickListener 右击事件
     */
    public void showSummaryDialog(String summary,String title,String left,String right, DialogInterface.OnClickListener leftClickListener,
                                  DialogInterface.OnClickListener rightClickListener) {
        // Built like showGpsDialog but with title, summary and both button labels filled in; also
        // stored in the shared dialog field.
        dialog = new Dialog(this, StyleIds.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        View view = getLayoutInflater().inflate(LayoutIds.dialog_comm_two, null);
        TextView titleView = (TextView) view.findViewById(ViewIds.title);
        titleView.setText(title);
        TextView summaryView = (TextView) view.findViewById(ViewIds.summary);
        summaryView.setText(summary);
        Button no = (Button) view.findViewById(ViewIds.no);
        Button yes = (Button) view.findViewById(ViewIds.yes);
        no.setText(left);
        yes.setText(right);

        /**
         * 左击事件
         */
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A null listener means the button only dismisses the dialog.
                if (leftClickListener != null) leftClickListener.onClick(dialog, 0);
            }
        });

        /**
         * 右击事件
         */
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (rightClickListener != null) rightClickListener.onClick(dialog, 0);
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 对话框(单标题)
     * @param title 标题内容
     * @param left  左边
     * @param right 右边
     * @param cn1 左击事件
     * @param cn2 右击事件
     */
    public void showTitledDialog(String title, String left, String right, DialogInterface.OnClickListener cn1,DialogInterface.OnClickListener cn2){
        // Unlike the other builders this one keeps its dialog in a local, not the shared field,
        // and setCancelable(false) below also blocks the back key, so only its two buttons close
        // it.
        final Dialog dialog = new Dialog(activityContext, StyleIds.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        View view = getLayoutInflater().inflate(LayoutIds.dialog_comm_single, null);
        TextView titleView = (TextView) view.findViewById(ViewIds.title);
        titleView.setText(title);

        TextView no = (TextView) view.findViewById(ViewIds.no);
        TextView yes = (TextView) view.findViewById(ViewIds.yes);
        no.setText(left);
        yes.setText(right);
        dialog.setCancelable(false);
        /**
         * 左击事件
         */
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(cn1!=null)cn1.onClick(dialog,0);
            }
        });

        /**
         * 右击事件
         */
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(cn2!=null)cn2.onClick(dialog,0);
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 加载网络图片
     * @param url 图片地址
     * @param image 图片控件
     */
    protected void loadImage(String url, ImageView image) {
        // The url is appended to UrlConfig.emptyUrl; the same default image covers both loading
        // and failure, and DiskCacheStrategy.RESULT keeps the transformed result on disk.
        Glide.with(activityContext)
                .load(UrlConfig.emptyUrl + url)
                .placeholder(DrawableIds.default_park)
                .error(DrawableIds.default_park)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(image);
    }

    /**
     * 选择导航
     */
    public void showNavigationDialog(String parkName,String parkLocation,DialogInterface.OnClickListener cn1,DialogInterface.OnClickListener cn2) {
        // Fills in the park name and location; cn1 runs for the nav button and cn2 for the come
        // button, each after the dialog is dismissed.
        this.dialog = new Dialog(this, StyleIds.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        View view = this.getLayoutInflater().inflate(LayoutIds.dialog_comm_nav, null);
        TextView name = (TextView) view.findViewById(ViewIds.name);
        TextView address = (TextView) view.findViewById(ViewIds.address);
        name.setText(parkName);
        address.setText(parkLocation);

        Button nav = (Button) view.findViewById(ViewIds.nav);
        Button come = (Button) view.findViewById(ViewIds.come);

        /**
         * 导航事件
         */
        nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(cn1!=null)cn1.onClick(dialog,0);
            }
        });

        /**
         * 到此处事件
         */
        come.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(cn2!=null)cn2.onClick(dialog,0);
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 显示导航条
     */
    public void showNavigationBar(boolean hasAnimation) {
        // Does nothing when the bar is already visible, so repeated calls never restart the
        // animation.
        if (navigationBar.getVisibility() != View.VISIBLE) {
            if (!hasAnimation) {
                navigationBar.setVisibility(View.VISIBLE);
                navigationBar.setFitsSystemWindows(true);
            } else {
                Animation animation = AnimationUtils.loadAnimation(this, Anim.navigation_bar_show);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clearing the finished animation leaves the bar drawn at its normal
                        // laid-out position.
                        navigationBar.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Made visible before the animation starts, since a GONE view is not drawn and its
                // animation would never start. The animation is cleared when it ends.
                navigationBar.setVisibility(View.VISIBLE);
                navigationBar.startAnimation(animation);
            }
        }
    }

    /**
     * 关闭页面
     */
    public void closeActivity() {
        finish();
    }

    /**
     * 申请相机和存储权限
     */
    protected void requestCameraPermissions() {
        // Below API 23 permissions are granted at install time, so nothing is asked.
        if (Build.VERSION.SDK_INT >= 23){//6.0才用动态权限
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            //检测是否有相机权限
            int permission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            // Only the camera permission is checked, but all three in the array are requested
            // together under CacheSettings.permissionRequestCode.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)){
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, CacheSettings.permissionRequestCode);
                } else {
                    // 没有授权，申请权限
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, CacheSettings.permissionRequestCode);
                }
            }
        }
    }

    /**
     * 申请相机和存储权限，获得后由 popup 打开相机
     */
    protected void requestCameraPermissions(final SelectPhotoPopup popup) {
        // Goes through requestAppPermissions, so the camera opens at once when all three
        // permissions are already held, or from onRequestPermissionsResult once the user grants
        // them all.
        requestAppPermissions(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, new PermissionRationaleHandler(this) {
            @Override
            public void onStart() {
                try {
                    popup.openCamera();
                } catch (IOException e) {
                    // A failure to open the camera is reported through CrashHelper rather than
                    // thrown to the caller.
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    /**
     * 显示加载进度框
     * @param text 提示文字
     */
    public void showProgressDialog(String text) {
        // A finishing activity gets no new dialog; any existing one is dismissed and dropped
        // instead.
        if (isFinishing()) {
            dismissProgressDialog();
            return;
        }
        // The dialog and its looping loading animation are built once and reused until
        // dismissProgressDialog clears the field.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, StyleIds.CustomProgressDialog);
            progressDialog.setContentView(LayoutIds.progress_dialog_submit);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            ImageView loadingImage = (ImageView) progressDialog.getWindow().findViewById(ViewIds.loadingImageView);
            ((AnimationDrawable) loadingImage.getBackground()).start();
        }
        TextView message = (TextView) progressDialog.getWindow().findViewById(ViewIds.id_tv_loadingmsg);
        message.setText(text);
        // Whatever was set at creation, the dialog is made cancelable on every show, so the back
        // key can close it.
        progressDialog.setCancelable(true);
        // Any exception from show() is printed and ignored.
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭加载进度框
     */
    public void dismissProgressDialog() { if (progressDialog != null) { try { progressDialog.dismiss(); } catch (Exception e) { e.printStackTrace(); } progressDialog = null; } }

    @Override
    protected void onDestroy() {
        // Unregistering looks up the listener by createKey, which must give the same string as at
        // registration.
        unregisterNotification();

        // 移出activity集合
        SampleApplicationLike.getInstance().removeActivity(this);

        // Only the request held by sendRequest is cancelled; ones from sendSimpleRequest and
        // requestLogin keep running.
        if (httpRequest != null) httpRequest.cancel();

        // stateSaved is still false when onSaveInstanceState never ran for this instance.
        if (!stateSaved) {
            LogUtils.log("Stop image loader");
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // 友盟统计, 统计当前界面名称
        MobclickAgent.b(getPackageName()); MobclickAgent.a(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the one requestAppPermissions uses, is handled; any other code gets
        // no callback.
        switch (requestCode) {
            case 1 : {
                // An empty result array, which the platform gives when the request is interrupted,
                // calls neither callback.
                if (grantResults.length > 0) {
                    List<String> deniedPermissions = new ArrayList<>();
                    // permissions and grantResults are parallel arrays, so index i pairs a name
                    // with its result; with CAMERA granted and both storage permissions refused,
                    // onComplete receives only the two storage names.
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED)
                            deniedPermissions.add(permission);
                    }
                    // Refusals reach the callback's onComplete, in request order. A full grant
                    // runs its onStart, as when nothing had to be asked.
                    if (deniedPermissions.size() > 0 && permissionDeniedCallback != null)
                        permissionDeniedCallback.onComplete(deniedPermissions);
                    else if (deniedPermissions.isEmpty() && permissionGrantedCallback != null)
                        permissionGrantedCallback.onStart();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        MobclickAgent.b(this); MobclickAgent.a(getPackageName());
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set after the superclass has saved state, so onDestroy can tell that this happened.
        stateSaved = true;
    }

    /**
     * 注册通知
     */
    protected void registerNotification() {
        // A fresh Handler is made on each call and bound to the calling thread's looper, the main
        // thread when called from onCreate.
        mainHandler = new Handler();
        // The listener is created once, and its key is fixed from createKey at construction.
        if (notificationListener == null)
            notificationListener = new NotificationListener();
        org.a.a.c.a.a_2.b().a(notificationListener);
        LogUtils.log("Register notification for " + createKey());
    }

    /**
     * 取消注册
     */
    protected void unregisterNotification() {
        if (notificationListener != null) {
            // Removal is by key, not by listener object, so createKey must return the same string
            // it did at registration.
            org.a.a.c.a.a_2.b().a(createKey());
            LogUtils.log("Unregister notification for " + createKey());
        }
    }

    /**
     * 接收到通知
     */
    protected void onNotificationReceived(String topic, final Object object) {
        // Do Nothing
    }

    /**
     * 是否跳过通知(默认不跳过)
     */
    private boolean shouldSkipNotification(String topic, final Object object, String who) {
        // Returns false for every event, and being private it cannot be overridden, so every event
        // reaches onNotificationReceived.
        return false;
    }

    /**
     * Built with this activity's key from createKey and null as its second constructor argument;
     * it supplies a topic array and hands each incoming event to the activity on the main thread.
     */
    public class NotificationListener extends org.a.a.c.b.a_2 {

        public NotificationListener() {
            super(createKey(), null);
        }

        @Override
        public String[] a() {
            // The required permissions fill the front of a larger array and the trailing one or
            // two slots, two when checkPermission is set, stay null; with two required permissions
            // and checkPermission true the array has 4 entries, the last two null.
            String[] requiredPermissions = getRequiredPermissions();
            // 是否验证权限
            String[] topics = new String[checkPermission ?
                    requiredPermissions.length + 2 : requiredPermissions.length + 1];
            System.arraycopy(requiredPermissions, 0, topics, 0, requiredPermissions.length);
            return topics;
        }

        @Override
        public void a(final org.a.a.b.c event) {
            // Posting through mainHandler moves delivery onto the thread that created it, so
            // onNotificationReceived runs there rather than on the sender's thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The event's first, second and third values go to shouldSkipNotification as
                    // topic, object and who, and the first two go on to onNotificationReceived.
                    if (!shouldSkipNotification(event.a(), event.b(), event.c())) {
                        onNotificationReceived(event.a(), event.b());
                    }
                }
            });
        }
    }

    /**
     * 通知注册标识
     */
    private String createKey() {
        // Combines toString and hashCode, so each activity instance gets its own key, and
        // registration and removal must see the same two values.
        return toString() + "_"+ hashCode();
    }

    /**
     * 请求动态权限适应android6.0以上版本
     * @param permissions 权限列表
     * @param callback 结果回调
     */
    protected void requestAppPermissions(String[] permissions, OnUploadListener callback) {
        // Returns without calling the callback when permissions is null or the activity is
        // finishing.
        if (permissions == null || isFinishing()) return;
        // One callback serves both outcomes and replaces any earlier request's callback.
        permissionGrantedCallback = permissionDeniedCallback = callback;
        List<String> requestPermissions = new ArrayList<String>();
        // Only missing permissions are asked for: with CAMERA already held and storage missing,
        // only the two storage permissions are requested.
        for(String permission : permissions) {
            //检测权限
            boolean hasPermission = (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
            //未授权的加入申请列表
            if (!hasPermission) {
                requestPermissions.add(permission);
            }
        }

        // When nothing is missing, onStart runs at once and the system is not asked; otherwise the
        // outcome arrives later in onRequestPermissionsResult under request code 1.
        if (requestPermissions.isEmpty()) {
            permissionGrantedCallback.onStart();
        } else {
            ActivityCompat.requestPermissions(this, requestPermissions.toArray(new String[requestPermissions.size()]), 1);
        }
    }

    /**
     * 缺少权限提示对话框
     */
    protected void showPermissionDialog() {
        // The right button opens the app's settings screen through AppManager so the user can
        // grant permissions there; the left button only closes the dialog.
        showSummaryDialog("缺少应用程序必须的权限", "温馨提示", getResources().getString(StringIds.cancel),"重新获取",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        },new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppManager.getInstance().openAppSettings(BaseActivity.this);
            }
        });
    }
}
