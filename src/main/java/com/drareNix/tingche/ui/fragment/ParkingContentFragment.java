/*
 * Shows one parking lot's details inside a sliding-up panel and offers navigation, route planning
 * and a menu of actions for that lot. onViewCreated binds the views, creates and attaches a
 * MapParkPresenter, wires the panel listeners and puts the header in its translucent style. The
 * host supplies the lot through setPark, which fills the text views and stores the lot for the
 * click handlers. The host can follow panel movement through setPanelListener. The slide offset
 * decides the header style: hidden below the anchor, translucent between the anchor and full
 * expansion, and opaque with a title when fully expanded.
 */
package com.drareNix.tingche.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.navi.model.NaviLatLng;
import com.drareNix.tingche.contract.MapParkDetailContract;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.model.entity.list.ParkLogListResult;
import com.drareNix.tingche.presenter2.MapParkPresenter;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.ui.RouteActivity;
import com.drareNix.tingche.ui.base.BaseMvpFragment;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.ParkingResourceMapper;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.maputils.DistanceFormatter;
import com.drareNix.tingche.utils.maputils.LatLngUtils;
import com.drareNix.tingche.utils.maputils.NaviHelper;
import com.drareNix.tingche.utils.slidinglayout.SlidingUpPanelLayout;
import com.drareNix.tingche.view.IconfontTextView;
import com.drareNix.tingche.view.popupwindow.SexPopupWindow;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ParkingContentFragment extends BaseMvpFragment<MapParkPresenter>
        implements MapParkDetailContract.View2 {

    @BindView(R.id.parkingName)
    TextView parkingName;

    @BindView(R.id.freeCharge)
    TextView freeCharge;
    @BindView(R.id.parkingType)
    TextView parkingType;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.highestPrice)
    TextView highestPrice;
    @BindView(R.id.startPrice)
    TextView startPrice;
    @BindView(R.id.parkUsable)
    TextView parkUsable;
    @BindView(R.id.parkTotal)
    TextView parkTotal;
    @BindView(R.id.parking_price_rule)
    TextView priceRule;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.usesPlateNumber)
    TextView usesPlateNumber;
    @BindView(R.id.detail)
    ConstraintLayout detail;
    @BindView(R.id.navigationLayout)
    ConstraintLayout navigationLayout;
    @BindView(R.id.detailHead)
    LinearLayout detailHead;
    @BindView(R.id.slidingUpPanelLayout)
    SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.freeCharge1)
    TextView freeCharge1;
    @BindView(R.id.highestPrice1)
    TextView highestPrice1;
    @BindView(R.id.startPrice1)
    TextView startPrice1;
    @BindView(R.id.parkTotal1)
    TextView parkTotal1;
    @BindView(R.id.parking_style)
    ConstraintLayout parkingStyle;

    private List<ParkLogBean> parkLogs = new ArrayList<>();
    /**
     * Optional outside observer; each slide and state event is forwarded to it before the fragment
     * handles the event itself.
     */
    private ParkingContentFragment.PanelSlideListener panelListener;
    /**
     * The fraction of panel travel where the ANCHORED state rests; it is also the threshold at
     * which the header appears.
     */
    private float anchorPoint = 0.7f;

    /**
     * Set by setPark; the navigation, route and menu handlers read it, so they need setPark to
     * have run.
     */
    private MapPark mapPark;
    private View rootView;
    /**
     * Looked up lazily by updateHeader; a null backIcon means the lookup is still pending.
     */
    private IconfontTextView backIcon;
    private TextView titleView;
    private TextView rightTextView;

    /**
     * Created on the first menu click and reused afterwards.
     */
    private SexPopupWindow morePopup;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parking_content, container, false);
    }

    /**
     * Offsets are passed through unchanged from SlidingUpPanelLayout, and state changes include
     * both the previous and the new state.
     */
    public interface PanelSlideListener {
        void onPanelSlide(float offset);

        void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        rootView = view;
        // Reset so that updateHeader repeats the lookup against this view hierarchy instead of
        // keeping references from an earlier view.
        backIcon = null;
        // A new presenter is created for each view; BaseMvpFragment.onDestroyView detaches it.
        presenter = new MapParkPresenter();
        presenter.attachView(this);
        initData();
        initPanelListeners();
        // The first call also makes the header invisible, so the translucent style only shows once
        // the panel reaches the anchor.
        updateHeader(true);
    }

    public SlidingUpPanelLayout getSlidingUpPanelLayout() {
        return slidingUpPanelLayout;
    }

    /**
     * The first call for each created view looks the header views up and pads the header by the
     * status bar height after its first layout. translucent = true gives a transparent bar with
     * icon backgrounds and no title. false gives a white bar with iconfont text and the title
     * shown.
     */
    private void updateHeader(boolean translucent) {
        if (backIcon == null) {
            backIcon = rootView.findViewById(R.id.iconBack);
            titleView = rootView.findViewById(android.support.v4.R.id.title);
            rightTextView = rootView.findViewById(R.id.rightTextIv);

            detailHead.setVisibility(View.INVISIBLE);
            detailHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = detailHead.getViewTreeObserver();
                    // Removed before padding is set, because setPadding triggers another layout
                    // that would otherwise run this listener again.
                    obs.removeOnGlobalLayoutListener(this);
                    int height = StatusBarUtils.getStatusBarHeight(context);
                    detailHead.setPadding(0, height, 0, 0);
                }
            });
        }
        if (translucent) {
            backIcon.setText("");
            rightTextView.setText("");
            rightTextView.setBackgroundResource(com.amap.api.navi.R.drawable.amap_navi_sou19);
            backIcon.setBackgroundResource(com.amap.api.navi.R.drawable.amap_navi_sou18);
            detailHead.setBackgroundResource(android.R.color.transparent);
            titleView.setVisibility(View.INVISIBLE);
        } else {
            backIcon.setText(context.getResources().getString(R.string.head_back));
            rightTextView.setText(context.getResources().getString(R.string.park_iconfont_main_menu));
            // A resource id of 0 clears the icon backgrounds set by the translucent branch.
            rightTextView.setBackgroundResource(0);
            backIcon.setBackgroundResource(0);
            detailHead.setBackgroundResource(R.color.white);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
    }

    @Override
    public void showMapPark(MapPark mapPark) {
    }

    @Override
    public void showParkEntityDetail(ParkLogListResult logResult) {

    }

    private void initPanelListeners() {
        // A tap only expands the panel from COLLAPSED to ANCHORED; in any other state it does
        // nothing.
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                }
            }
        });
        slidingUpPanelLayout.setAnchorPoint(anchorPoint);
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float enlargeOffset) {
                if (panelListener != null) {
                    panelListener.onPanelSlide(enlargeOffset);
                }
                // With anchorPoint 0.7 the cut-off is about 0.699. An offset of 0.4 hides the
                // header, 0.85 shows it translucent, and 1.0 switches it to white with the title.
                // Offsets up to 0.001 below the anchor already count as reaching it.
                if (enlargeOffset < anchorPoint - 0.001f) {
                    detailHead.setVisibility(View.INVISIBLE);
                } else if (1 > enlargeOffset && enlargeOffset > anchorPoint - 0.001f) {
                    updateHeader(true);
                    // Visibility is changed only from INVISIBLE, so repeated slide events in this
                    // range do not set it again.
                    if (detailHead.getVisibility() == View.INVISIBLE) {
                        detailHead.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Full expansion, an offset of 1, lands here.
                    updateHeader(false);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (panelListener != null) {
                    panelListener.onPanelStateChanged(panel, previousState, newState);
                }
                if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {

                }
            }
        });
        // Waits until detail reports a height above 0, then uses it as the collapsed panel height
        // and removes itself; while the height is still 0 the listener stays in place.
        detail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = detail.getHeight();
                if (height > 0) {
                    slidingUpPanelLayout.setPanelHeight(height);
                    detail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Replaces any previous listener; passing null stops the forwarding.
     */
    public void setPanelListener(ParkingContentFragment.PanelSlideListener listener) {
        this.panelListener = listener;
    }

    /**
     * Requires the view to exist, because it writes to the bound views and reads context.
     */
    public void setPark(MapPark mapPark) {
        bindParkInfo(mapPark);
    }

    private void bindParkInfo(MapPark mapPark) {
        this.mapPark = mapPark;
        parkingName.setText(StringUtils.nullToEmpty(mapPark.getCname()));
        // A missing address falls back to no_address_text.
        address.setText(StringUtils.defaultIfEmpty(mapPark.getXxdz(), context.getResources().getString(R.string.no_address_text)));
        // Straight-line distance in metres from the position held in AppInfo to the lot, truncated
        // to int before formatting; for example, 1234.9 m becomes 1234.
        int distance = (int) AMapUtils.calculateLineDistance(AppInfo.getInstance().getLatLng(), LatLngUtils.toLatLng(mapPark.getLat(), mapPark.getLng()));
        this.distance.setText(String.format(Locale.getDefault(), context.getResources().getString(R.string.parking_distance), DistanceFormatter.format(distance)));
        // The mapper's result selects the display: 0 leaves the type view unchanged, 1 shows the
        // raw ctype text, and any other value is used as a string resource id.
        int type = ParkingResourceMapper.getInstance().getParkingTypeName(mapPark.getCtype());
        if (type != 0) {
            if (type == 1) {
                parkingType.setText(mapPark.getCtype());
            } else {
                parkingType.setText(context.getResources().getString(type));
            }
        }
        usesPlateNumber.setText(StringUtils.defaultIfEmpty(mapPark.getUsable() + "","0"));
        // An empty total falls back to "-" before it is inserted into parking_detail_total_plate.
        parkUsable.setText(String.format(Locale.getDefault(),getString(R.string.parking_detail_total_plate),StringUtils.defaultIfEmpty(mapPark.getTotalNumber(),"-")));
        // An empty price description shows parking_price_rule_is_null instead.
        if (!StringUtils.isEmpty(mapPark.getPriceDesc())) {
            priceRule.setText(mapPark.getPriceDesc());
        } else {
            priceRule.setText(getResources().getString(R.string.parking_price_rule_is_null));
        }
    }

    @OnClick({R.id.navigation, R.id.routeDivide, R.id.leftLinearLayout, R.id.rightTextIv})
    public void onViewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.navigation:
                // The destination is the lot's coordinates; NaviHelper starts navigation from the
                // host activity.
                NaviLatLng endLatLng = new NaviLatLng(Double.valueOf(mapPark.getLat()), Double.valueOf(mapPark.getLng()));
                //开始导航
                new NaviHelper(getActivity()).startNavi(endLatLng);
                break;
            case R.id.routeDivide:
                intent = new Intent(context, RouteActivity.class);
                // Passes the whole lot to RouteActivity under the key "mapPark".
                IntentUtils.putExtra(intent, "mapPark", mapPark);
                startActivity(intent);
                break;
            case R.id.leftLinearLayout:
                // Works like back: a collapsed panel closes the activity, and any other state
                // collapses the panel first.
                if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    getActivity().finish();

                } else {
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                break;
            case R.id.rightTextIv:
                if (morePopup == null) {
                    morePopup = new SexPopupWindow(context);
                }
                morePopup.show();
                // Set again on every menu click; the handler reads the current mapPark field when
                // an item is picked.
                morePopup.setOnItemClickListener(new SexPopupWindow.OnItemClickListener() {
                    @Override
                    public void setOnItemClick(View view) {
                        Bundle b;
                        switch (view.getId()) {
                            case R.id.photograph:
                                // Opens the evaluation screen by route path, with the lot's ckid
                                // as the "ckid" extra.
                                RouteNavigator.getInstance().navigate("/app/ParkingEvaluateActivity", getActivity(), "ckid", mapPark.getCkid());

                                break;
                            case R.id.album:
                                // The report screen gets model "2", the lot as a Parcelable under
                                // "mapPark", and the current user id under "hyid".
                                b = new Bundle();
                                b.putString("model", "2");
                                b.putParcelable("mapPark", mapPark);
                                b.putString("hyid", AppInfo.getInstance().getUserId());
                                RouteNavigator.getInstance().navigateWithBundle(context, "/app/ParkingReportDetainActivity", b);
                                break;
                            default:
                                break;
                        }

                    }
                });

                break;
            default:
                break;
        }

    }
}
