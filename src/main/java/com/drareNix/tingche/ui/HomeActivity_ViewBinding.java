/*
 * Attaches HomeActivity to its layout in one pass: the constructor finds each view by id, assigns
 * nineteen of them to the activity's fields, and sets a click listener on thirteen views, each
 * forwarding the clicked view to the single onViewClicked method. Three clicked views (refresh,
 * relative_indent, home_indent_login) are also stored in activity fields; the other ten are held
 * only here. The target and the thirteen saved views are the state unbind needs to undo the work,
 * after which the binding cannot be used again.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.amap.api.maps.TextureMapView;
import com.drareNix.tingche.view.widget.CirclePageIndicator;
import com.qhzhtc.tingche.R;

/**
 * Wires HomeActivity's view fields and the clicks of its grid, card and title bar to
 * onViewClicked; unbind() undoes both.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on that to refuse a second call.
   */
  private HomeActivity target;

  /**
   * Each view field here holds a view that received a listener, so unbind can detach it; none of
   * them is read anywhere else in this class.
   */
  private View viewRefresh;

  private View viewRelativeIndent;

  private View viewHomeIndentLogin;

  private View viewSearchNearby;

  private View viewHomeGridBindPlate;

  private View viewHomeGridBinding;

  private View viewHomeGridManager;

  private View viewHomeGridNews;

  private View viewHomeGridPay;

  private View viewHomeGridSearch;

  private View viewHomeGridService;

  private View viewHomeGridShared;

  private View viewLeftLinearLayout;

  /**
   * Must run on the UI thread with source already holding the activity's layout; a missing id or a
   * view of the wrong type throws and leaves the activity partly bound, with earlier fields set.
   */
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The third argument of each lookup only labels the field or method in the exception message
    // when the lookup fails.
    target.container = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'container'", RelativeLayout.class);
    target.nearbyPark = Utils.findRequiredViewAsType(source, R.id.nearbyPark, "field 'nearbyPark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    // castView checks the view found for the listener against the field's type, so one lookup
    // serves both the field and the click.
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", ImageView.class);
    viewRefresh = view;
    // Debouncing ignores a click that comes before the main thread re-enables clicking, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The order of these lookups only decides which fields are already set if a later lookup
    // throws.
    target.textureView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'textureView'", TextureMapView.class);
    target.addressName = Utils.findRequiredViewAsType(source, R.id.addressName, "field 'addressName'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.navigationLayout, "field 'mTitleLayout'", LinearLayout.class);
    target.scrollViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'scrollViewPager'", AutoScrollViewPager.class);
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
    target.indicaLin = Utils.findRequiredViewAsType(source, R.id.linear_dian, "field 'indicaLin'", LinearLayout.class);
    target.textAuthority = Utils.findRequiredViewAsType(source, R.id.text_authority, "field 'textAuthority'", TextView.class);
    target.textNews = Utils.findRequiredViewAsType(source, R.id.text_news, "field 'textNews'", TextView.class);
    target.indentDetain = Utils.findRequiredViewAsType(source, R.id.indent_detain, "field 'indentDetain'", TextView.class);
    // relative_indent, like refresh and home_indent_login, is both an activity field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.relative_indent, "field 'indentRelative' and method 'onViewClicked'");
    target.indentRelative = Utils.castView(view, R.id.relative_indent, "field 'indentRelative'", RelativeLayout.class);
    viewRelativeIndent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.back = Utils.findRequiredViewAsType(source, R.id.home_indent_back, "field 'back'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.home_indent_login, "field 'indentLogin' and method 'onViewClicked'");
    target.indentLogin = Utils.castView(view, R.id.home_indent_login, "field 'indentLogin'", Button.class);
    viewHomeIndentLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.indentName = Utils.findRequiredViewAsType(source, R.id.indent_Name, "field 'indentName'", TextView.class);
    target.iconIndent = Utils.findRequiredViewAsType(source, R.id.icon_home_indent, "field 'iconIndent'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // From here on the views are click targets only: the activity gets no field for search_nearby,
    // the eight home_grid views or leftLinearLayout, so it can reach them only through the view
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.search_nearby, "method 'onViewClicked'");
    viewSearchNearby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each grid view gets its own listener object, yet all forward to the same method, so
    // onViewClicked must tell them apart from the view it receives.
    view = Utils.findRequiredView(source, R.id.home_grid_bind_plate, "method 'onViewClicked'");
    viewHomeGridBindPlate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_grid_binding, "method 'onViewClicked'");
    viewHomeGridBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_grid_manager, "method 'onViewClicked'");
    viewHomeGridManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_grid_news, "method 'onViewClicked'");
    viewHomeGridNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_grid_pay, "method 'onViewClicked'");
    viewHomeGridPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_grid_search, "method 'onViewClicked'");
    viewHomeGridSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_grid_service, "method 'onViewClicked'");
    viewHomeGridService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_grid_shared, "method 'onViewClicked'");
    viewHomeGridShared = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // leftLinearLayout is the last lookup, so when it is missing from the layout the exception
    // comes after all nineteen activity fields are already set.
    view = Utils.findRequiredView(source, R.id.leftLinearLayout, "method 'onViewClicked'");
    viewLeftLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Reverses the constructor: drops the activity's nineteen view fields, then detaches and forgets
   * the thirteen listeners. Calling it twice throws rather than failing on the already nulled
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so even if a later step throws, a retry hits the guard instead of
    // repeating the work.
    this.target = null;

    // After this the activity's view fields read null, so activity code running after unbind must
    // not use them.
    target.container = null;
    target.nearbyPark = null;
    target.refresh = null;
    target.textureView = null;
    target.addressName = null;
    target.mTitleLayout = null;
    target.scrollViewPager = null;
    target.layoutView = null;
    target.indicaLin = null;
    target.textAuthority = null;
    target.textNews = null;
    target.indentDetain = null;
    target.indentRelative = null;
    target.back = null;
    target.indicator = null;
    target.indentLogin = null;
    target.indentName = null;
    target.iconIndent = null;
    target.scrollView = null;

    // Each listener captures the activity, so nulling it removes that reference from the view.
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewRelativeIndent.setOnClickListener(null);
    viewRelativeIndent = null;
    viewHomeIndentLogin.setOnClickListener(null);
    viewHomeIndentLogin = null;
    viewSearchNearby.setOnClickListener(null);
    viewSearchNearby = null;
    viewHomeGridBindPlate.setOnClickListener(null);
    viewHomeGridBindPlate = null;
    viewHomeGridBinding.setOnClickListener(null);
    viewHomeGridBinding = null;
    viewHomeGridManager.setOnClickListener(null);
    viewHomeGridManager = null;
    viewHomeGridNews.setOnClickListener(null);
    viewHomeGridNews = null;
    viewHomeGridPay.setOnClickListener(null);
    viewHomeGridPay = null;
    viewHomeGridSearch.setOnClickListener(null);
    viewHomeGridSearch = null;
    viewHomeGridService.setOnClickListener(null);
    viewHomeGridService = null;
    viewHomeGridShared.setOnClickListener(null);
    viewHomeGridShared = null;
    viewLeftLinearLayout.setOnClickListener(null);
    viewLeftLinearLayout = null;
  }
}
