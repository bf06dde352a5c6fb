/*
 * Fetches a reminder notice through a presenter and shows it as an AdvicePopup on the bound
 * activity. bindActivity stores a weak reference to the activity and triggers fetchData, and the
 * presenter delivers the response to onResult. If the activity is still alive, onResult parses the
 * response and shows the popup once its image loads. showPendingRemind replays a saved message
 * three seconds later when the stored flag is set. bindActivity must run before onResult or
 * showPendingRemind, because both read activityRef without a null check on the reference itself.
 */
package com.drareNix.tingche.utils.remind;

import android.app.Activity;

import com.drareNix.tingche.application.AppContextHolder;
import com.drareNix.tingche.contract.BaseContract;
import com.drareNix.tingche.mode.bean.RemindInformBean;
import com.drareNix.tingche.presenter2.MainPresenter;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.SpUtils;

import java.lang.ref.WeakReference;

public class RemindInformManager implements BaseContract.View2 {

    /**
     * volatile is paired with the double-checked lock in getInstance, so other threads never see a
     * partly constructed instance.
     */
    private static volatile RemindInformManager instance;
    private final MainPresenter eventBus;
    private WeakReference<Activity> activityRef;

    private RemindInformManager() {
        eventBus = new MainPresenter();
        // Attaching this manager as the presenter's view is what routes responses into onResult.
        eventBus.attachView(this);
    }

    public static RemindInformManager getInstance() {
        if (instance == null) {
            synchronized (RemindInformManager.class) {
                if (instance == null) {
                    instance = new RemindInformManager();
                }
            }
        }
        return instance;
    }

    public RemindInformManager bindActivity(Activity activity) {
        // Replaces any previously bound activity; the weak reference lets the shared instance
        // outlive the activity without holding it.
        this.activityRef = new WeakReference<>(activity);
        long lastReqTime = (long) SpUtils.getLong(this.activityRef.get(), "update_count");
        // 去服务器拉取提醒通知
        eventBus.fetchData();
        return this;
    }

    @Override
    public void onResult(String result) {

        if (activityRef.get() != null) {
            showRemindPopup(result);
        }
    }

    public void showRemindPopup(final String result) {

        try {
            // Any exception from parsing or from building the popup is caught below and only
            // printed.
            if (JsonParser.getInstance().isResultSuccess(result)) {
                if (activityRef.get() != null) {
                    RemindInformBean remindInformBean = JsonParser.getInstance().parseData(result, RemindInformBean.class);
                    if (remindInformBean != null) {
                        final AdvicePopup popup = new AdvicePopup(activityRef.get());
                        String url = remindInformBean.getUrl();
                        popup.loadImage(url, new AdvicePopup.ImageLoadCallback() {
                            @Override
                            public void onLoaded() {
                                popup.show();
                            }
                        });
                        // The flag is cleared as soon as a popup is created, even if its image
                        // never loads, so showPendingRemind will not replay this message.
                        SpUtils.put(activityRef.get(), "remind_inform_show", false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPendingRemind() {

        boolean shouldPopupRemindInform = SpUtils.getBoolean(this.activityRef.get(), "remind_inform_show");
        if (shouldPopupRemindInform) {
            final String remindMsgStr = SpUtils.getString(this.activityRef.get(), "remind_inform_msg");
            // The 3000 ms delay runs on a shared handler, and showRemindPopup checks the activity
            // reference again when it fires.
            AppContextHolder.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRemindPopup(remindMsgStr);
                }
            }, 3000);
        }
    }


    /**
     * The loading and message callbacks of the view contract are left empty here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String text) {

    }

    @Override
    public void hideLoading() {

    }
}
