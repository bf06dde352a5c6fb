/*
 * Contract for presenters that release their view through detach.
 */
package com.drareNix.tingche.presenter;

public interface Presenter<T extends View2> {
    void detach();
}
