/*
 * Profile screen. On start it fills the masked phone, nickname, email and avatar from values
 * stored in SpUtils. Tapping a row opens the avatar picker popup, or the name or email editor with
 * the current text as an extra. When onNotificationReceived gets the matching action, it updates
 * the shown name or email. A picked image path is uploaded through UploadPresenter2. showImage
 * sends a non-null bean's src to changeAvatar with the user id, and onImageCleared shows the kept
 * imageFile in head.
 */
package com.drareNix.tingche.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.drareNix.tingche.common.PermissionRationaleHandler;
import com.drareNix.tingche.contract.ImageContract;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.presenter2.UploadPresenter2;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.CircleCropTransformation;
import com.drareNix.tingche.utils.ImageLoader;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.DateCompareUtils;
import com.drareNix.tingche.view.popupwindow.PhotoPickPopupWindow;
import com.qhzhtc.tingche.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class MyInfoActivity extends BaseMvpActivity<UploadPresenter2> implements ImageContract.View2, PhotoPickPopupWindow.OnPathSelectedListener, PhotoPickPopupWindow.OnTakePhotoListener {

    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.ll_userLayout)
    LinearLayout llUserLayout;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.nickLayout)
    LinearLayout nickLayout;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.phoneLayout)
    LinearLayout phoneLayout;
    @BindView(R.id.email)
    TextView email;
    /**
     * Created on the first avatar tap and then reused. The camera permission callback and
     * onActivityResult both go through it.
     */
    private PhotoPickPopupWindow avatarPopup;
    /**
     * The file last picked in onPathSelected, which onImageCleared loads into head. It stays null
     * until a path is picked.
     */
    private File imageFile;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_myinfo);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.app_themeColor));
        presenter = new UploadPresenter2();
        presenter.attachView(this);
        initViews();
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.my_data));
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // A blank stored phone clears the text instead of being masked. A blank stored name leaves
        // nick showing whatever it already had.
        if (!StringUtils.isBlank(SpUtils.getString(activityContext, "user_phone"))) {
            phone.setText(DateCompareUtils.maskPhone(SpUtils.getString(activityContext, "user_phone")));
        } else {
            phone.setText("");
        }
        if (!StringUtils.isBlank(SpUtils.getString(activityContext, "user_name"))) {
            nick.setText(SpUtils.getString(activityContext, "user_name"));
        }
        // nullToEmpty keeps a missing stored email from being passed to setText as null.
        email.setText(StringUtils.nullToEmpty(SpUtils.getString(activityContext, "email")));

        ImageLoader.loadAvatar((Context) this, SpUtils.getString(activityContext, "user_image"), (ImageView) head);
    }

    @OnClick({R.id.ll_userLayout, R.id.nickLayout, R.id.phoneLayout, R.id.emailLayout})
    public void onViewClicked(View view) {
        Intent intent;
        // A phoneLayout click reaches this method but matches no case, so it does nothing.
        switch (view.getId()) {
            case R.id.ll_userLayout:
                // The popup is built lazily with this activity as both listeners, so picked paths
                // come to onPathSelected and camera requests come to onTakePhoto.
                if (avatarPopup == null) {
                    avatarPopup = new PhotoPickPopupWindow(activityContext);
                    avatarPopup.setPathListener(this);
                    avatarPopup.setTakePhotoListener(this);
                }
                avatarPopup.show();
                break;
            case R.id.nickLayout:
                intent = new Intent(MyInfoActivity.this, ModifyAutographActivity.class);
                // ModifyAutographActivity prefills its field from this extra.
                intent.putExtra("nickname", nick.getText().toString());
                startActivity(intent);
                break;
            case R.id.emailLayout:
                intent = new Intent(MyInfoActivity.this, ModifyEmailActivity.class);
                // getText().toString() yields a String, never null, which ModifyEmailActivity
                // relies on because it reads this extra's length.
                intent.putExtra("email", email.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showImage(UploadImageBean image) {
        if (image != null) {
            // The user id is read through the application context. A null bean sends nothing.
            presenter.changeAvatar(SpUtils.getString(activityContext.getApplicationContext(), "user_id"), image.getSrc());
        }
    }

    @Override
    public void onPathSelected(String path) {
        imageFile = new File(path);
        // A path whose file does not exist is dropped without any message.
        if (imageFile.exists()) {
            presenter.uploadImage(imageFile);
        }
    }

    @Override
    protected void onNotificationReceived(String action, Object data) {
        // data is cast to String, so these actions must carry the new value as a String.
        // SETTING_PASSWORD_SUCCESS, also listed below, has no branch here and only reaches super.
        if (action.equals("com.cb.notification.REFRESH_INFOR_PAGE")) {
            String nickname = (String) data;
            nick.setText(nickname);
        }
        if (action.equals("com.cb.notification.MODIFY_EMAIL_SUCCESS")) {
            String email = (String) data;
            MyInfoActivity.this.email.setText(email);
        }
        super.onNotificationReceived(action, data);
    }

    // Notification actions this screen listens for.
    @Override
    protected String[] getRequiredPermissions() {
        return new String[]{
                "com.cb.notification.REFRESH_INFOR_PAGE",
                "com.cb.notification.SETTING_PASSWORD_SUCCESS",
                "com.cb.notification.MODIFY_EMAIL_SUCCESS",
        };
    }

    @Override
    protected void requestCameraPermissions() {
        // takePhoto is called from the handler's onStart rather than directly, which keeps the
        // camera behind this request for the three permissions.
        requestAppPermissions(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE},
                new PermissionRationaleHandler(MyInfoActivity.this) {
                    @Override
                    public void onStart() {
                        avatarPopup.takePhoto();
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onImageCleared() {
        showToast(getString(R.string.updata_success));
        org.a.a.c.a.a_2.b().b("com.cb.notification.USER_LOGIN_SUCCESS");
        // CircleCropTransformation crops the local file to a circle to fit head. The error
        // drawable comes from the AMap navigation library's resources.
        Glide.with(this)
                .load(imageFile)
                .error(com.amap.api.navi.R.drawable.amap_navi_view_zoomout_light)
                .transform(new BitmapTransformation[]{new CircleCropTransformation(activityContext)})
                .into(head);
    }

    @Override
    public void onTakePhoto() {
        requestCameraPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the popup handle results for the camera or gallery requests it started.
        // Before the popup exists there is nothing to forward.
        if (avatarPopup != null) avatarPopup.onActivityResult(requestCode, resultCode, data);
    }
}
