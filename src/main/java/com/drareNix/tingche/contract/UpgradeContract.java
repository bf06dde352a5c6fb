/*
 * App upgrade contract: the view receives one UpgradeBean, and Model declares nothing beyond
 * Presenter.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.UpgradeBean;
import com.drareNix.tingche.presenter.Presenter;

public interface UpgradeContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showUpgrade(UpgradeBean upgradeBean);
    }

    interface Model extends Presenter {
    }
}
