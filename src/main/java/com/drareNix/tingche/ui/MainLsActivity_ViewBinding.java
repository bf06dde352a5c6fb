/*
 * Wires MainLsActivity to its layout. The constructor looks up each required view in source,
 * stores most of them on the activity's fields, and sends taps on seven views to the one
 * target.onViewClicked, which has to tell them apart by view id. Clickable views are also kept in
 * private fields here, so unbind can detach their listeners later. The constructor runs once after
 * the layout exists. unbind may run only once, and a second call throws.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.qhzhtc.tingche.R;

public class MainLsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private MainLsActivity target;

  /**
   * Kept so unbind can remove the click listener. comeCenter, parkingPayment and traffic are also
   * stored on the activity, while the other four clickable views are held only here.
   */
  private View comeCenterView;

  private View parkingPaymentView;

  private View trafficView;

  private View mainUserView;

  private View parkListView;

  private View destinationView;

  private View mainSearchView;

  @UiThread
  public MainLsActivity_ViewBinding(final MainLsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming 'aMapView' if the id is absent
    // from source or the view is not a MapView. A layout that lacks any of these views therefore
    // fails here, while binding.
    target.aMapView = Utils.findRequiredViewAsType(source, R.id.aMapView, "field 'aMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.comeCenter, "field 'comeCenter' and method 'onViewClicked'");
    target.comeCenter = Utils.castView(view, R.id.comeCenter, "field 'comeCenter'", ImageView.class);
    comeCenterView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.parkingPayment, "field 'parkingPayment' and method 'onViewClicked'");
    target.parkingPayment = Utils.castView(view, R.id.parkingPayment, "field 'parkingPayment'", ImageView.class);
    parkingPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.traffic, "field 'traffic' and method 'onViewClicked'");
    target.traffic = Utils.castView(view, R.id.traffic, "field 'traffic'", ImageView.class);
    trafficView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", FrameLayout.class);
    target.parkingFrameLayout = Utils.findRequiredViewAsType(source, R.id.parkingFrameLayout, "field 'parkingFrameLayout'", FrameLayout.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.rightMenu, "field 'rightMenu'", RelativeLayout.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", ImageView.class);
    // Only a click binding is made here because the activity has no main_user field.
    // findRequiredView just checks that the view exists, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.main_user, "method 'onViewClicked'");
    mainUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.parkList, "method 'onViewClicked'");
    parkListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.destination, "method 'onViewClicked'");
    destinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_search, "method 'onViewClicked'");
    mainSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainLsActivity target = this.target;
    // target is cleared right after this check, so a second unbind fails here before it touches
    // the listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.aMapView = null;
    target.comeCenter = null;
    target.tv_location = null;
    target.parkingPayment = null;
    target.drawer = null;
    target.traffic = null;
    target.searchLayout = null;
    target.parkingFrameLayout = null;
    target.rightMenu = null;
    target.point = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener, which captured target.
    comeCenterView.setOnClickListener(null);
    comeCenterView = null;
    parkingPaymentView.setOnClickListener(null);
    parkingPaymentView = null;
    trafficView.setOnClickListener(null);
    trafficView = null;
    mainUserView.setOnClickListener(null);
    mainUserView = null;
    parkListView.setOnClickListener(null);
    parkListView = null;
    destinationView.setOnClickListener(null);
    destinationView = null;
    mainSearchView.setOnClickListener(null);
    mainSearchView = null;
  }
}
