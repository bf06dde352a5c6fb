/*
 * Shows one complaint passed in the launching intent under the key "complaintBean": plate, status,
 * time, image, content and reply. The bean is read once in initContent after the title is set. If
 * the intent, its extras or the key is missing, complaint stays null and every view keeps its
 * layout default.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drareNix.tingche.mode.bean.ComplaintBean;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.ImageLoader;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.qhzhtc.tingche.R;

public class ComplaintDetailActivity extends BaseActivity {
    @BindView(R.id.appealPlateNumber)
    TextView plateNumber;
    @BindView(R.id.appealStatus)
    TextView status;
    @BindView(R.id.appealTime)
    TextView time;
    @BindView(R.id.appealRemark)
    TextView remark;
    @BindView(R.id.complaint_img)
    ImageView complaintImg;
    @BindView(R.id.replyContent)
    TextView replyContent;
    @BindView(R.id.replyGroup)
    Group replyGroup;
    /**
     * Null until read from the intent extras.
     */
    private ComplaintBean complaint;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_complaint_detail);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        initTitle();
        bindComplaintData();
    }

    private void initTitle() {
        navigationBar.setTitle(getResources().getString(R.string.complaint_content_detail_title));
        showNavigationBar(false);
    }

    /**
     * Each level is checked because an intent may have no extras and the extras may lack the key.
     */
    private void bindComplaintData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                if (data.containsKey("complaintBean")) {
                    complaint = data.getParcelable("complaintBean");
                }
            }
        }
        if (complaint != null) {
            // nullToEmpty guards the plate, content and reply; time and image are passed as they
            // are.
            plateNumber.setText(StringUtils.nullToEmpty(complaint.getPlate_number()));
            // Status "0" has no reply yet, so the reply section is hidden
            if (complaint.getStatus().equals("0")) {
                status.setText(getResources().getString(R.string.deposit_status_1));
                status.setTextColor(getResources().getColor(R.color.common_text_orange_1));
                replyGroup.setVisibility(View.GONE);
            } else if (complaint.getStatus().equals("1")) {
                status.setText(getResources().getString(R.string.deposit_status_3));
            } else {
                status.setText(getResources().getString(R.string.deposit_status_2));
            }
            time.setText(complaint.getCreatetime());
            ImageLoader.loadImageWithSize(this, complaint.getImg(), 0, complaintImg);
            remark.setText(StringUtils.nullToEmpty(complaint.getContent()));
            replyContent.setText(StringUtils.nullToEmpty(complaint.getReason()));
        }
    }
}
