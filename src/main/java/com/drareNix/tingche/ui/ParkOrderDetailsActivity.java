/*
 * Shows one parking order's details in text views bound by ParkOrderDetailsActivity_ViewBinding;
 * initContent sets the layout and status bar color, then fills each view from a ParkdetailsBean
 * passed in the launching intent.
 */
package com.drareNix.tingche.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.drareNix.tingche.mode.bean.ParkdetailsBean;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.qhzhtc.tingche.R;

public class ParkOrderDetailsActivity extends BaseActivity{
    @BindView(R.id.garageName)
    TextView garageName;
    @BindView(R.id.parkNo)
    TextView parkNo;
    @BindView(R.id.releaseTime)
    TextView releaseTime;
    @BindView(R.id.parkprice)
    TextView parkprice;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.userphone)
    TextView userphone;
    @BindView(R.id.licensePlate)
    TextView licensePlate;
    @BindView(R.id.leaseTime)
    TextView leaseTime;
    @BindView(R.id.income)
    TextView income;

    private void showOrderDetails() {
        showNavigationBar(false);
        navigationBar.setTitle("订单详情");
        // The intent must carry the bean under key parkdetailsBean; with no such extra the null
        // default comes back and the first getter call below throws.
        ParkdetailsBean parkdetailsBean = (ParkdetailsBean) IntentUtils.getObjectExtra(getIntent(), "parkdetailsBean", null);
        garageName.setText(parkdetailsBean.getCname());                                  //车库名称
        parkNo.setText(parkdetailsBean.getParkingNumber());                              //车位号
        releaseTime.setText(parkdetailsBean.getIssueTime());                             //发布时间
        parkprice.setText(parkdetailsBean.getPrice());                                   //车位价格
        username.setText(parkdetailsBean.getUsername());                                 //用户名
        userphone.setText(parkdetailsBean.getPhonenum());                                //手机号
        licensePlate.setText(parkdetailsBean.getPlateNumber());                          //车牌号码
        leaseTime.setText(parkdetailsBean.getTcsc());                                    //停车时长
        // The revenue value is shown with the string resource element appended right after it.
        income.setText(parkdetailsBean.getRevenue()+getString(R.string.element));        //收益
    }

    @Override
    protected void initContent() {
        // The layout goes in first so the bound views exist before showOrderDetails writes to
        // them.
        setContentLayout(R.layout.activity_parkorder_details);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.app_themeColor));
        showOrderDetails();
    }
}
