/*
 * The constructor finds the two fields in source and writes them straight into the activity, then
 * attaches a listener to the search button. A missing id fails here with the quoted description.
 * unbind undoes both steps and can run only once.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

/**
 * Binds ShareParkingActivity's keyword field and list, and routes clicks on the search button to search.
 */
public class ShareParkingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ShareParkingActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View searchButtonView;

  @UiThread
  public ShareParkingActivity_ViewBinding(final ShareParkingActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.searchButton, "method 'search'");
    searchButtonView = view;
    // Debounced, so a quick double tap on the button does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareParkingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.recyclerView = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
