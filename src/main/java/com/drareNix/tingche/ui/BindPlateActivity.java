/*
 * Lets the user bind a car plate to a parking space. The plate comes from the launching intent.
 * The lot is picked from parks the presenter loads around the last stored location, and the space
 * is picked from that lot's park logs. Location fixes from the AMap client are stored in AppInfo,
 * which the lot button reads later. Presenter results come back through showMapParks, showParkLogs
 * and setLoadingState, and the wheel picker reports the chosen lot through onWheelChosen. The bind
 * button calls verifyPayment only when lot name, space code and plate are all non-empty.
 */
package com.drareNix.tingche.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.MapParkContract;
import com.drareNix.tingche.common.PermissionRationaleHandler;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.presenter2.ParkPresenter;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.maputils.LatLngUtils;
import com.drareNix.tingche.utils.LocationUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.drareNix.tingche.view.popupwindow.ParkingSpaceFigure;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/BindPlateActivity", extras = 32)
public class BindPlateActivity extends BaseMvpActivity<ParkPresenter> implements AMapLocationListener, MapParkContract.View2
        , CarPlatePicker.CarPickerListener {
    @BindView(R.id.parking_lot)
    TextView parkingLot;
    @BindView(R.id.parking_lot_number)
    TextView parkingLotNumber;
    @BindView(R.id.plate_number)
    TextView plateNumber;
    private AMapLocationClient locationClient;
    /**
     * Parks from the latest non-empty showMapParks result. onWheelChosen indexes it with the wheel
     * position, so it must stay in the same order as the names handed to the picker.
     */
    private List<MapPark> parks = new ArrayList<>();
    /**
     * Spaces of the lot whose id is in selectedParkId. They are shown again from here when the
     * space view is clicked for the same lot, instead of reloading.
     */
    private List<ParkLogBean> parkLogs = new ArrayList<>();
    /**
     * Stays empty until a lot is picked; the bind and space clicks test it with
     * StringUtils.isEmpty.
     */
    private String selectedLotName = "";
    /**
     * Code of the picked space. It is cleared whenever a lot is picked, so a space from an earlier
     * lot cannot be sent with a new lot.
     */
    private String selectedLotCode = "";
    /**
     * Id of the lot that parkLogs belongs to. It starts empty, so a first space click for a lot
     * with a non-empty id goes to loadParkLog.
     */
    private String selectedParkId = "";
    /**
     * Created on first use and reused, with its listener set again on every show.
     */
    private ParkingSpaceFigure parkingSpaceFigure;
    /**
     * Set together with selectedLotName in onWheelChosen, so a non-empty selectedLotName means this
     * is non-null.
     */
    private MapPark selectedPark;
    /**
     * Created on the first non-empty park list and reused for later lists.
     */
    private CarPlatePicker parkChoiceDialog;

    /**
     * Stops and releases the location client and nulls it, so the null checks in the permission
     * callbacks skip it; the presenter is then detached.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (presenter != null) {
            presenter.detach();
        }
    }

    /**
     * Records the current lot's id as the owner of parkLogs before caching and showing the list.
     * It relies on selectedPark being set, which the space click checks before calling
     * loadParkLog.
     */
    @Override
    public void showParkLogs(List<ParkLogBean> mList) {
        selectedParkId = selectedPark.getCkid();
        parkLogs = mList;
        showParkingSpaces(parkLogs);
    }

    /**
     * A selected space stores its code for the bind check and shows it in the space field.
     */
    public void showParkingSpaces(List<ParkLogBean> mList) {
        if (parkingSpaceFigure == null) {
            parkingSpaceFigure = new ParkingSpaceFigure(this);
        }
        parkingSpaceFigure.setParkingSpaces(mList);
        parkingSpaceFigure.show();
        parkingSpaceFigure.setOnParkingSpaceSelectListener(new ParkingSpaceFigure.OnParkingSpaceSelectListener() {
            @Override
            public void onSelected(ParkLogBean parkLogBean) {
                selectedLotCode = parkLogBean.getCode();
                parkingLotNumber.setText(selectedLotCode);
            }
        });
    }

    /**
     * Whatever isLoading is, this opens the order center route and closes this screen.
     */
    @Override
    public void setLoadingState(boolean isLoading) {
        RouteNavigator.getInstance().navigate("/paymentLibrary/OrderCenterActivity");
        finish();
    }

    /**
     * The layout is set before steps that touch views such as plateNumber. The client is built
     * before requestLocationPermission, whose callback starts it.
     */
    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_bind_plate);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        presenter = new ParkPresenter();
        presenter.attachView(this);
        initLocation();
        fillPlateFromIntent();
        requestLocationPermission();
    }

    /**
     * The wheel index addresses parks, which keeps the order of the names passed to setItems. For
     * example, choosing the third name gives index 2 and selects parks.get(2). The old space
     * choice is cleared because it belonged to another lot.
     */
    @Override
    public void onWheelChosen(WheelChoiceView wheelView) {
        int seletedIndex = wheelView.getSeletedIndex();
        selectedLotName = wheelView.getSeletedItem();
        parkingLot.setText(selectedLotName);
        selectedLotCode = "";
        parkingLotNumber.setText("");
        selectedPark = parks.get(seletedIndex);
    }

    /**
     * A null or empty list only shows a toast and keeps the previous parks. Otherwise names are
     * listed in list order with the first one preselected, and the choice returns through
     * onWheelChosen.
     */
    @Override
    public void showMapParks(List<MapPark> mList) {
        if (mList == null || mList.size() == 0) {
            showToast("附近暂无可用停车场");
            return;
        }
        parks = mList;
        if (parkChoiceDialog == null) {
            parkChoiceDialog = new CarPlatePicker(this);
        }
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            strings.add(mList.get(i).getCname());
        }
        parkChoiceDialog.setItems(strings, 0);
        parkChoiceDialog.show();
        parkChoiceDialog.setPickerListener(this);
    }

    /**
     * Fills the plate field only when the intent carries a carBean extra, formatted by
     * StringUtils; otherwise the field keeps its layout text.
     */
    private void fillPlateFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("carBean")) {
            CarBean carBean = extras.getParcelable("carBean");
            plateNumber.setText(StringUtils.formatPlateNumber(carBean.getPlate_number()));
        }
    }

    /**
     * Also sets the navigation bar title. The client is configured here but not started;
     * startLocation waits for the permission callback, and fixes go to onLocationChanged.
     */
    private void initLocation() {
        navigationBar.setTitle(getResources().getString(R.string.bind_title));
        showNavigationBar(false);
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数与回调监听
        locationClient.setLocationOption(LatLngUtils.getDefaultLocationOption());
        locationClient.setLocationListener(this);
    }

    /**
     * 请求定位权限，获得后开始定位
     */
    private void requestLocationPermission() {
        String[] perms = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        };
        requestAppPermissions(perms, new PermissionRationaleHandler(this) {

            @Override
            public void onStart() {
                super.onStart();

                // When the device location service is off, a dialog offers a retry or the system
                // location settings.
                if (!LocationUtils.isLocationEnabled(getApplicationContext())) {
                    showGpsDialog(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A running client is stopped first, so startLocation begins a fresh
                            // request.
                            if (locationClient != null) {
                                if (locationClient.isStarted()) {
                                    locationClient.stopLocation();
                                }
                                locationClient.startLocation();
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                }
                // Runs whether or not the dialog was shown, so location starts as soon as the
                // handler's onStart runs.
                if (locationClient != null) {
                    if (locationClient.isStarted()) {
                        locationClient.stopLocation();
                    }
                    locationClient.startLocation();
                }

            }
        });
    }

    /**
     * The bind click checks lot, then space, then plate, and shows a toast for the first one that
     * is missing.
     */
    @OnClick({R.id.bind, R.id.parking_lot_number, R.id.parking_lot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind:
                if (StringUtils.isEmpty(selectedLotName)) {
                    showSimpleToast(getResources().getString(R.string.bind_input_choice_parking_lot));
                } else if (StringUtils.isEmpty(selectedLotCode)) {
                    showSimpleToast(getResources().getString(R.string.bind_input_choice_parking_lot_number));
                } else if (StringUtils.isEmpty(plateNumber.getText().toString())) {
                    showSimpleToast(getResources().getString(R.string.bind_input_plate_number));
                } else {
                    presenter.verifyPayment(selectedPark.getCkid(), selectedLotCode, plateNumber.getText().toString());
                }
                break;
            case R.id.parking_lot_number:
                // The space view needs a picked lot. Logs already held for that lot are shown from
                // cache; otherwise they are loaded, and showParkLogs is the return path.
                if (StringUtils.isEmpty(selectedLotName) || selectedPark == null) {
                    showSimpleToast(getResources().getString(R.string.bind_input_choice_parking_lot));
                } else {
                    if (selectedParkId.equals(selectedPark.getCkid())) {
                        showParkingSpaces(parkLogs);
                    } else {
                        presenter.loadParkLog(selectedPark.getCkid());
                    }
                }
                break;
            case R.id.parking_lot:
                if (AppInfo.getInstance().getLocation() != null) {
                    AMapLocation location = AppInfo.getInstance().getLocation();
                    // Requests parks around the location last stored by onLocationChanged, passing
                    // the string arguments "5000" and "LC" as given. Without a stored location, a
                    // toast asks the user to turn location on.
                    presenter.loadParkList(new LatLng(location.getLatitude(), location.getLongitude()), "5000", "LC");
                } else {
                    showSimpleToast("请开启定位，以便获取您的当前位置");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Null fixes and fixes with a non-zero error code are ignored, so AppInfo keeps the last good
     * location for the lot button.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        AppInfo.getInstance().setLocation(aMapLocation);
    }
}
