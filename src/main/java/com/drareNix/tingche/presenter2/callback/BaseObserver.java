/*
 * Adds no behaviour: the constructor only passes the view, which may be null, up to the
 * superclass.
 */
package com.drareNix.tingche.presenter2.callback;

import com.drareNix.tingche.presenter.View2;

/**
 * The same as presenter2.observer.BaseObserver.
 */
public abstract class BaseObserver<T> extends com.drareNix.tingche.presenter2.observer.BaseObserver<T> {

    public BaseObserver(View2 view) {
        super(view);
    }
}
