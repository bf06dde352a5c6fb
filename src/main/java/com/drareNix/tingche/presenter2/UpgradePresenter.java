/*
 * Presenter that asks UpgradeModel for upgrade information and shows the UpgradeBean on the view.
 * It sets no loading state.
 */
package com.drareNix.tingche.presenter2;

import com.drareNix.tingche.contract.UpgradeContract;
import com.drareNix.tingche.mode.bean.UpgradeBean;
import com.drareNix.tingche.model.remote.UpgradeModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

public class UpgradePresenter extends BasePresenter<UpgradeContract.View2> implements UpgradeContract.Model {

    private UpgradeModel upgradeModel;

    public UpgradePresenter() {
        this.upgradeModel = new UpgradeModel();
    }

    public void checkUpgrade() {
        // The request takes no arguments. BaseObserver's onSuccess runs before showUpgrade, and a
        // null view is skipped.
        upgradeModel.loadUpgradeInfo(new BaseObserver<UpgradeBean>(view) {
            @Override
            public void onSuccess(UpgradeBean result) {
                super.onSuccess(result);
                if (view != null) view.showUpgrade(result);
            }
        });
    }
}
