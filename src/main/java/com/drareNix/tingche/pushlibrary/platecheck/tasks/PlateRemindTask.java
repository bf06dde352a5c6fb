/*
 * Checks the signed-in user's plates for membership expiry. fetchIfNeeded posts the user id
 * through RemindTask.fetch, and onSuccess receives the reply. onSuccess parses the plate list and
 * uses filterNew to keep only plates whose numbers are not in the local cache. It passes those to
 * the callback, then replaces the cache with the full list. Example: cache {A, B} and reply {B, C}
 * give the callback [C] and leave the cache {B, C}.
 */
package com.drareNix.tingche.pushlibrary.platecheck.tasks;

import android.app.Activity;
import android.content.Context;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.db.bean.PlateRequest;
import com.drareNix.tingche.pushlibrary.platecheck.dao.PlateRequestDao;
import com.drareNix.tingche.pushlibrary.vip.VipUrls;
import com.drareNix.tingche.presenter2.ResultCallback;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlateRemindTask extends RemindTask implements ResultCallback<String> {

    private final com.drareNix.tingche.pushlibrary.platecheck.callback.ResultCallback<List<PlateRequest>> callback;
    /**
     * Application context taken from the activity; every DAO call uses it.
     */
    private Context context;

    public PlateRemindTask(Activity activity, com.drareNix.tingche.pushlibrary.platecheck.callback.ResultCallback<List<PlateRequest>> callback) {
        this.context = activity.getApplicationContext();
        this.callback = callback;
    }

    /**
     * Nested scan that compares plate numbers with equals, so the cost is reply size times cache
     * size. With an empty cache, every plate counts as new.
     */
    private List<PlateRequest> filterNew(List<PlateRequest> plateRequests) {
        List<PlateRequest> requests = new ArrayList<>();
        List<PlateRequest> cachedPlateRequests = PlateRequestDao.getPlateRequestInstance().queryPlates(context, false);
        for (PlateRequest plateRequest : plateRequests) {
            boolean isNew = true;
            for (PlateRequest cachedPlateRequest : cachedPlateRequests) {
                if (plateRequest.getPlateNumber().equals(cachedPlateRequest.getPlateNumber())) {
                    isNew = false;
                    break;
                }
            }

            // 找出新增加的车牌
            if (isNew) {
                requests.add(plateRequest);
            }
        }

        return requests;
    }

    @Override
    public String getUrl() {
        return VipUrls.vipEndDayUrl;
    }

    /**
     * Failures do nothing here, so the cache keeps its previous contents and no popup appears.
     */
    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (JsonParser.getInstance().isResultSuccess(response)) {
                List<PlateRequest> plateRequests = JsonParser.getInstance().parseList(response, PlateRequest[].class);
                // A missing or empty list leaves the cache untouched.
                if (plateRequests != null && plateRequests.size() > 0) {
                    // filterNew must run before the cache is cleared below, because it compares
                    // against the stored plates. Its result may be empty, and the presenter checks
                    // for that.
                    List<PlateRequest> requests;

                    // 检查新增车牌
                    requests = filterNew(plateRequests);

                    // 推送新增车牌
                    callback.onResult(requests);

                    // 更新车牌
                    PlateRequestDao.getPlateRequestInstance().clearPlates(context);
                    // 记录
                    for (int i = 0; i < plateRequests.size(); i++) {
                        // Each plate is saved after the clear, so the cache ends up matching this
                        // reply. If an exception is thrown part way, the catch below stops the
                        // loop there.
                        PlateRequestDao.getPlateRequestInstance().savePlate(context, plateRequests.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // The user id is sent as hyid. Because the params are non-null, RemindTask sends a POST.
        params.put("hyid", AppInfo.getInstance().getUserId());

        return params;
    }

    public void fetchIfNeeded() {
        // When no user id is set, no request is sent and no check happens.
        if (!StringUtils.isEmpty(AppInfo.getInstance().getUserId())) {
            fetch(this);
        }
    }
}
