/*
 * Runs the plate expiry check once and shows the reminder popup when new plates arrive. The first
 * getInstance builds the singleton, whose constructor creates a PlateRemindTask, starts its fetch
 * and keeps it in tasks. The task later calls back into onResult. Only a weak reference to the
 * activity survives construction, and onResult reads it again before showing anything.
 */
package com.drareNix.tingche.pushlibrary.platecheck;

import android.app.Activity;

import com.drareNix.tingche.db.bean.PlateRequest;
import com.drareNix.tingche.pushlibrary.platecheck.callback.ResultCallback;
import com.drareNix.tingche.pushlibrary.platecheck.tasks.PlateRemindTask;
import com.drareNix.tingche.pushlibrary.platecheck.tasks.RemindTask;
import com.drareNix.tingche.pushlibrary.ui.popup.VipRemindPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PlateRemindPresenter implements ResultCallback<List<PlateRequest>> {

    /**
     * Strong reference used only while the constructor runs; setupTasks clears it.
     */
    private Activity activity;
    private WeakReference<Activity> activityWeakReference;
    private static PlateRemindPresenter instance;

    private List<RemindTask> tasks = new ArrayList<>();

    private PlateRemindPresenter(Activity activity) {
        this.activityWeakReference = new WeakReference<Activity>(activity);
        this.activity = activityWeakReference.get();

        setupTasks();
    }

    /**
     * The first caller's activity is held weakly for the life of the singleton. Later calls ignore
     * their argument and return the same instance.
     */
    public static PlateRemindPresenter getInstance(Activity activity) {
        synchronized (PlateRemindPresenter.class) {
            if (instance == null) {
                instance = new PlateRemindPresenter(activity);
            }

            return instance;
        }
    }

    private void setupTasks() {
        PlateRemindTask plateRemindTask = new PlateRemindTask(activity, this);
        // Cleared before the fetch starts so the singleton keeps only the weak reference to the
        // activity.
        activity = null;
        plateRemindTask.fetchIfNeeded();

        tasks.add(plateRemindTask);
    }

    /**
     * Cancels each task's latest request; the tasks stay in the list.
     */
    public void cancelAll() {
        for (RemindTask task : tasks) {
            task.cancel();
        }
    }

    @Override
    public void onResult(List<PlateRequest> result) {
        Activity activity = activityWeakReference.get();
        // The popup is skipped when nothing is new or the activity is gone or finishing.
        if (result != null && result.size() > 0 && activity != null && !activity.isFinishing()) {
            VipRemindPopup vipRemindPopup = new VipRemindPopup(activity);
            vipRemindPopup.showPlates(result);
            vipRemindPopup.show();
        }
    }
}
