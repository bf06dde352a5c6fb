/*
 * Binds ModifyAutographActivity's name EditText and save TextView from source and sends save taps
 * to onViewClicked. unbind clears both fields and the listener, and throws if it is called a
 * second time.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class ModifyAutographActivity_ViewBinding implements Unbinder {
  private ModifyAutographActivity target;

  private View saveView;

  @UiThread
  public ModifyAutographActivity_ViewBinding(final ModifyAutographActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    // The save view fills the activity's sava field and also gets the click listener, so it is
    // kept in saveView for unbind.
    view = Utils.findRequiredView(source, R.id.save, "field 'sava' and method 'onViewClicked'");
    target.sava = Utils.castView(view, R.id.save, "field 'sava'", TextView.class);
    saveView = view;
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
    ModifyAutographActivity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.sava = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
