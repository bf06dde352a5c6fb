/*
 * Screen for completing a user profile, built as a three-item list: name and email, vehicle
 * details with two photo slots and a plate number, and a third item of type 3. Taps on items
 * arrive in vehicleClick, which opens a photo picker or the plate keyboard, or validates and
 * submits. Submission goes through ProfilePresenter in two steps. First uploadImages sends the two
 * photos, and its result comes back in showImages, which builds the profile JSON and calls
 * updateProfile. Then setLoadingState closes the screen on success. uploadTarget carries the
 * chosen photo slot from the tap to onPathSelected.
 */
package com.drareNix.tingche.ui;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.UploadStatusContract;
import com.drareNix.tingche.common.PermissionRationaleHandler;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.mode.bean.UserPerfectLayoutBean;
import com.drareNix.tingche.presenter2.ProfilePresenter;
import com.drareNix.tingche.ui.adapter.UserPerfectInformationAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.DateCompareUtils;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.view.KeyboardInputView;
import com.drareNix.tingche.view.popupwindow.PhotoPickPopupWindow;
import com.qhzhtc.tingche.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.notify.center.event.NotificationCenter;

public class UserPerfectInformationActivity extends BaseMvpActivity<ProfilePresenter> implements
        UploadStatusContract.View2, UserPerfectInformationAdapter.OnVehicleClickListener, PhotoPickPopupWindow.OnPathSelectedListener, PhotoPickPopupWindow.OnTakePhotoListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xKeyboard)
    KeyboardInputView xKeyboard;
    private UserPerfectInformationAdapter adapter;
    private List<UserPerfectLayoutBean> layoutBeans = new ArrayList<>();
    private String userName;
    private String userEmail;
    private String plateNumber;
    private String drivingUrl;
    private String baseUrl;
    private PhotoPickPopupWindow imagePopup;
    /**
     * 0 sends the next picked photo to the driving-license slot and 1 to the other slot; it is set
     * in vehicleClick and read in onPathSelected.
     */
    private int uploadTarget = 0;
    /**
     * This array is rebuilt for each image upload result, so a repeated submission sends only
     * the latest entry.
     */
    private  JSONArray uploadedImages = new JSONArray();
    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_user_perfect_information);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.app_themeColor));
        // The presenter is attached here and detached in onDestroy.
        presenter = new ProfilePresenter();
        presenter.attachView(this);
        // initViews creates the adapter that initData fills, so these two calls cannot swap order.
        initViews();
        initData();
    }

    /**
     * Builds the three list items by type, 1 to 3, and prefills item 0 with the name and email
     * stored under the keys user_name and email. Position 1 is the vehicle item that later code
     * reads and updates by index.
     */
    private void initData() {
        UserPerfectLayoutBean bean = new UserPerfectLayoutBean(1);
        String name = SpUtils.getString(activityContext, "user_name");
        String email = SpUtils.getString(activityContext,"email");
        bean.setEmail(email);
        bean.setUsername(name);
        UserPerfectLayoutBean bean1 = new UserPerfectLayoutBean(2);
        UserPerfectLayoutBean bean2 = new UserPerfectLayoutBean(3);
        layoutBeans.add(bean);
        layoutBeans.add(bean1);
        layoutBeans.add(bean2);
        adapter.setItems(layoutBeans);
        adapter.setVehicleClickListener(this);
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.perfect_title));
        navigationBar.setRightText(getResources().getString(R.string.perfect_skip));
        // The skip action closes the screen without validating or uploading anything.
        navigationBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserPerfectInformationAdapter(this);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onPathSelected(String filepath) {
        // Both photo slots live on the same list item at position 1; uploadTarget alone decides
        // which of its two paths is replaced, and notifyItemChanged(1) redraws just that row.
        if (uploadTarget ==0){
            layoutBeans.get(1).setDrivingUrl(filepath);
        }else{
            layoutBeans.get(1).setBaceUrl(filepath);
        }
            adapter.notifyItemChanged(1);
    }

    @Override
    public void showImages(List<UploadImageBean> affix) {

        // Joins every returned src with a trailing comma, drops the last comma and splits again.
        // For sources a and b this gives a,b, then a,b and then the array [a, b].
        StringBuffer urlBuffer = new StringBuffer();
        for (int i = 0; i < affix.size() ; i++) {
            urlBuffer.append(affix.get(i).getSrc()).append(",");
        }
        String urlString = urlBuffer.toString().substring(0, urlBuffer.toString().length()-1);
        String[] urls = urlString.split(",");
        JSONObject object = new JSONObject();
        try {
           // The first returned image is stored as pimg and the second as fimg, so results must
           // come back in the order the commit branch sent the files, driving-license photo first.
           object.put("pimg",urls[0]);
           object.put("fimg",urls[1]);
           object.put("platenumber",plateNumber);
           uploadedImages = new JSONArray();
           uploadedImages.put(object);
           JSONObject objectTwo = new JSONObject();
           // The request body wraps the image entry with the user id and the name and email
           // captured when commit was tapped, and is passed to updateProfile as a JSON string.
           objectTwo.put("hyid",AppInfo.getInstance().getUserId());
           objectTwo.put("imgs",uploadedImages);
           objectTwo.put("username",userName);
           objectTwo.put("email",userEmail);
           presenter.updateProfile(objectTwo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLoadingState(boolean success) {
        // A failed update returns with no message from here, leaving the screen open for another
        // attempt.
        if (!success) {
            return;
        }
        showToastResource(R.string.perfect_input_finish);
        // Listeners registered for this notification name are told of the completed profile before
        // the screen closes.
        NotificationCenter.getDefault().postNotification("com.cb.notification.USER_LOGIN_SUCCESS");
        finish();
    }

    public void showPhotoPicker() {
        // The popup is created on first use and reused afterwards; this activity receives both the
        // picked path and the take-photo request.
        if (imagePopup == null) {
            imagePopup = new PhotoPickPopupWindow(activityContext);
            imagePopup.setPathListener(this);
            imagePopup.setTakePhotoListener(this);
        }
        imagePopup.show();
    }
    @Override
    protected void requestCameraPermissions() {
        // Camera and storage permissions are requested together. takePhoto runs from the handler's
        // onStart and relies on imagePopup already existing from showPhotoPicker.
        requestAppPermissions(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        },new PermissionRationaleHandler(this){
            @Override
            public void onStart() {
                imagePopup.takePhoto();
            }
        });
    }

    @Override
    public void onTakePhoto() {
        requestCameraPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the popup, which is still null if the picker was never opened
        // on this screen.
        if (imagePopup != null) {
            imagePopup.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached only when it was created in initContent.
        if(presenter != null){
            presenter.detach();
        }

    }

    @Override
    public void vehicleClick(View v) {
        switch (v.getId()){
            case R.id.driving_license:
                 uploadTarget = 0;
                 showPhotoPicker();
                break;
            case R.id.faceBefore:
                 uploadTarget =1;
                 showPhotoPicker();
                 break;
            case R.id.parking_number:
                // Each tap installs a new plate listener that replaces the previous one; the
                // entered plate is written to item 1 and that row is redrawn.
                xKeyboard.setInputKeyboard();
                xKeyboard.setOnGetPlatNumberListener(new KeyboardInputView.OnGetPlatNumberListener() {
                    @Override
                    public void onGetPlateNumber(String plateNumber) {
                        layoutBeans.get(1).setPlateNumber(plateNumber);
                        adapter.notifyItemChanged(1);
                    }
                });
                break;
            case R.id.commit:
                   // Name and email are read from the on-screen views of row 0 rather than its
                   // bean, so that row must be laid out; if it has no view holder, the tap does
                   // nothing.
                   UserPerfectInformationAdapter.PersonViewHolder holder = (UserPerfectInformationAdapter.PersonViewHolder) recyclerView.findViewHolderForLayoutPosition(0);
                   if(holder == null){
                     return;
                   }
                   userName = holder.username.getText().toString();
                   userEmail = holder.email.getText().toString();
                   plateNumber = layoutBeans.get(1).getPlateNumber();
                   drivingUrl = layoutBeans.get(1).getDrivingUrl();
                   baseUrl = layoutBeans.get(1).getBaceUrl();
                // Checks stop at the first failure, each with its own message, in this order:
                // empty name, empty email, email format, plate, driving-license photo, other
                // photo.
                if(StringUtils.isEmpty(userName)) {
                    showToastResource(R.string.perfect_input_user_name);
                    return;
                }
                if(StringUtils.isEmpty(userEmail)) {
                    showToastResource(R.string.perfect_input_user_email);
                    return;
                }
                if (!DateCompareUtils.isEmail(userEmail)){
                    showToast(getString(R.string.email_fail));
                    return;
                }
                if(StringUtils.isEmpty(plateNumber)) {
                    showToastResource(R.string.perfect_input_vehicle_number);
                    return;
                }
                if(StringUtils.isEmpty(drivingUrl)) {
                    showToastResource(R.string.perfect_input_driving_url);
                    return;
                }
                if(StringUtils.isEmpty(baseUrl)) {
                    showToastResource(R.string.perfect_input_bace_url);
                    return;
                }
                // Files are added driving-license path first, then the other path, and each is
                // paired under the same part name, imgs.
                List<File> files =  new  ArrayList<>();
                  if(drivingUrl!=null && !drivingUrl.equals("")){
                      files.add(new File(drivingUrl));
                  }
                if(baseUrl!=null && !baseUrl.equals("")){
                    files.add(new File(baseUrl));
                }
                  Pair[] pairs =  new Pair[files.size()];
                for (int i = 0; i < files.size(); i++) {
                    pairs[i]= new Pair("imgs", files.get(i));
                }
                  // Only the upload starts here; the profile itself is sent later from showImages,
                  // once the presenter reports the stored images.
                  presenter.uploadImages(AppInfo.getInstance().getUserId(), pairs);
                break;
        }
    }

}
