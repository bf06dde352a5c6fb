package com.drareNix.tingche.presenter2.observer;

import com.drareNix.tingche.presenter.View2;
import com.drareNix.tingche.presenter2.ResultCallback;

/**
 * A presenter's callback: both outcomes hide the loading view, and an error also shows its
 * message. The view may be null, e.g. after the presenter was detached.
 */
public abstract class BaseObserver<T> implements ResultCallback<T> {
    // Private, so the presenters' anonymous subclasses still see their own typed view field.
    private final View2 view;

    public BaseObserver(View2 view) {
        this.view = view;
    }

    @Override
    public void onSuccess(T result) {
        if (view != null) view.hideLoading();
    }

    @Override
    public void onError(int code, String msg) {
        if (view != null) {
            view.hideLoading();
            view.showMessage(msg);
        }
    }
}
