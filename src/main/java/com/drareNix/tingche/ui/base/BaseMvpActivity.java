/*
 * Maps the BaseView callbacks onto BaseActivity's progress-dialog and toast helpers for activities
 * driven by a presenter of type T. Subclasses assign presenter. onDestroy runs the base teardown
 * first and then detaches the presenter if one was set.
 */
package com.drareNix.tingche.ui.base;

import android.text.TextUtils;

import com.drareNix.tingche.presenter.BaseView;
import com.drareNix.tingche.presenter.Presenter;
import com.drareNix.tingche.presenter.ResourceIds;

/**
 * MVP的Activity基类，在BaseActivity的基础上添加P层的解绑
 */

public abstract class BaseMvpActivity<T extends Presenter> extends BaseActivity
        implements BaseView {
    protected T presenter;


    @Override
    public void showLoading() {
        showProgressDialog(getResources().getString(ResourceIds.StringIds.loading));
    }

    @Override
    public void showMessage(String msg) {
        // Null or empty messages are dropped without showing a toast.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    public void showLocationError() {
        showToastResource(ResourceIds.StringIds.location_error);
    }
}
