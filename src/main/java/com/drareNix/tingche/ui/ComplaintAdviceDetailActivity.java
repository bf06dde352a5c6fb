/*
 * Shows one complaint record passed in the intent as a parcel under adviceBean: car park, id,
 * time, message and reply text, plus its images in a grid. The images come as one comma-separated
 * string, and each part becomes a media item that holds only a path. The grid's item width is set
 * once the RecyclerView has been laid out and its width is known.
 */
package com.drareNix.tingche.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.adapter.MyGridViewAdapter;
import com.drareNix.tingche.mode.bean.ComplaintAdviceBean;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

@Route(extras = 32, path = "/app/ComplaintAdviceDetailActivity")
public class ComplaintAdviceDetailActivity extends BaseActivity implements MyGridViewAdapter.MediaGridListener {

    @BindView(R.id.parking_name)
    TextView parkingName;
    @BindView(R.id.complaint_id)
    TextView complaintId;
    @BindView(R.id.complaint_time)
    TextView complaintTime;
    @BindView(R.id.remarks)
    TextView remarks;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.replay_content)
    TextView replayContent;
    private MyGridViewAdapter detailsAdapter;
    private List<MediaRes> mediaList;
    private ComplaintAdviceBean adviceBean;

    /**
     * mediaList must exist before showDetails adds to it. Without the parcel the fields stay
     * empty.
     */
    private void loadIntentData() {
        mediaList = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("adviceBean")) {
                adviceBean= extras.getParcelable("adviceBean");
            }
        }
        if(adviceBean!=null){
            showDetails(adviceBean);
        }
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.complaint_advice_detail_title));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initContent() {
        // initViews sets the layout manager before loadIntentData attaches the adapter and data.
        setContentLayout(R.layout.activity_complaint_advice_detail);
        StatusBarUtils.setColor(this,getResources().getColor(R.color.app_themeColor));
        initViews();
        loadIntentData();
    }

    public void showDetails(ComplaintAdviceBean adviceBean) {
        parkingName.setText(adviceBean.getCname());
        complaintId.setText(adviceBean.getTsid());
        complaintTime.setText(adviceBean.getTime());
        remarks.setText(adviceBean.getReason());
        replayContent.setText(adviceBean.getReplyContent());
        //解析图片
        String images=adviceBean.getImg();
        // The adapter is attached even when there are no images, so the grid is set but empty.
        detailsAdapter = new MyGridViewAdapter(this, 3,this);
        recyclerView.setAdapter(detailsAdapter);
        if(images==null||images.equals("")){
            return;
        }
        // "a,b" gives two items. An empty string returns early above, and a string of only commas
        // yields zero parts.
        String[] imgArr = images.split(",");
        for (int i=0;i<imgArr.length;i++){
            MediaRes mediaRes = new MediaRes();
            mediaRes.setFilePath(imgArr[i]);
            mediaList.add(mediaRes);
        }
        detailsAdapter.setData(mediaList);
        // The width is zero before layout, so sizing waits for the first layout pass. The listener
        // removes itself so it runs once.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int parentWidth = recyclerView.getWidth();
                detailsAdapter.setItemWidth(parentWidth,true);
                detailsAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Tapping an image does nothing on this screen.
     */
    @Override
    public void onItemClick(String imagePath) {}
}
