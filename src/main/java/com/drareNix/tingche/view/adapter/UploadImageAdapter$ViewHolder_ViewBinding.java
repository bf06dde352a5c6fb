/*
 * Binds and clears the three views of an upload-image row for ButterKnife: the constructor looks
 * each view up by id in the row's root view and stores it on the holder, and unbind nulls those
 * holder fields again, so each binding can be unbound only once.
 */
package com.drareNix.tingche.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.presenter.ResourceIds;

public class UploadImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadImageAdapter.ViewHolder target;

  @UiThread
  public UploadImageAdapter$ViewHolder_ViewBinding(UploadImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mediaView = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.mediaView, "field 'mediaView'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.delete, "field 'delete'", ImageView.class);
    target.mediaLayout = Utils.findRequiredViewAsType(source, ResourceIds.ViewIds.media_layout, "field 'mediaLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadImageAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding instance must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaView = null;
    target.delete = null;
    target.mediaLayout = null;
  }
}
