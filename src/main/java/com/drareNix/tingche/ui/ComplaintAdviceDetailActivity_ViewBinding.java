/*
 * Assigns the detail screen's six views by id at bind time and nulls them in unbind. None of them
 * takes a click, so no listener is kept.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class ComplaintAdviceDetailActivity_ViewBinding implements Unbinder {
  private ComplaintAdviceDetailActivity target;

  @UiThread
  public ComplaintAdviceDetailActivity_ViewBinding(ComplaintAdviceDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout, naming the field in the message.
    target.parkingName = Utils.findRequiredViewAsType(source, R.id.parking_name, "field 'parkingName'", TextView.class);
    target.complaintId = Utils.findRequiredViewAsType(source, R.id.complaint_id, "field 'complaintId'", TextView.class);
    target.complaintTime = Utils.findRequiredViewAsType(source, R.id.complaint_time, "field 'complaintTime'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.replayContent = Utils.findRequiredViewAsType(source, R.id.replay_content, "field 'replayContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintAdviceDetailActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parkingName = null;
    target.complaintId = null;
    target.complaintTime = null;
    target.remarks = null;
    target.recyclerView = null;
    target.replayContent = null;
  }
}
