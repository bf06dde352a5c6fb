/*
 * Shows the member's orders through an MVP presenter, ten per page, and opens vehicle details when
 * a row is tapped. onCreateView creates the presenter and attaches this fragment; createKey then
 * builds the list, registers for events, reads the orderType argument and starts an automatic
 * refresh. reloadOrders restarts at page 1, and the second listener requests the next page. The
 * presenter answers through onOrderListLoaded, onVehiclePriceLoaded or showMessage, while
 * broadcast events change orderType and reload; orderType decides both what the adapter binds and
 * whether taps do anything.
 */
package com.drareNix.tingche.payment.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.mode.bean.OrderCenterModel;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.payment.contract.OrderListContract;
import com.drareNix.tingche.payment.presenter.OrderListPresenter;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.drareNix.tingche.ui.base.BaseMvpFragment;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.qhzhtc.tingche.R;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.b.d;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class CurrentOrderFragment extends BaseMvpFragment<OrderListPresenter> implements OrderListContract.OrderListView {

    @BindView(R.color.gray)
    LinearLayout mainLayout;
    @BindView(R.color.font_list_subtitle)
    RecyclerView recyclerView;
    @BindView(R.color.gray_border)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R.color.gray_bg)
    ViewStub viewStub;
    TextView emptyTextView;
    List<OrderCenterModel> orders;
    CurrencyAdapter adapter;

    private View rootView;
    private int pageNo = 1;

    /**
     * Starts at 1 and can be replaced by the orderType argument or by an event; it is not sent to
     * the server, and only the adapter and the click handler read it.
     */
    private String orderType = "1";

    /**
     * finish Loading
     *
     * @param success
     */
    private void finishLoading(boolean success) {
        // onOrderListLoaded calls this before advancing pageNo, so it receives the page number
        // just requested.
        refreshLayout.a(pageNo, success);
    }

    private void showEmptyView() {
        viewStub.inflate();
        emptyTextView = rootView.findViewById(PaymentResources.id.defaultText);
        // The stub is inflated either way, but text and drawable are set only while the fragment
        // is attached, since getString and getResources need a host.
        if (isAdded()) {
            emptyTextView.setText(getString(PaymentResources.string.current_order_no_data));
            Drawable drawable = getResources().getDrawable(PaymentResources.drawable.nodata_order);
            emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }


    /**
     * Sets up the list, the refresh listeners and the item click handling.
     */
    public void createKey() {
        // This is one-time setup despite its name; it runs from onCreateView after the presenter
        // exists, because the listeners and the click handler call presenter.
        orders = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CurrencyAdapter(this);
        recyclerView.setAdapter(adapter);
        registerEventBus();
        //read order type argument
        readOrderTypeArgument();

        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull j refreshLayout) {
                reloadOrders();
            }
        });
        //加载更多
        refreshLayout.a(new b() {
            @Override
            public void a(@NonNull j refreshLayout) {
                // The third argument is always "1" whatever orderType holds; only pageNo changes
                // between these requests.
                presenter.fetchOrderList(AppInfo.getInstance().getUserId(), Integer.toString(pageNo), "1");
            }
        });
        // The first page loads through the refresh listener.
        refreshLayout.autoRefresh();

        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener<OrderCenterModel>() {
            @Override
            public void onItemClick(OrderCenterModel model, int position) {
                // Taps do nothing for type 3; for types 1 and 2 the presenter is asked for the
                // vehicle price by plate number, and the answer arrives in onVehiclePriceLoaded.
                if ("1".equals(orderType) || "2".equals(orderType)) {
                    presenter.fetchVehiclePrice(model.getPlatenumber());
                }
            }
        });
    }

    @Override
    public void onVehiclePriceLoaded(VehicleBean bean) {
        // The loading dialog is dismissed even when bean is null, in which case there is no
        // navigation.
        dismissLoading();
        if (null != bean) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("vehicleBean", bean);
            ARouter.getInstance().build("/paymentLibrary/VehicleDetailsActivity").with(bundle).navigation();
        }
    }

    @Override
    protected void onEventReceived(String event, Object data) {
        super.onEventReceived(event, data);
        // QUXIAO_ORDER reloads with the current type, while the other three events set type 1, 2
        // or 3 before reloading; these are the same four names that getSubscribedEvents returns.
        if (event.equals("com.cb.notification.QUXIAO_ORDER")) {
            reloadOrders();
        }
        if (event.equals("com.cb.notification.ORDER_SCREEN")) {
            this.orderType = "1";
            reloadOrders();
        }
        if (event.equals("com.cb.notification.ORDER_SHARE")) {
            this.orderType = "2";
            reloadOrders();
        }
        if (event.equals("com.cb.notification.ORDER_SHENZHOU")) {
            this.orderType = "3";
            reloadOrders();
        }
    }

    @Override
    public void onOrderListLoaded(List<OrderCenterModel> all) {
        finishLoading(true);
        // pageNo has not advanced yet here, and the total list, not this page, decides the empty
        // state.
        orders.addAll(all);
        if (orders.size() == 0) {
            mainLayout.setVisibility(View.VISIBLE);
            if (emptyTextView == null) {
                showEmptyView();
            }
        } else {
            mainLayout.setVisibility(View.GONE);
        }
        // Passes the type together with the list, so rows are bound with the type current at load
        // time.
        adapter.updateOrders(orders, orderType);
        // With 10 per page, 4 orders take the true branch and 10 take the false branch, after
        // which the next load asks for pageNo 2.
        if (all.size() != 10) {
            refreshLayout.h(true);//设置列表是否还有更多数据
        } else {
            refreshLayout.h(false);//设置列表是否还有更多数据
        }
        pageNo++;
    }

    @Override
    public void showLoading() {
        showLoadingDialog(getResources().getString(PaymentResources.string.loading));
    }

    @Override
    public void showMessage(String message) {
        // Runs when there is no activity or the activity is not finishing; a finishing activity
        // skips the tip, the empty view and finishLoading.
        if (getActivity() == null || !getActivity().isFinishing()) {
            showTip(message);
            dismissLoading();
            mainLayout.setVisibility(View.VISIBLE);
            if (emptyTextView == null) {
                showEmptyView();
            }
            finishLoading(false);
        }
    }

    /**
     * read order type argument
     */
    public void readOrderTypeArgument() {
        Bundle data = getArguments();
        // Without an orderType key, the previous value stays, which is 1 by default.
        if (null != data && data.containsKey("orderType")) {
            orderType = data.getString("orderType");
        }
    }

    public void reloadOrders() {
        // Because the list is cleared first, the old orders are gone before any response; a
        // failure goes to showMessage, which shows the empty area.
        orders.clear();
        pageNo = 1;
        presenter.fetchOrderList(AppInfo.getInstance().getUserId(), Integer.toString(pageNo), "1");
    }

    @Override
    protected String[] getSubscribedEvents() {
        return new String[]{"com.cb.notification.QUXIAO_ORDER", "com.cb.notification.ORDER_SCREEN",
                "com.cb.notification.ORDER_SHARE", "com.cb.notification.ORDER_SHENZHOU"};
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(PaymentResources.layout.activity_lock_cunstomer, container, false);
            ButterKnife.bind(this, rootView);
            presenter = new OrderListPresenter(getActivity().getApplicationContext());
            presenter.attachView(this);
            createKey();
        } else {
            // The cached root view is reused; onDestroyView detached the presenter and unregistered
            // the events, so both are set up again.
            presenter.attachView(this);
            registerEventBus();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balanced by registerEventBus, which createKey calls for the first view and the reuse
        // branch of onCreateView calls afterwards.
        unregisterEventBus();
    }


    public static class CurrencyAdapter extends BaseListAdapter<OrderCenterModel, RecyclerView.ViewHolder> {
        /**
         * Set by updateOrders; rows are filled only when it is "1".
         */
        private String orderType = "1";
        /**
         * Field initializers run after the super constructor, so context is whatever
         * BaseListAdapter's constructor stored; the negative top margin below raises the image 10
         * dp above the row's top edge, and the right margin keeps it 60 dp in from the right.
         */
        private final int rightMarginPx = DeviceUtils.dpToPx(context, 60.0F);
        private final int topMarginPx = DeviceUtils.dpToPx(context, -10.0F);

        public CurrencyAdapter(CurrentOrderFragment fragment) {
            super(fragment.getContext());
        }


        public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(PaymentResources.layout.order_center_item, parent, false);
            return new ViewHolder(view);
        }

        public void bindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            OrderCenterModel model = items.get(position);
            // For any other type this method sets no text.
            if ("1".equals(orderType)) {
                holder.title.setText(model.getCname());
                holder.startTime.setText(context.getResources().getString(PaymentResources.string.current_start_time) + model.getTime());
                holder.endTime.setText(context.getResources().getString(PaymentResources.string.parking_stop_time) + model.getSc());
                holder.price.setText(model.getPrice());
                holder.state.setText(model.getPlatenumber());
            }
        }

        public void updateOrders(List<OrderCenterModel> orders, String orderType) {
            this.orderType = orderType;
            setItems(orders);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
            bindViewHolder((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.color.black_gray)
            TextView title;

            @BindView(R.color.palevioletred)
            TextView state;

            @BindView(R.color.item_bg)
            TextView startTime;

            @BindView(R.color.ivory)
            TextView endTime;

            @BindView(R.color.gray_text)
            TextView price;

            @BindView(R.color.tomato)
            ImageView parkGuarant;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                        , RelativeLayout.LayoutParams.WRAP_CONTENT);
                // -1 is RelativeLayout.TRUE, so both rules are switched on and pin the image to
                // the parent's top-right corner before the margins offset it.
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                lp.rightMargin = rightMarginPx;
                lp.topMargin = topMarginPx;
                parkGuarant.setLayoutParams(lp);
            }
        }


    }


}
