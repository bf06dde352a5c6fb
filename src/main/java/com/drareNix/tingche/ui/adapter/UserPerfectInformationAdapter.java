/*
 * Adapter for a form made of rows. Each UserPerfectLayoutBean's type chooses the row kind: 1 is
 * the username and email row, 2 is the vehicle row with a plate number and two images, and any
 * other value is the commit row. On bind, the base class first attaches its whole-row click, then
 * the row is filled from the bean. Taps on the vehicle row's three views and on the commit button
 * all go to the one vehicle-click listener with the tapped view, so the listener tells them apart
 * by that view.
 */
package com.drareNix.tingche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.navi.R;
import com.drareNix.tingche.mode.bean.UserPerfectLayoutBean;
import com.drareNix.tingche.utils.ImageLoader;
import com.drareNix.tingche.utils.StringUtils;

public class UserPerfectInformationAdapter
  extends BaseListAdapter<UserPerfectLayoutBean, RecyclerView.ViewHolder> {


  /**
   * Optional; it is read at click time, so it may be set before or after rows are bound.
   */
  private OnVehicleClickListener listener;

  public UserPerfectInformationAdapter(Context context) {
    super(context);
  }

  public void setVehicleClickListener(OnVehicleClickListener listener) {
    this.listener = listener;
  }

  public int getItemViewType(int position) {
    // Returns the bean's type unchanged; onCreateViewHolder turns it into a layout, e.g. 2
    // inflates the vehicle row.
    return ((UserPerfectLayoutBean) this.items.get(position)).getType();
  }

  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Keeps the base-class row click, which reports the bean to the item-click listener.
    super.onBindViewHolder(holder, position);
    UserPerfectLayoutBean bean = this.items.get(position);
    if ((holder instanceof PersonViewHolder)) {
      PersonViewHolder personViewHolder = (PersonViewHolder)holder;
      personViewHolder.username.setText(StringUtils.orEmpty(bean.getUsername()));
      personViewHolder.email.setText(StringUtils.orEmpty(bean.getEmail()));
    } else if ((holder instanceof VehicleViewHolder)) {
      VehicleViewHolder vehicleViewHolder = (VehicleViewHolder)holder;
      // Each image is loaded only when its URL is non-null; otherwise a reused holder keeps
      // whatever image it showed before.
      if (bean.getDrivingUrl() != null) {
        ImageLoader.loadImageWithSize(this.context, bean.getDrivingUrl(), R.drawable.ns_preference_highway_preferred_selector_night, vehicleViewHolder.drivingLicense);
      }
      if (bean.getBaceUrl() != null) {
        ImageLoader.loadImageWithSize(this.context, bean.getBaceUrl(), R.drawable.ns_preference_highway_preferred_white, vehicleViewHolder.baceBefore);
      }
      vehicleViewHolder.parkingNumber.setText(StringUtils.orEmpty(bean.getPlateNumber()));
      vehicleViewHolder.drivingLicense.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          if (UserPerfectInformationAdapter.this.listener != null) {
            UserPerfectInformationAdapter.this.listener.vehicleClick(view);
          }
        }
      });
      vehicleViewHolder.baceBefore.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          if (UserPerfectInformationAdapter.this.listener != null) {
            UserPerfectInformationAdapter.this.listener.vehicleClick(view);
          }
        }
      });
      vehicleViewHolder.parkingNumber.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          if (UserPerfectInformationAdapter.this.listener != null) {
            UserPerfectInformationAdapter.this.listener.vehicleClick(view);
          }
        }
      });
    } else if ((holder instanceof CommitViewHolder)) {
      ((CommitViewHolder)holder).commit.setOnClickListener(new View.OnClickListener() {
        // The commit button shares the vehicle-click callback, and the view passed in is the
        // commit text view.
        public void onClick(View view) {
          if (UserPerfectInformationAdapter.this.listener != null) {
            UserPerfectInformationAdapter.this.listener.vehicleClick(view);
          }
        }
      });
    }
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    RecyclerView.ViewHolder holder ;
    // Types 1 and 2 get their own layouts; every other value, 0 and negatives included, falls to
    // the commit layout.
    if (viewType == 1){
      // Inflated against parent without attaching it, so the row gets layout params suited to the
      // parent and RecyclerView adds it itself.
      View view = this.inflater.inflate(com.qhzhtc.tingche.R.layout.layout_perfect_person_item, parent, false);
      holder = new PersonViewHolder(view);
    } else if (viewType == 2) {
      View view = this.inflater.inflate(com.qhzhtc.tingche.R.layout.layout_perfect_vehicle_item, parent, false);
      holder = new VehicleViewHolder(view);
    } else {
      View view = this.inflater.inflate(com.qhzhtc.tingche.R.layout.layout_perfect_commit_item, parent, false);
      holder = new CommitViewHolder(view);
    }
    return holder;
  }

  public class PersonViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(com.qhzhtc.tingche.R.id.username)
    public EditText username;
    @BindView(com.qhzhtc.tingche.R.id.email)
    public EditText email;

    /**
     * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class.
     */
    PersonViewHolder(View view)
    {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  class VehicleViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(com.qhzhtc.tingche.R.id.parking_number)
    TextView parkingNumber;
    @BindView(com.qhzhtc.tingche.R.id.driving_license)
    ImageView drivingLicense;
    /**
     * The field named baceBefore holds the faceBefore view and is filled from bean.getBaceUrl on
     * bind.
     */
    @BindView(com.qhzhtc.tingche.R.id.faceBefore)
    ImageView baceBefore;

    VehicleViewHolder(View view)
    {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  class CommitViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(com.qhzhtc.tingche.R.id.commit)
    TextView commit;

    CommitViewHolder(View view)
    {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public static abstract interface OnVehicleClickListener
  {
    public abstract void vehicleClick(View view);
  }
}
