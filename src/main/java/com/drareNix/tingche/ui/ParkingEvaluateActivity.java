/*
 * Submits a star rating and trimmed remarks for a car park id from "ckid" or for the accid of the
 * order in "orderCenter". Whichever extra is absent stays null and is sent as null. On completion
 * it toasts and closes the screen.
 */
package com.drareNix.tingche.ui;

import android.widget.EditText;
import android.widget.RatingBar;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.SimpleCompletionContract;
import com.drareNix.tingche.presenter2.ParkOrderPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;
import com.qhzhtc.tingche.R;

/**
 * 停车评价：星级和备注，评价某个停车场（extra "ckid"）或某笔停车订单（extra "orderCenter"）。
 */
@Route(path = "/app/ParkingEvaluateActivity", extras = 32)
public class ParkingEvaluateActivity extends BaseMvpActivity<ParkOrderPresenter> implements SimpleCompletionContract.View2 {
    private RatingBar ratingBar;
    private EditText remarksEdit;
    private String ckid;
    private String accid;

    @Override
    protected void initContent() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        setContentLayout(R.layout.activity_parking_evaluate);
        navigationBar.setTitle(getResources().getString(R.string.evaluate_title));
        showNavigationBar(false);
        presenter = new ParkOrderPresenter(this);
        presenter.attachView(this);

        ckid = getIntent().getStringExtra("ckid");
        RecoCenterModel order = getIntent().getParcelableExtra("orderCenter");
        // Without an order extra, accid stays null and the submit still goes out with only ckid.
        if (order != null) {
            accid = order.getAccid();
        }
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        remarksEdit = (EditText) findViewById(R.id.remarksEdit);
        findViewById(R.id.submitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitParkingOrder(accid, ckid, AppInfo.getInstance().getUserId(),
                        (int) ratingBar.getRating(), remarksEdit.getText().toString().trim());
            }
        });
    }

    @Override
    public void onCompleted() {
        // Clears any progress dialog before the toast so nothing is left over the finishing
        // screen.
        dismissProgressDialog();
        showToast(getResources().getString(R.string.evaluate_success));
        finish();
    }
}
