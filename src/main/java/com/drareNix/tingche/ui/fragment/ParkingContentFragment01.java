/*
 * Shows a parking lot's details in a sliding-up panel whose collapsed height is the height of the
 * list's first row. onViewCreated stores the root view, binds the views, attaches a
 * MapParkPresenter and then builds the panel, list and listeners, in that order. As the panel
 * slides, the header switches between hidden, a transparent bar with no title and a solid bar with
 * a title. Each slide and state change is also passed to panelListener when one is set. Park log
 * results from the presenter are appended to parkLogs and handed to the adapter.
 */
package com.drareNix.tingche.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.navi.model.NaviLatLng;
import com.drareNix.tingche.contract.MapParkDetailContract;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.model.entity.list.ParkLogListResult;
import com.drareNix.tingche.presenter2.MapParkPresenter;
import com.drareNix.tingche.ui.RouteActivity;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.drareNix.tingche.ui.adapter.ParkingContentAdapter;
import com.drareNix.tingche.ui.adapter.section;
import com.drareNix.tingche.ui.base.BaseMvpFragment;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.maputils.NaviHelper;
import com.drareNix.tingche.utils.slidinglayout.SlidingUpPanelLayout;
import com.drareNix.tingche.view.IconfontTextView;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.ANCHORED;
import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED;

/**
 * 停车详情
 */
public class ParkingContentFragment01 extends BaseMvpFragment<MapParkPresenter> implements MapParkDetailContract.View2 {
    private TextView titleView;
    private TextView rightTextView;
    private IconfontTextView backIcon;
    @BindView(R.id.detailHead)
    LinearLayout detailHead;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.slidingUpPanelLayout)
    SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.navigationLayout)
    ConstraintLayout navigationLayout;
    private boolean headerShown = false;
    private float slideOffset = 0;
    /**
     * Fraction of the slide range where the panel rests when anchored. The slide listener also
     * uses it, less 0.001, as the point where the header appears.
     */
    private float anchorPoint = 0.7f;
    private MapPark mapPark;
    /**
     * Optional observer. Every slide offset and state change is forwarded to it, and a null value
     * just skips forwarding.
     */
    private ParkingContentFragment.PanelSlideListener panelListener;
    private ParkingContentAdapter adapter;
    private List<section.ParkingItem> sections = new ArrayList<>();
    private List<ParkLogBean> parkLogs = new ArrayList<>();
    private View rootView;

    private void createKey() {
    }

    /**
     * Finds the header views on the first call for each created view, with backIcon as the marker,
     * so rootView must already be set. The header starts hidden until the panel reaches the
     * anchor.
     */
    private void updateHeaderStyle(boolean show) {
        if (backIcon == null) {
            backIcon = (IconfontTextView) rootView.findViewById(R.id.iconBack);
            titleView = (TextView) rootView.findViewById(android.support.v4.R.id.title);
            rightTextView = (TextView) rootView.findViewById(R.id.rightTextIv);
            detailHead.setVisibility(View.INVISIBLE);
            // Runs after the next layout pass and then unregisters itself, so the header gets top
            // padding equal to the status bar height once for each lookup of the header views.
            detailHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    detailHead.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int topHeight = StatusBarUtils.getStatusBarHeight(context);
                    detailHead.setPadding(0, topHeight, 0, 0);
                }
            });
        }
        // With show true the header is transparent with its title hidden. With false it gets the
        // primary colour and shows the title.
        if (show) {
            backIcon.setTextColor(getResources().getColor(R.color.white));
            rightTextView.setTextColor(getResources().getColor(R.color.white));
            detailHead.setBackgroundResource(android.R.color.transparent);
            titleView.setVisibility(View.INVISIBLE);
        } else {
            backIcon.setTextColor(getResources().getColor(R.color.white));
            rightTextView.setTextColor(getResources().getColor(R.color.white));
            // Only this branch clears the backgrounds of the back icon and right text. The
            // transparent branch leaves them as they are.
            rightTextView.setBackgroundResource(0);
            backIcon.setBackgroundResource(0);
            detailHead.setBackgroundResource(R.color.colorPrimary);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        slidingUpPanelLayout.setOverlayed(true);
        slidingUpPanelLayout.setAnchorPoint(anchorPoint);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        adapter = new ParkingContentAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        initSections();
        adapter.setItems(sections);

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays registered across layout passes until the list is taller than
                // 10 pixels, so a laid-out first row exists when its height is read. It then
                // removes itself, so the panel height is set only once.
                if (recyclerView.getMeasuredHeight() > 10) {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    //以第一项的高度作为面板收起时的高度
                    int panelHeight = recyclerView.findViewHolderForLayoutPosition(0).itemView.getHeight();
                    slidingUpPanelLayout.setPanelHeight(panelHeight);//重设控件高度
                }
            }
        });
        setListeners();

        updateHeaderStyle(false);//更新标题样式
    }

    private void initSections() {
        // Rows are added in this order, so head sits at position 0, which the item click listener
        // treats specially. Each last constructor argument equals the row's position.
        section.ParkingItem head = new section.ParkingItem(0, 0, 1, 0);
        section.ParkingItem pic = new section.ParkingItem(0, 0, 4, 1);
        section.ParkingItem rule = new section.ParkingItem(0, 0, 6, 2);
        section.ParkingItem entity = new section.ParkingItem(0, 0, 5, 3);

        sections.add(head);
        sections.add(pic);
        sections.add(rule);
        sections.add(entity);
    }

    @OnClick({R.id.leftLinearLayout, R.id.routeDivide, R.id.navigation})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.leftLinearLayout:
                // In any state other than COLLAPSED, this click collapses the panel. Only a click
                // while already collapsed closes the activity.
                if (slidingUpPanelLayout.getPanelState() != COLLAPSED) {
                    slidingUpPanelLayout.setPanelState(COLLAPSED);
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.navigation: {
                // mapPark must be set and its latitude and longitude strings must parse as
                // numbers, or Double.valueOf throws NumberFormatException.
                NaviLatLng nowLatLng = new NaviLatLng(Double.valueOf(mapPark.getLat()), Double.valueOf(mapPark.getLng()));
                new NaviHelper(getActivity()).startNavi(nowLatLng);
            }
            break;
            case R.id.routeDivide: {
                Intent intent = new Intent(context, RouteActivity.class);
                IntentUtils.putExtra(intent, "mapPark", mapPark);
                startActivity(intent);
            }

            default:
                break;
        }
    }


    private void setListeners() {
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object itemData, int position) {
                // Tapping the head row while collapsed raises the panel to the anchor. Other rows,
                // or the head row when the panel is already up, do nothing.
                if (position == 0) {
                    if (slidingUpPanelLayout.getPanelState() == COLLAPSED) {
                        slidingUpPanelLayout.setPanelState(ANCHORED);
                    }

                }
            }
        });

        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

                if (panelListener != null) {
                    panelListener.onPanelSlide(slideOffset);
                }
                // With anchorPoint 0.7 the cutoff is 0.699. An offset of 0.5 hides the header and
                // 0.85 shows the transparent header. A fully open offset of 1.0 falls to the last
                // branch and gets the solid header with its title.
                if (slideOffset < anchorPoint - 0.001) {
                    detailHead.setVisibility(View.INVISIBLE);
                } else if (1 > slideOffset && slideOffset > anchorPoint - 0.001) {
                    updateHeaderStyle(true);
                    // The transparent style is reapplied on every slide event in this range, so
                    // visibility is changed only when the header is still hidden.
                    if (detailHead.getVisibility() == View.INVISIBLE) {
                        detailHead.setVisibility(View.VISIBLE);
                    }
                } else {
                    updateHeaderStyle(false);
                }
            }


            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (panelListener != null) {
                    panelListener.onPanelStateChanged(panel, previousState, newState);
                }
            }
        });
    }


    @Override
    public void showMapPark(MapPark mapPark) {

    }

    @Override
    public void showParkEntityDetail(ParkLogListResult back) {
        // getParkLogList must not return null, because addAll throws NullPointerException on a
        // null collection.
        List<ParkLogBean> parkLogList = back.getParkLogList();
        parkLogs.addAll(parkLogList);
        // The adapter always gets the whole accumulated list, so each new result also shows every
        // earlier entry, duplicates included.
        adapter.setParkLogs(parkLogs, true);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parking_content01, container, false);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle saveInstance) {
        // rootView is stored and backIcon reset before anything else, so updateHeaderStyle looks
        // up the header views again in this new view instead of reusing ones from an earlier view.
        rootView = view;
        backIcon = null;
        super.onViewCreated(view, saveInstance);
        // Binding has to come before initRecyclerView, which reads slidingUpPanelLayout,
        // recyclerView and detailHead.
        ButterKnife.bind(this, view);
        presenter = new MapParkPresenter();
        presenter.attachView(this);
        createKey();
        initRecyclerView();

    }

}
