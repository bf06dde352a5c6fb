/*
 * Holds the view between attachView and detach; getView returns null after detaching, so late
 * callbacks must check it.
 */
package com.drareNix.tingche.presenter;

public class BasePresenter<T extends View2> implements Presenter {
    protected T view;

    @Override
    public void detach() {
        this.view = null;
    }

    public void detachView() {
        detach();
    }

    public void attachView(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }
}
