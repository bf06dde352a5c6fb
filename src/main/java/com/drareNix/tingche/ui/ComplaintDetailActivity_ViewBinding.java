/*
 * Binds ComplaintDetailActivity's seven annotated fields to views looked up by id in the source
 * view, and unbind nulls them again. There are no click listeners, so unbind only clears fields.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class ComplaintDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private ComplaintDetailActivity target;

  @UiThread
  public ComplaintDetailActivity_ViewBinding(ComplaintDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type.
    target.plateNumber = Utils.findRequiredViewAsType(source, R.id.appealPlateNumber, "field 'plateNumber'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.appealStatus, "field 'status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.appealTime, "field 'time'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.appealRemark, "field 'remark'", TextView.class);
    target.complaintImg = Utils.findRequiredViewAsType(source, R.id.complaint_img, "field 'complaintImg'", ImageView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.replyContent, "field 'replyContent'", TextView.class);
    target.replyGroup = Utils.findRequiredViewAsType(source, R.id.replyGroup, "field 'replyGroup'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.plateNumber = null;
    target.status = null;
    target.time = null;
    target.remark = null;
    target.complaintImg = null;
    target.replyContent = null;
    target.replyGroup = null;
  }
}
