/*
 * Lets the user enter or pick a car plate and then query it: a payment lookup by default, or an
 * arrears check when the launching intent carries quick_into_model 1. initContent binds the views,
 * attaches a ParkPlatePresenter, then runs initState (car lists, keyboard, notifications) and
 * initViews (history list, title, first history load), in that order. A plate can come from the
 * custom keyboard feeding a GridPasswordView, from a picker over the user's bound cars, or from a
 * tapped history row, and each route leaves it in plateNo. The presenter answers through the
 * VehicleContract.View2 callbacks, which refill the history list, open a detail screen or show a
 * toast.
 */
package com.drareNix.tingche.ui;

import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.adapter.QuickRecordAdapter;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.VehicleContract;
import com.drareNix.tingche.presenter2.ParkPlatePresenter;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.ParkPlateBean;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.XKeyboardView;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.drareNix.tingche.view.password.GridPasswordView;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/QuickPaymentActivity", extras = 32)
public class QuickPaymentActivity extends BaseMvpActivity<ParkPlatePresenter> implements AdapterView.OnItemClickListener,
        QuickRecordAdapter.OnDeleteListener, VehicleContract.View2,
        CarPlatePicker.CarPickerListener {
    @BindView(R.id.plateNo)
    TextView plateNo;
    @BindView(R.id.selectPlate)
    TextView selectPlate;
    @BindView(R.id.gpvPlateNumber)
    GridPasswordView gpvPlateNumber;
    @BindView(R.id.view_keyboard)
    XKeyboardView viewKeyboard;
    @BindView(R.id.keyLayout)
    LinearLayout keyLayout;
    @BindView(R.id.cancelKey)
    RelativeLayout cancelKey;
    @BindView(R.id.delete)
    LinearLayout delete;
    @BindView(R.id.change)
    ImageView change;
    @BindView(R.id.query)
    TextView query;
    /**
     * Number of plate characters expected, 7 or 8. It is kept in step with the grid length and
     * carType, and the keyboard listener uses it to decide which layout each cursor position gets.
     */
    private int plateLength = 7;
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Bound cars returned by the presenter. onWheelChosen indexes this list with the picker's
     * selected index, so it has to stay in the same order as plateNumbers.
     */
    private List<CarBean> carList;
    /**
     * Plate strings shown by the picker. The selectPlate click loads cars only while this list is
     * empty, so in practice it is filled once per screen.
     */
    private List<String> plateNumbers;
    /**
     * Created on first use, either by showCars or by the selectPlate click, and reused after that.
     */
    private CarPlatePicker plateChooser;
    private ParkPlatePresenter parkPlatePresenter;
    /**
     * 1 goes with 7-character plates and 2 with 8-character plates. The delete button switches
     * between them.
     */
    private int carType = 1;
    /**
     * History rows behind the list. Created in initViews and refilled in place by showParkPlates,
     * so row positions in onItemClick and onRecordDelete index straight into it.
     */
    private List<ParkPlateBean> parkPlates;
    private QuickRecordAdapter recordAdapter;
    private  TextView moreHistoryView;
    private int intoModel = 0;//默认是快速缴费。1 欠费


    /**
     * Only position 1 selects the 8-character mode with carType 2. Any other value falls to the
     * 7-character mode with carType 1, including the 2 passed from the plateNo click. The grid
     * length, plateLength and icon change together so that the keyboard ranges match the grid.
     */
    private void switchCarType(int position) {
        if (position == 1) {
            gpvPlateNumber.setmPasswordLength(8);
            plateLength = 8;
            change.setImageResource(R.drawable.ns_preference_congestion_selected);
            carType = 2;
        }else {
            gpvPlateNumber.setmPasswordLength(7);
            plateLength = 7;
            change.setImageResource(R.drawable.setting_navi_checked_night);
            carType = 1;
        }
    }
    /**
     * 键盘相关
     */
    private void initKeyboard(){
        // On an empty grid, delete closes the whole entry panel instead of removing a character.
        // Otherwise it removes the last character.
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.KeyboardListener() {
            @Override
            public void onDelete() {
                if (StringUtils.isEmpty(gpvPlateNumber.getPassWord())) {
                    keyLayout.setVisibility(View.GONE);
                    viewKeyboard.setVisibility(View.GONE);
                    gpvPlateNumber.setVisibility(View.GONE);
                }else {
                    gpvPlateNumber.deleteLast();
                }
            }

            @Override
            public void onKeyInput(String text) {
                AppLogger.getInstance().log("jdoe text = " + text);
                gpvPlateNumber.addText(text);
            }
        });
        gpvPlateNumber.initPassword();
        // Each cursor move picks the keyboard for the next character. With plateLength 7, position
        // 0 gets R.xml.provice, 1 gets R.xml.english, 2 to 5 get R.xml.qwerty_without_chinese, 6
        // gets R.xml.qwerty, and 7 means every character is in. With plateLength 8, the third
        // range runs from 2 to 6 and R.xml.qwerty is used at 7.
        gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.PasswordChangeListener() {
            @Override
            public void onTextChanged(String text) {
            }

            @Override
            public boolean onPositionChanged(int pos) {
                AppLogger.getInstance().log("jdoe position = " + pos);
                 // Only the first position makes keyLayout visible. Later positions leave it as it
                 // is.
                 if (pos == 0) {
                     viewKeyboard.setKeyboard(new Keyboard(QuickPaymentActivity.this, R.xml.provice));
                     keyLayout.setVisibility(View.VISIBLE);
                     viewKeyboard.setVisibility(View.VISIBLE);
                     gpvPlateNumber.setVisibility(View.VISIBLE);
                 }else if (pos >= 1 && pos < 2) {
                     viewKeyboard.setKeyboard(new Keyboard(QuickPaymentActivity.this, R.xml.english));
                     viewKeyboard.setVisibility(View.VISIBLE);
                     gpvPlateNumber.setVisibility(View.VISIBLE);
                 }else if (pos >= 2 && pos < plateLength - 1) {
                     viewKeyboard.setKeyboard(new Keyboard(QuickPaymentActivity.this, R.xml.qwerty_without_chinese));
                     viewKeyboard.setVisibility(View.VISIBLE);
                     gpvPlateNumber.setVisibility(View.VISIBLE);
                 }else if (pos >= plateLength - 1 && pos < plateLength) {
                     viewKeyboard.setKeyboard(new Keyboard(QuickPaymentActivity.this, R.xml.qwerty));
                     viewKeyboard.setVisibility(View.VISIBLE);
                     gpvPlateNumber.setVisibility(View.VISIBLE);
                 }else {
                     // Past the last position: hide the panel, copy the typed plate into plateNo
                     // and empty the grid for the next entry. This is the only branch that returns
                     // false.
                     keyLayout.setVisibility(View.GONE);
                     viewKeyboard.setVisibility(View.GONE);
                     gpvPlateNumber.setVisibility(View.GONE);
                     plateNo.setText(gpvPlateNumber.getPassWord());
                     gpvPlateNumber.clearPassword();
                     return false;
                 }
                return true;
            }

            @Override
            public void onInputFinished(String psw) {
                Log.e("QuickPaymentActivity", "onInputFinish："+psw);
            }
        });
    }


    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_quick_payment);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        ButterKnife.bind(this);
        // Views must be bound before initState sets up the keyboard. The presenter must be
        // attached before initViews asks it to load plates.
        parkPlatePresenter = new ParkPlatePresenter();
        parkPlatePresenter.attachView(this);
        initState();
        initViews();
    }

    /**
     * The adapter's row position is used directly as the index into parkPlates.
     */
    @Override
    public void onRecordDelete(int position) {
        parkPlatePresenter.deletePlate(this.getApplicationContext(), parkPlates.get(position));
    }

    @Override
    protected void onNotificationReceived(String type, Object data) {
        super.onNotificationReceived(type, data);
    }


    /**
     * 选择车牌的回调
     */
    @Override
    public void onWheelChosen(WheelChoiceView wheelChoiceView) {
        // The picker was filled from plateNumbers, which is built from carList in order, so the
        // same index selects the matching car.
        plateNo.setText(carList.get(wheelChoiceView.getSeletedIndex()).getPlate_number());
    }

    /**
     * Refills the existing list instead of replacing it, so the adapter keeps the same object. A
     * non-empty result shows the clear-history footer and puts the first entry into plateNo. A
     * null or empty result hides the footer and leaves plateNo unchanged.
     */
    @Override
    public void showParkPlates(List<ParkPlateBean> parkPlateBeans) {
        parkPlates.clear();
        if (parkPlateBeans != null && parkPlateBeans.size() > 0 ) {
            parkPlates.addAll(parkPlateBeans);
            moreHistoryView.setVisibility(View.VISIBLE);
            plateNo.setText(parkPlates.get(0).getPlateNumber());
        }else {
            moreHistoryView.setVisibility(View.GONE);
        }
        recordAdapter.setData(parkPlates);
        recordAdapter.notifyDataSetChanged();

    }

    /**
     * A found vehicle opens the details screen with the vehicle under the key vehicleBean and adds
     * its plate to the history. Null means the car is not parked and only shows a toast.
     */
    @Override
    public void showVehicle(VehicleBean vehicleBean) {
        dismissProgressDialog();
        if (vehicleBean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("vehicleBean", vehicleBean);
            ARouter.getInstance().build("/paymentLibrary/VehicleDetailsActivity").with(bundle).navigation();
            parkPlatePresenter.addPlate(this.getApplicationContext(), vehicleBean.getPlatenumber());
        }else {
            showToast(getResources().getString(R.string.car_has_not_stopped));
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog(getResources().getString(R.string.loading));
    }

    /**
     * Any change to the stored plates reloads the whole history list.
     */
    @Override
    public void onPlatesChanged() {
        parkPlatePresenter.loadPlates(this.getApplicationContext());
    }

    /**
     * Opens the arrears screen only when the vehicle has at least one subscribe bean; otherwise it
     * shows the no-arrears message. vehicleBean must be non-null, and unlike showVehicle this does
     * not dismiss the progress dialog.
     */
    @Override
    public void updateVehicle(VehicleBean vehicleBean) {
        if (vehicleBean.getSubscribeBeans() != null && vehicleBean.getSubscribeBeans().size()>0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("vehicleBean", vehicleBean);
            RouteNavigator.getInstance().navigateWithExtras(this, "/paymentLibrary/ArrearageOverdusActivity", bundle);
            parkPlatePresenter.addPlate(this.getApplicationContext(), vehicleBean.getPlatenumber());
        }else {
            showToastResource(R.string.quick_payment_arrearage_no_msg);
        }
    }

    /**
     * Shows the message and closes any open progress dialog.
     */
    @Override
    public void showMessage(String msg) {
        showToast(msg);
        dismissProgressDialog();
    }

    /**
     * Copies the cars into carList and their plates into plateNumbers, then opens the picker at
     * index 0. carBeans must be non-null, because addAll runs before any check. plateNumbers is
     * appended to, not cleared.
     */
    @Override
    public void showCars(List<CarBean> carBeans) {
        dismissProgressDialog();
        carList.clear();
        carList.addAll(carBeans);
        if (!this.carList.isEmpty() && this.carList.size()>0) {
            for (CarBean bean : this.carList) {
                plateNumbers.add(bean.getPlate_number());
            }
            if (plateChooser == null) {
                plateChooser = new CarPlatePicker(activityContext);
            }
            plateChooser.setData(plateNumbers, 0);
            plateChooser.show();
            plateChooser.setListener(this);
        }else {
            showToast("暂无车辆信息");
        }
    }

    /**
     * An empty result also triggers a reload of the history list.
     */
    @Override
    public void showEmpty() {
        parkPlatePresenter.loadPlates(this.getApplicationContext());
    }

    /**
     * Reads the entry mode, builds the history list with a footer that clears all history, sets
     * the title for the mode and starts the first load. parkPlates and recordAdapter are created
     * here, so the presenter callbacks that use them depend on this having run.
     */
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("quick_into_model")) {
            intoModel = bundle.getInt("quick_into_model", 0);
        }
        parkPlates = new ArrayList<>();
        recordAdapter = new QuickRecordAdapter(this);
        listView.setAdapter(recordAdapter);
        recordAdapter.setOnDeleteListener(this);
        listView.setOnItemClickListener(this);
        View view = layoutInflater.inflate(R.layout.footer_select_search_item, null);
        listView.addFooterView(view);
        moreHistoryView = (TextView)view.findViewById(R.id.more_history);
        moreHistoryView.setText(getResources().getString(R.string.clear_his));
        moreHistoryView.setBackgroundResource(R.color.app_backgroud);
        view.findViewById(R.id.more_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parkPlatePresenter.clearPlates(QuickPaymentActivity.this.getApplicationContext());
            }
        });
        showNavigationBar(false);
        if (intoModel == 1) {
            navigationBar.setTitle(getResources().getString(R.string.home_payment_arrearage));
        }else {
            navigationBar.setTitle(getResources().getString(R.string.home_grid_title_pay));
        }
        // The result comes back through showParkPlates or showEmpty.
        parkPlatePresenter.loadPlates(this.getApplicationContext());
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[]{
                "com.cb.notification.SELECT_CITY_SUCCESS",
                "com.cb.notification.SELECT_LOCATION_ADDRESS"
        };
    }

    /**
     * Creates the car lists before initKeyboard and registerNotification. It runs after
     * ButterKnife.bind, because initKeyboard uses bound views.
     */
    public void initState() {
        carList = new ArrayList<>();
        plateNumbers = new ArrayList<>();
        initKeyboard();
        registerNotification();
    }


    @Override
    protected void onDestroy() {
        // The null check covers a destroy that comes before initContent assigned the presenter.
        if (parkPlatePresenter != null) {
            parkPlatePresenter.detachView();
        }
        super.onDestroy();
        unregisterNotification();
    }

    /**
     * Puts the tapped plate into plateNo and starts that mode's query at once: removeVehicle in
     * arrears mode, otherwise loadVehicle with the current user id. savePlate is then called with
     * the same entry. Nothing happens while the history is empty.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parkPlates != null && parkPlates.size() > 0) {
            plateNo.setText(parkPlates.get(position).getPlateNumber());
            if (intoModel == 1) {
                parkPlatePresenter.removeVehicle(parkPlates.get(position).getPlateNumber());
            }else {
                parkPlatePresenter.loadVehicle(AppInfo.getInstance().getUserId(), parkPlates.get(position).getPlateNumber());
            }
            parkPlatePresenter.savePlate(this.getApplicationContext(), parkPlates.get(position));
        }
    }

    @OnClick({R.id.plateNo,R.id.query,R.id.selectPlate,R.id.bindPlateNumber, R.id.delete, R.id.cancelKey})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bindPlateNumber:
                RouteNavigator.getInstance().navigate("/app/MyVehicleActivity");
                break;
            case R.id.selectPlate:
                if (plateNumbers.size() == 0) {//加载一次即可
                    parkPlatePresenter.loadCarList(AppInfo.getInstance().getUserId());
                }else {
                    if (plateChooser == null) {
                        plateChooser = new CarPlatePicker(activityContext);
                    }
                    plateChooser.setData(plateNumbers, 0);
                    plateChooser.show();
                    plateChooser.setListener(this);
                }
                break;
            case R.id.cancelKey:
                // The grid is cleared before the panel is hidden, so the next entry starts from an
                // empty plate.
                gpvPlateNumber.clearPassword();
                keyLayout.setVisibility(View.GONE);
                viewKeyboard.setVisibility(View.GONE);
                gpvPlateNumber.setVisibility(View.GONE);
                break;
            case R.id.delete:
                // Switches plate length: carType 1 (7 characters) becomes carType 2 (8
                // characters), and back again. It applies the same settings as switchCarType and
                // also shows a dialog naming the new type.
                if (carType == 1) {
                    gpvPlateNumber.setmPasswordLength(8);
                    plateLength = 8;
                    change.setImageResource(R.drawable.ns_preference_congestion_selected);
                    showMessageDialog(getResources().getString(R.string.car_type));
                    carType = 2;
                }else {
                    gpvPlateNumber.setmPasswordLength(7);
                    plateLength = 7;
                    change.setImageResource(R.drawable.setting_navi_checked_night);
                    showMessageDialog(getResources().getString(R.string.car_type1));
                    carType = 1;
                }
                break;
            case R.id.query:
                // The trimmed text of plateNo is the plate. If it is empty, a prompt is shown and
                // the presenter is not called.
                if (StringUtils.isEmpty(plateNo.getText().toString().trim())){
                    showToast(getString(R.string.select_plate_number));
                }else {
                    if (intoModel == 1) {
                        parkPlatePresenter.removeVehicle(plateNo.getText().toString().trim());
                    }else {
                        parkPlatePresenter.loadVehicle(AppInfo.getInstance().getUserId(), plateNo.getText().toString().trim());
                    }
                }
                break;
            case R.id.plateNo:
                // Shows the first keyboard, moves the grid to position 0 and resets to 7-character
                // mode, since switchCarType(2) takes its else branch.
                viewKeyboard.setKeyboard(new Keyboard(this, R.xml.provice));
                gpvPlateNumber.setPosition(0);
                switchCarType(2);
                break;
            default:
                break;
        }
    }
}
