/*
 * Shows one of the user's parking spaces, passed in the intent as a MyParking, and offers the
 * actions its status allows. initContent attaches a ParkDetailsPresenter and runs initViews, which
 * fills the header fields, picks which sections and buttons are visible from state and tczt, and
 * for a published space asks the presenter for details that come back through showParkDetails into
 * fillDetails. The navigation bar's right button opens a confirmation dialog whose confirm action
 * depends on alertMessage, while showEmpty and onRefreshed each show a toast and close the screen.
 */
package com.drareNix.tingche.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drareNix.tingche.contract.ParkDetailsContract;
import com.drareNix.tingche.mode.bean.MyParking;
import com.drareNix.tingche.mode.bean.ParkdetailsBean;
import com.drareNix.tingche.okhttp.UrlConfig;
import com.drareNix.tingche.presenter2.ParkDetailsPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.view.MyGridView;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

import org.a.a.c.a.a_2;

public class MyParkingDetailsActivity extends BaseMvpActivity<ParkDetailsPresenter>  implements View.OnClickListener,ParkDetailsContract.View2{


    @BindView(R.id.garageName)
    TextView garageName;
    @BindView(R.id.address)
    TextView address;
    @BindView(android.support.v4.R.id.time)
    TextView time;
    @BindView(R.id.parkNo)
    TextView parkNo;
    @BindView(R.id.returnPark)
    TextView returnPark;
    @BindView(R.id.customerService)
    TextView customerService;
    @BindView(R.id.leaseTime)
    TextView leaseTime;
    @BindView(R.id.leaseendTime)
    TextView leaseendTime;
    @BindView(R.id.nopt)
    TextView nopt;
    @BindView(R.id.mediaGridView)
    MyGridView mediaGridView;
    @BindView(R.id.imageLayout)
    LinearLayout imageLayout;
    @BindView(R.id.releaseTime)
    TextView releaseTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.userphone)
    TextView userphone;
    @BindView(R.id.licensePlate)
    TextView licensePlate;
    @BindView(R.id.income)
    TextView income;
    @BindView(R.id.parkprice)
    TextView parkprice;
    @BindView(R.id.parkingLayout)
    LinearLayout parkingLayout;
    @BindView(R.id.tenantinfo)
    LinearLayout tenantinfo;
    @BindView(R.id.releasePark)
    Button releasePark;

    private int mediaWidth;
    /**
     * Read from the intent in initViews; later steps dereference it without a null check.
     */
    private MyParking parking;
    // 1: published and free, 2: currently rented (tenant info shown)
    private int rentState;

    private ParkDetailsPresenter parkDetailsPresenter;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_my_parkdetails);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.app_themeColor));
        // Must exist and be attached before initViews, which may call loadParkDetails.
        parkDetailsPresenter=new ParkDetailsPresenter(this);
        parkDetailsPresenter.attachView(this);
        initViews();
    }

    @Override
    public void showParkDetails(ParkdetailsBean bean) {
        dismissProgressDialog();
        fillDetails(bean);
    }

    @Override
    protected void onNotificationReceived(String notificationName, Object userInfo) {
        super.onNotificationReceived(notificationName,userInfo);
        // The screen closes when YUDING_CARS_RE arrives, the name returned by
        // getRequiredPermissions.
        if(notificationName.equals("com.cb.notification.YUDING_CARS_RE")){
            finish();
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog("加载中...");
    }

    /**
     * Builds image URLs from the comma-separated img field, each prefixed with UrlConfig.emptyUrl,
     * and shows either the image grid or the nopt placeholder. For img "a.jpg,b.jpg" two URLs
     * result; for "a.jpg," String.split drops the trailing empty piece, leaving one. Share times
     * and price are set on every call; tenant fields follow rentState.
     */
    public void fillDetails(ParkdetailsBean bean) {
        List<String> mediaUrls = new ArrayList<>();
        if (!StringUtils.isEmpty(bean.getImg())) {
            if (bean.getImg().contains(",")) {
                for (String img : bean.getImg().split(",")) {
                    mediaUrls.add(UrlConfig.emptyUrl + img);
                }
            } else {
                mediaUrls.add(UrlConfig.emptyUrl + bean.getImg());
            }
        }
        // An empty or missing img gives no URLs, so the placeholder is shown and the grid is
        // hidden.
        if (mediaUrls.size() == 0) {
            nopt.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
            nopt.setVisibility(View.GONE);
            // Kept in a field; a later call replaces it with a new adapter for the new list.
            mediaAdapter = new MediaAdapter(mediaUrls);
            mediaGridView.setAdapter(mediaAdapter);
        }

        releaseTime.setText(bean.getShareStartTime());
        endTime.setText(bean.getShareEndTime());
        parkprice.setText(bean.getPrice());

        // Tenant fields are filled only for rentState 2, which is also the only case where
        // initViews makes tenantinfo visible.
        if (rentState == 2) {
            username.setText(bean.getUsername());
            userphone.setText(bean.getPhonenum());
            licensePlate.setText(bean.getPlateNumber());
            leaseTime.setText(bean.getUseStartTime());
            leaseendTime.setText(bean.getUseEndTime());
            income.setText(bean.getRevenue() + "元");
        }
    }

    /**
     * Reached through the View2 contract; shows the share-success message and finishes, mirroring
     * onRefreshed with its delete-success message.
     */
    @Override
    public void showEmpty() {
        showToast(getResources().getString(R.string.park_share_success));
        a_2.b().b("com.cb.notification.ADD_MY_PARKING");
        finish();
}

    MediaAdapter mediaAdapter;

    /**
     * Starts empty and is set in initViews only when a right button is added; the confirm handler
     * compares it with park_alert_msg to pick the action.
     */
    private String alertMessage = "";

    DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    /**
     * Chooses by message text: the cancel alert (park_alert_msg) submits an order with ckid,
     * shareid and parking number, while any other message, which initViews only ever sets to
     * park_alert_delete, calls payOrder with the record id.
     */
    DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (alertMessage.equals(getResources().getString(R.string.park_alert_msg))) {
                parkDetailsPresenter.submitParkOrder (parking.getCkid(), parking.getShareid(), parking.getParkingNumber());
            } else {
                parkDetailsPresenter.payOrder ("" + parking.getId());
            }
        }
    };

    public void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle("车位详情");
        parking = (MyParking) IntentUtils.getExtra(this.getIntent(), "myParking", null);
        // width available to the image grid, derived from the screen width
        mediaWidth = (DeviceUtils.getScreenWidth(activityContext) - DeviceUtils.dpToPx(activityContext, 30.0F)) / 4 * 3 - DeviceUtils.dpToPx(activityContext, 30.0F);
        garageName.setText(parking.getVillagename());
        parkNo.setText(parking.getParkingNumber());
        address.setText(parking.getStreet());
        time.setText(parking.getTime());

        // Visibility by status: state 0 (review) and -1 (returned) show only the returnPark
        // notice, with customer service added for -1; state 1 hides the notice and, by tczt, shows
        // a republish button (0), tenant info (1) or just the release button (anything else). Only
        // tczt 0 and 1 set rentState and load details.
        if ("0".equals(parking.getState())) {
            returnPark.setText("您的车位正在审核中...");
            returnPark.setVisibility(View.VISIBLE);
            customerService.setVisibility(View.GONE);
            releasePark.setVisibility(View.GONE);
            parkingLayout.setVisibility(View.GONE);
            tenantinfo.setVisibility(View.GONE);
        } else if ("-1".equals(parking.getState())) {
            returnPark.setText("车位被退回，请联系客服！");
            returnPark.setVisibility(View.VISIBLE);
            customerService.setVisibility(View.VISIBLE);
            releasePark.setVisibility(View.GONE);
            parkingLayout.setVisibility(View.GONE);
            tenantinfo.setVisibility(View.GONE);
        } else if ("1".equals(parking.getState())) {
            customerService.setVisibility(View.GONE);
            returnPark.setVisibility(View.GONE);
            if ("0".equals(parking.getTczt())) {
                parkingLayout.setVisibility(View.VISIBLE);
                tenantinfo.setVisibility(View.GONE);
                releasePark.setVisibility(View.VISIBLE);
                releasePark.setText("重新发布");
                rentState = 1;
                parkDetailsPresenter.loadParkDetails(SpUtils.getString(this, "user_id"), parking.getShareid());
            } else if ("1".equals(parking.getTczt())) {
                parkingLayout.setVisibility(View.VISIBLE);
                tenantinfo.setVisibility(View.VISIBLE);
                releasePark.setVisibility(View.GONE);
                rentState = 2;
                parkDetailsPresenter.loadParkDetails(SpUtils.getString(this, "user_id"), parking.getShareid());
            } else {
                releasePark.setVisibility(View.VISIBLE);
                parkingLayout.setVisibility(View.GONE);
                tenantinfo.setVisibility(View.GONE);
            }
        }
        // The right button follows a second rule: state is parsed as an integer, so a non-numeric
        // value throws NumberFormatException here. State 0 or -1 gets delete; a positive state
        // gets delete when tczt is empty, cancel when tczt is neither empty nor 1, and no button
        // when tczt is 1, leaving alertMessage empty.
        if (Integer.parseInt(parking.getState().trim())>0) {
            if (StringUtils.isEmpty(parking.getTczt())||parking.getTczt().equals("1")) {
                if(StringUtils.isEmpty(parking.getTczt())){
                    navigationBar.setRightButton(getString(R.string.park_delete), this);
                    alertMessage = getResources().getString(R.string.park_alert_delete);
                }
            }else{
                navigationBar.setRightButton(getString(R.string.park_cancel), this);
                alertMessage = getResources().getString(R.string.park_alert_msg);
            }
        }else{
            navigationBar.setRightButton(getString(R.string.park_delete), this);
            alertMessage = getResources().getString(R.string.park_alert_delete);
        }
        registerNotification();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[]{"com.cb.notification.YUDING_CARS_RE"};
    }

    @Override
    public void onRefreshed() {
        showToast(getResources().getString(R.string.park_delete_success));
        a_2.b().b("com.cb.notification.ADD_MY_PARKING");
        finish();
    }

    @Override
    public void onClick(View v) {
        // Registered as the right-button listener in initViews; opens the confirmation whose
        // confirm handler reads alertMessage.
        showTitledDialog(alertMessage, "取消", "确定", cancelListener, confirmListener);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy; the null check covers a destroy that happens before
        // initContent created the presenter.
        if (parkDetailsPresenter != null) {
            parkDetailsPresenter.detachView();
        }
        super.onDestroy();
        unregisterNotification();
    }

    @OnClick({R.id.releasePark, R.id.returnPark})
    public void onViewClicked(View view) {
        // releasePark opens ReleaseParkingActivity with the current record; returnPark is bound
        // but does nothing.
        switch (view.getId()) {
            case R.id.releasePark:
                Intent intent = new Intent(this, ReleaseParkingActivity.class);
                IntentUtils.putExtra(intent, "myParking", parking);
                startActivity(intent);
                break;
            case R.id.returnPark:
                break;
        }
    }

    /**
     * Shows the detail images as fixed-size tiles in the grid and opens the full-screen viewer on
     * tap.
     */
    private class MediaAdapter extends BaseAdapter {

        private List<String> images;

        public MediaAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            MediaHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.weibo_edit_media_item_report, parent, false);
                holder = new MediaHolder();
                holder.mediaView = (ImageView) convertView.findViewById(R.id.mediaView);
                holder.deleteView = (ImageView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (MediaHolder) convertView.getTag();
            }
            // The shared item layout carries a delete icon; it is hidden on every bind, recycled
            // or new.
            holder.deleteView.setVisibility(View.GONE);
            // Each tile is a third of mediaWidth wide with a 4:3 shape, using integer division:
            // with a 1080px screen and 30dp at 90px, mediaWidth is (1080-90)/4*3-90 = 651, so
            // tiles are 217 wide and 217/4*3 = 162 high.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mediaWidth / 3, mediaWidth / 3 / 4 * 3);
            layoutParams.setMargins(0, DeviceUtils.dpToPx(activityContext, 10.0F), 0, 0);
            holder.mediaView.setLayoutParams(layoutParams);
            // Glide shows the same drawable while loading and on failure, and caches the
            // transformed result on disk.
            Glide.with(activityContext).load(images.get(position)).placeholder(com.amap.api.navi.R.drawable.amap_navi_map_gps_locked)
                    .error(com.amap.api.navi.R.drawable.amap_navi_map_gps_locked).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder.mediaView);

            // A new listener is set on every bind so a recycled view opens the viewer at its
            // current position, with the whole URL list and its size.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activityContext, ShowActivityImageWatchActivity.class);
                    IntentUtils.putExtra(intent, "watchImageURL", images);
                    IntentUtils.putExtra(intent, "maxImageNum", images.size());
                    IntentUtils.putExtra(intent, "openImage", position);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Plain holder filled with findViewById rather than ButterKnife, stored as the row view's
         * tag.
         */
        private class MediaHolder {
            public ImageView mediaView;
            public ImageView deleteView;
        }
    }
}
