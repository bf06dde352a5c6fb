/*
 * Maps the BaseView callbacks onto BaseFragment's loading dialog and tip helpers for fragments
 * with a presenter of type T. The presenter is detached in onDestroyView rather than onDestroy,
 * which matches subclasses that attach it in onViewCreated.
 */
package com.drareNix.tingche.ui.base;

import com.drareNix.tingche.presenter.BaseView;
import com.drareNix.tingche.presenter.Presenter;
import com.drareNix.tingche.presenter.ResourceIds;

/**
 * MVP的BaseFragment基类，在BaseFragment的基础上添加P层的解绑
 */

public abstract class BaseMvpFragment<T extends Presenter> extends BaseFragment
        implements BaseView {
    protected T presenter;

    @Override
    public void showLoading() {
        showLoadingDialog(getResources().getString(ResourceIds.StringIds.loading));
    }

    @Override
    public void showMessage(String msg) {
        // Unlike the activity version, empty messages are still passed on to showTip.
        showTip(msg);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detach();
        }
    }
}
