/*
 * Lets the user switch the API base address while the app runs. The popup's wheel and the
 * ServiceMenu opened by the popup's commit button both end in applyService, which overwrites the
 * static UrlConfig.apiUrl and shows the new value in a toast.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.widget.Toast;

import com.drareNix.tingche.okhttp.UrlConfig;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.picker.CarPlatePicker;

import java.util.List;

public class ServicePresenter implements ServiceMenu.ServiceChosenListener, ServiceChangePopup.CommitListener, CarPlatePicker.CarPickerListener {
    private final Context context;
    private ServiceMenu servicePicker;
    private ServiceChangePopup popup;

    public ServicePresenter(Context context) {
        this.context = context;
        initPopup();
    }

    @Override
    public void onCommit() {
        // The menu is created once and reused, and the listener is reattached on every open.
        if (servicePicker == null) {
            servicePicker = new ServiceMenu(context);
        }
        servicePicker.setServiceChosenListener(this);
        servicePicker.show();
    }

    @Override
    public void onWheelChosen(WheelChoiceView view) {
        applyService(view.getSeletedItem());
    }

    @Override
    public void onServiceChosen(String item) {
        applyService(item);
    }

    public void showItems(List<String> items) {
         // Always opens with index 2 selected.
         popup.setItems(items, 2);
    }

    public void initPopup() {
        if (popup == null) {
            popup = new ServiceChangePopup(context);
        }
        popup.setWheelListener(this);
        popup.setCommitListener(this);
    }

    /**
     * 更新接口地址
     * @param item 接口地址
     */
    public void applyService(String item){
        // Static field, so the new value is visible to all code that reads UrlConfig.apiUrl in
        // this process.
        UrlConfig.apiUrl = item;
        Toast.makeText(context, UrlConfig.apiUrl, Toast.LENGTH_SHORT).show();
    }

    public void showPopup() {
        popup.show();
    }
}
