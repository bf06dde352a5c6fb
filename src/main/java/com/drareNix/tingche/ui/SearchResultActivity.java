/*
 * Shows the details of one park passed in through the launching intent: name, straight-line
 * distance from the current location, type, free spaces and address. initContent sets and binds
 * the layout before showParkInfo fills the views. A tap on the root layout passes the park with a
 * string key to a call and then closes the screen.
 */
package com.drareNix.tingche.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.maputils.DistanceFormatter;
import com.qhzhtc.tingche.R;

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.cname)
    TextView cname;
    @BindView(R.id.juli)
    TextView juli;
    @BindView(R.id.parkType)
    TextView parkType;
    @BindView(R.id.infoLayout)
    LinearLayout infoLayout;
    @BindView(R.id.surplus)
    TextView surplus;
    @BindView(R.id.parkAddress)
    TextView parkAddress;
    @BindView(R.id.butLayout)
    LinearLayout butLayout;
    @BindView(R.id.layout)
    RelativeLayout layout;

    private MapPark mapPark;

    private void showParkInfo() {
        // The default is null, so the lines below need the caller to have put a park under the key
        // mapPark.
        mapPark = (MapPark) IntentUtils.getExtra(getIntent(), "mapPark", null);
        // Latitude and longitude are stored back as strings so that they can be parsed with
        // Double.parseDouble for the distance below.
        mapPark.setLat(String.valueOf(mapPark.getLat()));
        mapPark.setLng(String.valueOf(mapPark.getLng()));

        cname.setText(mapPark.getCname());
        // The straight-line distance in metres is truncated to an int before formatting, so 1234.8
        // becomes 1234.
        int distance = (int) AMapUtils.calculateLineDistance(AppInfo.getInstance().getLatLng(),
                new LatLng(Double.parseDouble(mapPark.getLat()), Double.parseDouble(mapPark.getLng())));
        juli.setText(DistanceFormatter.format(distance));
        parkType.setText(mapPark.getCtype());
        surplus.setText(mapPark.getSycw() + "");

        // A null, empty or literal "null" address falls back to the placeholder resource text.
        if (mapPark.getXxdz() == null || mapPark.getXxdz().equals("") || mapPark.getXxdz().equals("null")) {
            String no_address_text = getResources().getString(R.string.no_address_text);
            parkAddress.setText(no_address_text);
        } else {
            parkAddress.setText(mapPark.getXxdz() + "");
        }
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                org.a.a.c.a.a_2.b().a("com.cb.notification.SHUAXIN_HOME_PARK", mapPark);
                SearchResultActivity.this.finish();
            }
        });
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_searchresult);
        // Binding has to happen after the content layout is set and before showParkInfo touches
        // the views.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(SearchResultActivity.this, getResources().getColor(R.color.app_themeColor));  //改变状态栏颜色
        showNavigationBar(false);    //不显示头部标题栏
        navigationBar.setTitle("搜索结果");
        showParkInfo();
    }
}
