/*
 * Shows the signed-in user's parking spaces as a list fetched from the server, with an empty-state
 * layout when none come back. initContent sets the layout and calls initView, which adds a
 * right-hand navigation button to the order center, starts the first load and registers for
 * notifications; an ADD_MY_PARKING notification reloads the list. Tapping a row passes the
 * matching MyParking to the details screen, and the release button opens the release screen. Each
 * row's status label is derived from the record's state and tczt fields.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drareNix.tingche.mode.bean.MyParking;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.a.a.c.a.a_2;

public class MyParkingActivity extends BaseActivity {


    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.releasePark)
    Button releasePark;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;

    private List<MyParking> parkings;
    CurrencyAdapter adapter;

    /**
     * Runs once from initContent after setContentLayout, so the bound views are in place when it
     * uses them.
     */
    private void initView() {
        showNavigationBar(false);
        navigationBar.setTitle("我的车位");
        parkings = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 12dp right margin and 6dp by 2dp padding size the text-only button placed in the
        // navigation bar's right slot.
        params.setMargins(0, 0, DeviceUtils.dpToPx(activityContext, 12.0F), 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        TextView btn = new TextView(activityContext);
        btn.setPadding(DeviceUtils.dpToPx(activityContext, 6.0F), DeviceUtils.dpToPx(activityContext, 2.0F), DeviceUtils.dpToPx(activityContext, 6.0F), DeviceUtils.dpToPx(activityContext, 2.0F));
        btn.setText("车位订单");
        btn.setTextColor(getResources().getColor(R.color.app_style));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        btn.setBackgroundResource(com.amap.api.navi.R.drawable.navi_icon_zoomin_day_disabled);
        btn.setLayoutParams(params);
        navigationBar.addRightView(btn);
        navigationBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(ParkOrderCenterActivity.class);
            }
        });
        listview.setDividerHeight(0);
        // The request is asynchronous, so the item listener below is set before any data arrives;
        // rows only exist once onResponse installs an adapter.
        loadMyParkings();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyParkingActivity.this, MyParkingDetailsActivity.class);
                // parkings is the same list handed to the adapter in onResponse, so position here
                // indexes the tapped row's record.
                IntentUtils.putExtra(intent, "myParking", (Object) parkings.get(position));
                startActivity(intent);
            }
        });
        registerNotification();
    }


    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_my_parking);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.app_themeColor));
        initView();
    }

    @Override
    protected void onNotificationReceived(String notificationName, Object userInfo) {
        super.onNotificationReceived(notificationName, userInfo);
        // Reloads on the ADD_MY_PARKING name, the same string getRequiredPermissions returns.
        if (notificationName.equals("com.cb.notification.ADD_MY_PARKING")) {
            loadMyParkings();
        }
    }

    /**
     * Fetches the share records for the stored user_id and swaps the visible view: an empty result
     * shows mainLayout, otherwise the list with a fresh adapter. The progress dialog opened here
     * is dismissed in both callbacks, so each outcome closes it.
     */
    public void loadMyParkings() {
        showProgressDialog("加载中...");
        AppConfig config = new AppConfig();
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", SpUtils.getString(activityContext, "user_id"));
        config.addVersionParams(params);
        requestWithParams("/mobile/bind/queryShareData", params, new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                AppLogger.getInstance().logException(e);
            }

            @Override
            public void onResponse(String jsonArray) {
                dismissProgressDialog();
                try {
                    // On a non-success result the server message is shown as a toast and the list
                    // is left as it was.
                    if (JsonParser.getInstance().isResultSuccess(jsonArray)) {
                        parkings = JsonParser.getInstance().parseList(jsonArray, MyParking[].class);
                        // An empty array gives size 0: the list is hidden, and its previous
                        // adapter is not replaced.
                        if (parkings.size() == 0) {
                            mainLayout.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                        } else {
                            mainLayout.setVisibility(View.GONE);
                            listview.setVisibility(View.VISIBLE);
                            adapter = new CurrencyAdapter(parkings);
                            listview.setAdapter(adapter);
                        }

                    } else {
                        showToast(JsonParser.getInstance().getResultMessage(jsonArray));
                    }
                } catch (Exception e) {
                    // Parse and view errors are caught and reported here rather than propagated
                    // out of the callback.
                    CrashHelper.reportException(e);
                }
            }
        });
    }

    @Override
    protected String[] getRequiredPermissions() {
        // Returns the notification name this screen listens for; onNotificationReceived checks the
        // same string.
        return new String[]{"com.cb.notification.ADD_MY_PARKING"};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing the registerNotification call made in
        // initView.
        unregisterNotification();
    }

    @OnClick(R.id.releasePark)
    public void onViewClicked() {
        startActivity(new Intent(this, ReleaseParkActivity.class));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            a_2.b().b("com.cb.notification.CLOSE_LEFT_MENU");
        }
    }

    /**
     * Feeds MyParking records into my_park_item rows, holding the list reference it was given, so
     * item indices match the activity's parkings field.
     */
    public class CurrencyAdapter extends BaseAdapter {
        private List<MyParking> items;

        public CurrencyAdapter(List<MyParking> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; records are not tracked by a stable key.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new view gets a ViewHolder stored as its tag, and a reused view
            // hands that tag back.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.my_park_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MyParking park = items.get(position);

            holder.name.setText(park.getVillagename());
            holder.parkNo.setText(park.getParkingNumber());
            // Status comes from two fields: state 0 is under review, -1 is returned, and state 1
            // is refined by tczt, where 0 is not parked, 1 is parked and any other value, empty
            // included, shows as unpublished. For example state "1" with tczt "" gives the
            // darkorange unpublished label.
            if ("0".equals(park.getState())) {
                holder.state.setText("审核中");
                holder.state.setTextColor(getResources().getColor(R.color.thin_blue));
            } else if ("1".equals(park.getState())) {
                if ("0".equals(park.getTczt())) {
                    holder.state.setText("未停车");
                    holder.state.setTextColor(getResources().getColor(R.color.grey));
                } else if ("1".equals(park.getTczt())) {
                    holder.state.setText("停车");
                    holder.state.setTextColor(getResources().getColor(R.color.mediumseagreen));
                } else {
                    holder.state.setText("未发布");
                    holder.state.setTextColor(getResources().getColor(R.color.darkorange));
                }
            } else if ("-1".equals(park.getState())) {
                holder.state.setText("已退回");
                holder.state.setTextColor(getResources().getColor(R.color.orangered));
            }
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.parkNo)
            TextView parkNo;
            @BindView(R.id.state)
            TextView state;

            ViewHolder(View view) {
                // ButterKnife uses the generated ViewHolder_ViewBinding, which fills the three
                // TextViews from this row.
                ButterKnife.bind(this, view);
            }
        }
    }
}
