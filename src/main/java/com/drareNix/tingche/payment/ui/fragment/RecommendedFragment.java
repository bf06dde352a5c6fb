/*
 * Shows a paged list of recommended-car orders in a RecyclerView, with pull refresh, an
 * empty-state view and tap-to-open details. The presenter's fetch calls come back through
 * onRecoOrderListLoaded, onRecoOrderLoaded or showMessage. Loaded pages are appended to orders,
 * and the whole list goes to CurrencyAdapter together with orderType. The page and orders fields
 * are shared state: reloadOrders resets them, and every successful list load advances page by one.
 * Event-bus notifications change orderType and force a reload; the bus is registered on view
 * creation and unregistered in onDestroyView.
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

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.payment.contract.RecoOrderContract;
import com.drareNix.tingche.payment.presenter.RecoOrderPresenter;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.drareNix.tingche.ui.base.BaseMvpFragment;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;
import com.qhzhtc.tingche.R;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐车订单
 *
 */

public class RecommendedFragment extends BaseMvpFragment<RecoOrderPresenter> implements RecoOrderContract.RecoOrderView {

    @BindView(R.color.gray)
    LinearLayout mainLayout;
    @BindView(R.color.font_list_subtitle)
    RecyclerView recyclerView;
    @BindView(R.color.gray_border)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R.color.gray_bg)
    ViewStub viewStub;
    /**
     * Stays null until the ViewStub has been inflated. The caller checks this null so that the
     * stub is inflated only once.
     */
    TextView emptyView;
    CurrencyAdapter adapter;
    private View rootView;
    /**
     * Holds every page loaded since the last reload, not just the latest response.
     */
    List<RecoCenterModel> orders;
    /**
     * Number of the next page to request. It starts at 1, is reset by reloadOrders and is raised
     * after each loaded page.
     */
    private int page=1;
    /**
     * Defaults to "2", which is the only value for which rows get filled and item taps open
     * details. It can be replaced by the fragment arguments or by bus events.
     */
    private String orderType = "2";

    private void finishRefresh(boolean isScuccess) {
        refreshLayout.a(page, isScuccess);
    }

    /**
     * A ViewStub can be inflated only once, so this must not run again after emptyView is set. The
     * isAdded check guards getString and getResources, which need the fragment attached to a
     * context.
     */
    private void showEmptyView(){
        viewStub.inflate();
        emptyView = (TextView) rootView.findViewById(PaymentResources.id.defaultText);
        if (isAdded()){
            emptyView.setText(getString(PaymentResources.string.recommend_no_data));
            Drawable nodata_order = getResources().getDrawable(PaymentResources.drawable.nodata_order);
            emptyView.setCompoundDrawablesWithIntrinsicBounds(null, nodata_order, null, null);
        }
    }

    /**
     * Runs once, on the first onCreateView after ButterKnife has bound the views. orders and
     * adapter must exist before autoRefresh triggers the first load, whose result is appended to
     * orders.
     */
    public void createKey() {

        orders = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CurrencyAdapter(RecommendedFragment.this);
        recyclerView.setAdapter(adapter);

        registerEventBus();
        // Read after the adapter is built but before the first load, so the argument's orderType
        // is already in place when the first page reaches the adapter.
        readArguments();

        // This listener discards loaded data and starts again from page 1.
        refreshLayout.a((com.scwang.smartrefresh.layout.b.d) refreshLayout -> {
            reloadOrders();
        });
        // This listener requests the current page without clearing, so the result is appended.
        // Example: after one full page page is 2, so "2" is sent.
        refreshLayout.a(new b() {
            @Override
            public void a(@NonNull j refreshLayout) {
                presenter.fetchRecoOrderList(AppInfo.getInstance().getUserId(), Integer.toString(page), "1");

            }
        });
        // The first page loads through the refresh listener.
        refreshLayout.autoRefresh();
        // Taps only fetch details while orderType is "2". The result comes back through
        // onRecoOrderLoaded.
        adapter.setItemClickListener((BaseListAdapter.OnItemClickListener<RecoCenterModel>) (item, position) -> {
            if ("2".equals(orderType)) {
                presenter.fetchRecoOrderDetail(AppInfo.getInstance().getUserId(), Integer.toString(item.getId()));
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerEventBus calls in createKey and in the else branch of
        // onCreateView, because the root view survives view destruction.
        unregisterEventBus();
    }

    /**
     * 获取订单详情
     *
     * @param recoCenterModel 推荐车详情
     */
    @Override
    public void onRecoOrderLoaded(RecoCenterModel recoCenterModel) {
        // A null model only dismisses the loading dialog and does not navigate.
        dismissLoading();
        if (recoCenterModel != null) {
            Bundle bundle = new Bundle();
            // The whole model travels as a Parcelable under "centerModel" to the detail screen
            // reached by the route path below.
            bundle.putParcelable("centerModel",recoCenterModel);
          Postcard postcard = ARouter.getInstance().build("/paymentLibrary/OrderDetailsActivity");
            postcard.with(bundle).navigation();

        }
    }

    @Override
    protected void onEventReceived(String event, Object data) {
        super.onEventReceived(event, data);
        // This event reloads with the current orderType. Each of the other three events first sets
        // orderType to "1", "2" or "3".
        if (event.equals("com.cb.notification.QUXIAO_ORDER")) {
            reloadOrders();
        }
        if (event.equals("com.cb.notification.ORDER_SCREEN")) {
            orderType = "1";
            reloadOrders();

        }
        if (event.equals("com.cb.notification.ORDER_SHARE")) {
            orderType = "2";
            reloadOrders();

        }
        if (event.equals("com.cb.notification.ORDER_SHENZHOU")) {
            orderType = "3";
            reloadOrders();

        }

    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is cached across view re-creation. A second call therefore skips inflation,
        // binding and createKey, and only reattaches the presenter and re-registers the bus.
        if (rootView == null) {
            rootView = inflater.inflate(PaymentResources.layout.activity_lock_cunstomer, container, false);
            ButterKnife.bind(this, rootView);
            presenter = new RecoOrderPresenter(getActivity().getApplicationContext());
            presenter.attachView(this);

            createKey();
        } else {
            presenter.attachView(this);
            registerEventBus();
        }
        return rootView;
    }

    @Override
    protected String[] getSubscribedEvents() {
        // These are the same four strings tested in onEventReceived. An event added here also
        // needs a branch there.
        return new String[]{"com.cb.notification.QUXIAO_ORDER", "com.cb.notification.ORDER_SCREEN",
                "com.cb.notification.ORDER_SHARE", "com.cb.notification.ORDER_SHENZHOU"};
    }


        /**
         * 获取停车订单列表
         *
         * @param list 推荐车订单列表
         */
        @Override
        public void onRecoOrderListLoaded (List < RecoCenterModel > list) {
            // On success the refresh state is finished with true before the new items are
            // appended.
            finishRefresh(true);
            orders.addAll(list);
            // The check uses the accumulated list. An empty later page therefore keeps the list
            // visible when earlier pages had items.
            if (orders.size() == 0) {
                mainLayout.setVisibility(View.VISIBLE);
                if (emptyView == null){
                    showEmptyView();
                }
            } else {
                mainLayout.setVisibility(View.GONE);
            }

            // The adapter gets the same list instance each time, along with the current orderType.
            adapter.updateData(orders, orderType);
            // A full page is taken to be 10 items. Any other count, including 0, takes the first
            // branch.
            if (list.size() != 10) {
                refreshLayout.g();
            } else {
                refreshLayout.h(false);
            }
            // The next fetch asks for the following page. Example: the first load of 10 sets page
            // to 2.
            page++;
        }

        @Override
        public void showLoading () {
        showLoadingDialog(getResources().getString(PaymentResources.string.loading));
        }

        @Override
        public void showMessage (String email){
        // The error path finishes the refresh with false so that the refresh indicator does not
        // stay active.
        showTip(email);
        dismissLoading();
        finishRefresh(false);
        }

    public void readArguments() {
        Bundle bundle = getArguments();
        // Without the "orderType" key the field keeps its default of "2".
        if (bundle != null && bundle.containsKey("orderType")) {
            orderType = bundle.getString("orderType");

        }
    }

    public void reloadOrders(){
            // Clearing before the fetch lets the response start a fresh list. Every fetch passes
            // "1" as its third argument, whatever orderType is.
            orders.clear();
            page =1;
            presenter.fetchRecoOrderList(AppInfo.getInstance().getUserId(), Integer.toString(page), "1");

        }



    public static class CurrencyAdapter extends BaseListAdapter<RecoCenterModel, RecyclerView.ViewHolder> {

        /**
         * Field initializers run after super(host.getContext()) returns, so they use whatever
         * context the base constructor stored. 60dp and -10dp become pixels for the badge margins;
         * the negative top margin moves the badge upward.
         */
        private int rightMarginPx = DeviceUtils.dpToPx(context,60.0F);
        private int topMarginPx = DeviceUtils.dpToPx(context,-10.0F);

        /**
         * This is a separate copy from the fragment's field, and only updateData changes it.
         */
        private String orderType = "2";


        public CurrencyAdapter(RecommendedFragment host) {
            super(host.getContext());
        }




        /**
         * Rows are filled only when orderType is "2". For any other type the holder's views are
         * left as they are.
         */
        public void bindHolder(ViewHolder holder, int pos) {
            super.onBindViewHolder(holder, pos);

            RecoCenterModel item = items.get(pos);
            if ("2".equals(orderType)) {
                holder.title.setText(item.getPlatenumber());
                holder.startTime.setText(context.getResources().getString(PaymentResources.string.current_start_time) + item.getBeginTime());
                holder.endTime.setText(context.getResources().getString(PaymentResources.string.current_end_time) + item.getEndTime());
                holder.price.setText(item.getPayment());
                // A payStatus of 1 shows the payment in green with order_state_2. Any other status
                // shows the arrearage in gray with order_state_1, overriding the price set just
                // above.
                if (item.getPayStatus()==1) {
                    holder.price.setText(item.getPayment());
                    holder.state.setText(context.getString(PaymentResources.string.order_state_2));
                    holder.state.setTextColor(context.getResources().getColor(PaymentResources.color.common_text_green));

                } else {
                    holder.state.setTextColor(context.getResources().getColor(PaymentResources.color.common_text_gray));
                    holder.price.setText(item.getArrearage());
                    holder.state.setText(context.getString(PaymentResources.string.order_state_1));
                }

            }

        }

        public void updateData(List<RecoCenterModel> orderEntityList, String orderType) {
            // The type is stored before the items are replaced, so rows bound for the new items
            // use the new type.
            this.orderType = orderType;
            setItems(orderEntityList);
        }

        public ViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(PaymentResources.layout.order_center_item, parent, false);
            return new ViewHolder(view);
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

            /**
             * ButterKnife.bind must run first, because parkGuarant is null until it has been
             * bound.
             */
            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // -1 is RelativeLayout.TRUE. These two rules pin the badge to the parent's
                // top-right corner before the margins move it. The params assume the badge's
                // parent is a RelativeLayout.
                rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                rp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                rp.rightMargin = rightMarginPx;
                rp.topMargin = topMarginPx;
                parkGuarant.setLayoutParams(rp);

            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because every holder comes from createHolder. viewType is ignored
            // there, so there is only one row type.
            bindHolder((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent,viewType);
        }


    }


}
