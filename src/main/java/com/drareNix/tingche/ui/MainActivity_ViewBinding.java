/*
 * Binds MainActivity's layout views to its fields and wires thirteen clickable views to its single
 * onViewClicked handler, then undoes both on request. The constructor finds each view by resource
 * id inside source, casts it to the field's type and stores it on target. Views that take clicks
 * are also kept in this binder's own fields so their listeners can be detached later. unbind may
 * be called at most once after binding, and it clears the eighteen target fields and every
 * listener the constructor set.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.drareNix.tingche.utils.slidinglayout.SlidingUpPanelLayout;
import com.qhzhtc.tingche.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which sets it to null and treats that null as the
   * sign that bindings are already gone.
   */
  private MainActivity target;

  /**
   * Each view field holds a clickable view so unbind can detach its listener. For main_back,
   * parklist and moreImage these are the only references, since target has no fields for them.
   */
  private View viewMapLayout;

  private View viewComeCenter;

  private View viewSearchPark;

  private View viewParkingPayment;

  private View viewTraffic;

  private View viewBackImage;

  private View viewBike;

  private View viewChoiseSharedPark;

  private View viewDcPark;

  private View viewChoiseBatterPark;

  private View viewMainBack;

  private View viewParklist;

  private View viewMoreImage;

  /**
   * Must run on the main thread because it touches views. Butterknife's findRequiredView throws
   * IllegalStateException, quoting the description string, when an id is absent from source, and
   * castView throws when the view is not of the requested class. A layout missing any of these ids
   * therefore fails here rather than later with a null field.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. It is used for views that get no click
    // listener.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", TextureMapView.class);
    // The description string only appears in the exception message, so it names both the field and
    // the handler that depend on this id.
    view = Utils.findRequiredView(source, R.id.mapLayout, "field 'mapLayout' and method 'onViewClicked'");
    target.mapLayout = Utils.castView(view, R.id.mapLayout, "field 'mapLayout'", RelativeLayout.class);
    viewMapLayout = view;
    // Every listener calls the same onViewClicked with the clicked view, so that method must
    // branch on the view's id. DebouncingOnClickListener uses one flag shared by all such
    // listeners and re-enables it through a main-thread post, so a second tap on any of these
    // views before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This target is the constructor parameter captured by the listener, not this.target.
        // Clearing this.target in unbind does not stop it; only removing the listener does.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.comeCenter, "field 'comeCenter' and method 'onViewClicked'");
    target.comeCenter = Utils.castView(view, R.id.comeCenter, "field 'comeCenter'", ImageView.class);
    viewComeCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchPark, "field 'searchPark' and method 'onViewClicked'");
    target.searchPark = Utils.castView(view, R.id.searchPark, "field 'searchPark'", TextView.class);
    viewSearchPark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", ImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    view = Utils.findRequiredView(source, R.id.parkingPayment, "field 'parkingPayment' and method 'onViewClicked'");
    target.parkingPayment = Utils.castView(view, R.id.parkingPayment, "field 'parkingPayment'", ImageView.class);
    viewParkingPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic, "field 'traffic' and method 'onViewClicked'");
    target.traffic = Utils.castView(view, R.id.traffic, "field 'traffic'", ImageView.class);
    viewTraffic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.backImage, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.backImage, "field 'backImage'", ImageView.class);
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bike, "field 'bike' and method 'onViewClicked'");
    target.bike = Utils.castView(view, R.id.bike, "field 'bike'", ImageView.class);
    viewBike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'listRecyclerView'", ScrollView.class);
    target.linearNavigation = Utils.findRequiredViewAsType(source, R.id.linear_Navigation, "field 'linearNavigation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choise_sharedPark, "field 'choiseSharedPark' and method 'onViewClicked'");
    target.choiseSharedPark = Utils.castView(view, R.id.choise_sharedPark, "field 'choiseSharedPark'", TextView.class);
    viewChoiseSharedPark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The resource id choise_dcPark feeds the field dcPark. The description names the field, so a
    // failure here reports dcPark.
    view = Utils.findRequiredView(source, R.id.choise_dcPark, "field 'dcPark' and method 'onViewClicked'");
    target.dcPark = Utils.castView(view, R.id.choise_dcPark, "field 'dcPark'", TextView.class);
    viewDcPark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.choise_batterPark, "field 'choiseBatterPark' and method 'onViewClicked'");
    target.choiseBatterPark = Utils.castView(view, R.id.choise_batterPark, "field 'choiseBatterPark'", TextView.class);
    viewChoiseBatterPark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A ViewStub removes itself from the hierarchy when inflated, so this field keeps pointing at
    // the stub rather than at the inflated layout.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    target.detailMenu = Utils.findRequiredViewAsType(source, R.id.detailMenu, "field 'detailMenu'", FrameLayout.class);
    // main_back, parklist and moreImage are bound for clicks only, so their descriptions name just
    // the method.
    view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
    viewMainBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.parklist, "method 'onViewClicked'");
    viewParklist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreImage, "method 'onViewClicked'");
    viewMoreImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The check and the clearing happen before any field is touched; the rest of the method works
    // through the local copy.
    this.target = null;

    // Nulling the activity's fields lets their views be collected even if the activity outlives
    // its layout.
    target.mMapView = null;
    target.mapLayout = null;
    target.comeCenter = null;
    target.searchPark = null;
    target.prompt = null;
    target.tv_location = null;
    target.slidingLayout = null;
    target.parkingPayment = null;
    target.traffic = null;
    target.backImage = null;
    target.bike = null;
    target.listRecyclerView = null;
    target.linearNavigation = null;
    target.choiseSharedPark = null;
    target.dcPark = null;
    target.choiseBatterPark = null;
    target.viewStub = null;
    target.detailMenu = null;

    // Removing each listener drops the anonymous listener's hold on the activity. Nulling the view
    // fields afterwards leaves this binder holding no views either.
    viewMapLayout.setOnClickListener(null);
    viewMapLayout = null;
    viewComeCenter.setOnClickListener(null);
    viewComeCenter = null;
    viewSearchPark.setOnClickListener(null);
    viewSearchPark = null;
    viewParkingPayment.setOnClickListener(null);
    viewParkingPayment = null;
    viewTraffic.setOnClickListener(null);
    viewTraffic = null;
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewBike.setOnClickListener(null);
    viewBike = null;
    viewChoiseSharedPark.setOnClickListener(null);
    viewChoiseSharedPark = null;
    viewDcPark.setOnClickListener(null);
    viewDcPark = null;
    viewChoiseBatterPark.setOnClickListener(null);
    viewChoiseBatterPark = null;
    viewMainBack.setOnClickListener(null);
    viewMainBack = null;
    viewParklist.setOnClickListener(null);
    viewParklist = null;
    viewMoreImage.setOnClickListener(null);
    viewMoreImage = null;
  }
}
