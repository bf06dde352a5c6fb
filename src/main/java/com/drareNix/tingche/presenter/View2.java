/*
 * Screen callbacks presenters use to show loading states and messages.
 */
package com.drareNix.tingche.presenter;

public interface View2 {
    void showLoading();

    void showMessage(String msg);

    void hideLoading();
}
