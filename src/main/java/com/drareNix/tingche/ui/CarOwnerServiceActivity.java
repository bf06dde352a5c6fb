/*
 * Shows a car-owner service menu with a line naming the area around the last location stored in
 * AppInfo. Each of four entries opens the /app/ShareParkingActivity route with a type number and a
 * search keyword. The location line is filled once, when the content is set up, so it does not
 * follow later location changes while the screen is open.
 */
package com.drareNix.tingche.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.qhzhtc.tingche.R;

@Route(path = "/app/CarOwnerServiceActivity")
public class CarOwnerServiceActivity extends BaseActivity {
    @BindView(R.id.circum_location)
    TextView circumLocation;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_car_owner_service);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        showCircumLocation();
    }

    /**
     * With a stored location, a non-blank AOI name is put into the sentence; otherwise a fixed
     * resource string is shown. Without any location, the text keeps what the layout gave it.
     */
    public void showCircumLocation() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.car_circume));
        if (AppInfo.getInstance().getLocation() != null) {
            AMapLocation location = AppInfo.getInstance().getLocation();
            if (!StringUtils.isBlank(location.getAoiName())) {
                circumLocation.setText("在" + location.getAoiName() + "附近");
            } else {
                circumLocation.setText(getResources().getString(R.string.circum_location));
            }
        }
    }

    /**
     * Each entry puts a type from 1 to 4 and a keyword string from resources into the bundle. For
     * example, the charging entry sends type 3 with the circum_charging_station text. An unmatched
     * id leaves the bundle empty but still navigates.
     */
    @OnClick({R.id.circume_gas, R.id.circum_car, R.id.circume_charging, R.id.circum_wash})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.circume_gas:
                bundle.putInt("type", 1);
                bundle.putString("keywords", getResources().getString(R.string.circum_gas_station));
                break;
            case R.id.circum_car:
                bundle.putInt("type", 2);
                bundle.putString("keywords", getResources().getString(R.string.circum_four_car));
                break;
            case R.id.circume_charging:
                bundle.putInt("type", 3);
                bundle.putString("keywords", getResources().getString(R.string.circum_charging_station));
                break;
            case R.id.circum_wash:
                bundle.putInt("type", 4);
                bundle.putString("keywords", getResources().getString(R.string.circum_the_wash));
                break;
            default:
                break;
        }
        // greenChannel makes ARouter skip its interceptors for this navigation.
        ARouter.getInstance().build("/app/ShareParkingActivity")
                .greenChannel().with(bundle).navigation();
    }
}
