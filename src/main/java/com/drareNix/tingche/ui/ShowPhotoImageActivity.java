/*
 * Shows the photo paths passed in the "data" extra as a grid, lets the user tick up to
 * maxSelectCount of them, and returns the chosen paths to the caller. The activity's
 * selectedPhotos list holds the selection: the adapter reads it to draw each tick icon and changes
 * it on taps, and updateSelectButtons redraws the two bottom buttons from it. The finish button
 * returns the list as "selectPic" with RESULT_OK. The preview button opens
 * PreViewPhotoImageActivity, whose result either closes this page with the preview's list or
 * replaces the selection here.
 */
package com.drareNix.tingche.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drareNix.tingche.cache.CacheSettings;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.IntentUtils;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有返回图片界面
 *
 */
public class ShowPhotoImageActivity extends BaseActivity {
    /**
     * Sent with the preview request and checked in onActivityResult; PREVIEW_BACK_RESULT_CODE
     * marks a return from preview that keeps this page open with an edited selection.
     */
    static public int PREVIEW_REQUEST_CODE = 1001;//图片预览页面请求码
    static public int PREVIEW_BACK_RESULT_CODE = 101;//返回预览页面的返回码

    /**
     * Expected values of the "listType" extra; in this class only TYPE_NINE, TYPE_FEEDBACK and
     * TYPE_COMMODITY_PLAN change the selection limit, and any other value keeps the default of 1.
     */
    static public String TYPE_COMMENT = "select_type_comment";//点评调用
    static public String TYPE_INSTALLATION = "select_type_installation";//安装调用
    static public String TYPE_REFUND = "select_type_rerfund";//退款调用
    static public String TYPE_REPLENISHMENT = "select_type_replenishment";//补货调用
    static public String TYPE_REPAIR = "select_type_repair";//维修调用
    static public String TYPE_DELIVERY = "select_type_delivery";//交付调用
    static public String TYPE_RETURN = "select_type_return";//归还调用
    static public String TYPE_FEEDBACK = "select_type_feedback";//反馈调用
    static public String TYPE_COMMODITY_PLAN = "select_type_commodity_plan";
    static public String TYPE_EDIT_COMMODITY_PLAN = "select_type_edit_commodity_plan";
    public static String EDIT_DESCRIPTION_CHART = "select_edit_description_chart";
    static public String TYPE_FIRE = "select_type_fire";
    static public String TYPE_NINE = "select_type_nine";

    private int maxSelectCount = 1; // 最大可选择的图片数量
    private PhotoGridAdapter adapter;
    /**
     * Paths the user has picked, in tap order; the adapter, both buttons and onActivityResult all
     * work on this one list object, so it is edited in place rather than reassigned.
     */
    private List<String> selectedPhotos = new ArrayList<>();
    private Button selectButton, showButton;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_show_image);
        showNavigationBar(false);
        navigationBar.setTitle("相机胶卷");
        // The cancel text view is inflated without a parent and attached as the navigation bar's
        // right-hand view; tapping it closes the page without setting a result.
        TextView cancelBtn = (TextView) layoutInflater.inflate(R.layout.navigation_bar_confirm_button, null);
        cancelBtn.setText("取消");
        cancelBtn.setTextColor(getResources().getColor(R.color.black_click_grey));
        navigationBar.addRightView(cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(); // 关闭当前Activity
            }
        });
        // Must run after setContentLayout because it looks up the grid and buttons by id.
        initGridView();
    }

    /**
     * 初始化gridView
     */
    public void initGridView() {
        GridView gridView = (GridView) findViewById(R.id.child_grid);
        selectButton = (Button) findViewById(R.id.select_btu);
        showButton = (Button) findViewById(R.id.show_btu);
        // The adapter keeps this list as its data, so each grid cell shows one path from this
        // extra.
        ArrayList<String> photos = getIntent().getStringArrayListExtra("data");
        String listType = getIntent().getStringExtra("listType");
        if (listType != null) {
            if (listType.equals(TYPE_NINE)) {
                // The limit is the difference between two static counters of the calling page; for
                // example 9 minus 3 allows 6 picks.
                maxSelectCount = ReleaseParkingActivity.maxMediaCount - ReleaseParkingActivity.imageCount;
            } else if (listType.equals(TYPE_FEEDBACK)) {
                maxSelectCount = ReleaseParkActivity.maxPicCount - ReleaseParkActivity.picCount;
            } else if (listType.equals(TYPE_COMMODITY_PLAN)) {
                maxSelectCount = CacheSettings.retryLimit - CacheSettings.initialIndex;
            }
        }
        // The adapter gets both buttons so it can attach their click handlers while it builds
        // cells.
        adapter = new PhotoGridAdapter(this, photos, gridView, selectButton, showButton);
        gridView.setAdapter(adapter);
    }

    /**
     * Called after each tap and after coming back from preview; with two paths picked the finish
     * button reads "(2)完 成" and both buttons switch to the active backgrounds, and with none
     * picked it falls back to plain "完成".
     */
    public void updateSelectButtons() {
        if (selectedPhotos.size() > 0 && !selectedPhotos.isEmpty()) {
            showButton.setBackgroundResource(com.amap.api.navi.R.drawable.amap_navi_route_icon_input_add_black);
            selectButton.setBackgroundResource(com.amap.api.navi.R.drawable.amap_navi_route_icon_input_add_black_press);
            selectButton.setText("(" + selectedPhotos.size() + ")完 成");
        } else {
            showButton.setBackgroundResource(com.amap.api.navi.R.drawable.landfront_dd);
            selectButton.setBackgroundResource(com.amap.api.navi.R.drawable.landfront_dd);
            selectButton.setText("完成");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PREVIEW_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Preview confirmed: its final list is forwarded unchanged as "selectPic" and this
                // page closes, so the caller receives that list directly.
                List<String> selectedPhotos = (List<String>) IntentUtils.getExtra(data, "previewSelectPic", null);
                Intent intent = new Intent();
                IntentUtils.putExtra(intent, "selectPic", selectedPhotos);
                setResult(RESULT_OK, intent);
                finish();
            } else if (resultCode == PREVIEW_BACK_RESULT_CODE) {
                // Back from preview without confirming: the selection is cleared and refilled with
                // the preview's list, then the grid is redrawn so every tick icon matches it.
                List<String> selectedPhotos = (List<String>) IntentUtils.getExtra(data, "previewBackSelectPic", null);
                this.selectedPhotos.clear();
                this.selectedPhotos.addAll(selectedPhotos);
                adapter.notifyDataSetChanged();
                updateSelectButtons();
            }
        }
    }

    /**
     * Binds one photo path per cell, sizes each cell square, and toggles the path in
     * selectedPhotos when its image is tapped.
     */
    class PhotoGridAdapter extends BaseAdapter {
        private List<String> photoPaths;
        private Button selectBtn, showBtn;
        private GridView gridView;
        WindowManager windowManager = (WindowManager) activityContext.getSystemService(Context.WINDOW_SERVICE);
        private SparseBooleanArray checkedStates = new SparseBooleanArray();
        /**
         * Usable width for the grid is the screen width minus 12dp; for example a 1080 px wide
         * screen at density 3 gives 1080 − 36 = 1044, so each cell is 348 px square.
         */
        int itemSize = DeviceUtils.getScreenWidth(ShowPhotoImageActivity.this) - DeviceUtils.dpToPx(ShowPhotoImageActivity.this, 12.0F);
        protected LayoutInflater inflater;

        public PhotoGridAdapter(Context context, List<String> photoPaths, GridView gridView, Button selectBtn, Button showBtn) {
            this.photoPaths = photoPaths;
            this.gridView = gridView;
            this.selectBtn = selectBtn;
            this.showBtn = showBtn;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * 播放Item动画
         */
        private void playScaleAnimation(View view) {
            // Key frames for a pop effect: the icon grows from half size to 1.3 times and settles
            // back at 1.0, the same on both axes.
            float[] scaleFactors = {
                    0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f,
                    1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f,
            };
            AnimatorSet scaleAnimatorSet = new AnimatorSet();
            scaleAnimatorSet.playTogether(
                    ObjectAnimator.ofFloat(view, "scaleX", scaleFactors),
                    ObjectAnimator.ofFloat(view, "scaleY", scaleFactors)
            );
            // The 14 key frames are spread over these 150 ms, about 11.5 ms between frames.
            scaleAnimatorSet.setDuration(150); // 动画持续时间
            scaleAnimatorSet.start();

        }

        @Override
        public int getCount() {
            return photoPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return photoPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class GridItemHolder {
            public ImageView imageView;
            public ImageButton selectIcon;//选择按钮
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GridItemHolder holder;
            // Read before the listeners are built, so each handler toggles the path of the cell it
            // was created for.
            final String path = photoPaths.get(position);

            // A recycled cell keeps its holder in the tag, so the child views are looked up only
            // when a new cell is inflated.
            if (convertView == null) {
                // 如果convertView为空，则加载一个item的布局
                convertView = inflater.inflate(R.layout.grid_child_item, null);
                holder = new GridItemHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.child_image);
                holder.selectIcon = (ImageButton) convertView.findViewById(R.id.id_item_select);

                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }

            // Set on every bind because a recycled cell still shows the icon of the path it held
            // before.
            if (selectedPhotos.contains(path)) {
                holder.selectIcon.setImageResource(com.amap.api.navi.R.drawable.setting_radio_item_unselect_bg_day);
            } else {
                holder.selectIcon.setImageResource(com.amap.api.navi.R.drawable.setting_more_radio_item_selector_day);
            }

            // Glide loads the path asynchronously; the same drawable stands in while loading and
            // when the load fails.
            Glide.with(activityContext)
                    .load(path)
                    .placeholder(com.amap.api.navi.R.drawable.navi_exit_num_bg)
                    .error(com.amap.api.navi.R.drawable.navi_exit_num_bg)
                    .into(holder.imageView);

            // Each image is a third of itemSize on both sides.
            holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(itemSize / 3, itemSize / 3));
            // The anonymous listener below needs a final reference to this cell's holder.
            final GridItemHolder finalHolder = holder;
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on a picked path removes it and resets the icon; a tap on an unpicked
                    // path adds it only while the list is below the limit.
                    if (selectedPhotos.contains(path)) {
                        selectedPhotos.remove(path);
                        finalHolder.selectIcon.setImageResource(com.amap.api.navi.R.drawable.setting_more_radio_item_selector_day);
                        checkedStates.put(position, false);
                    } else {
                        // With the default limit of 1 and one path already picked, tapping a
                        // second photo shows the limit toast and changes nothing.
                        if (selectedPhotos.size() < maxSelectCount) {
                            playScaleAnimation(finalHolder.selectIcon);
                            // 选择状态，添加到列表
                            selectedPhotos.add(path);
                            finalHolder.selectIcon.setImageResource(
                                    com.amap.api.navi.R.drawable.setting_radio_item_unselect_bg_day);
                            checkedStates.put(position, true);
                        } else {
                            showToast("可添加图片已达到最大数目");
                        }
                    }
                    // Runs in every branch, including the rejected one.
                    updateSelectButtons();
                }
            });

            // The finish handler is attached again on each getView call; it returns the current
            // list as "selectPic" even when nothing is picked.
            selectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    IntentUtils.putExtra(intent, "selectPic", selectedPhotos);
                    AppLogger.getInstance().log("photo selectList = " + selectedPhotos.size());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            showBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Preview opens only with at least one pick; the list is passed under
                    // "preViewPic" and the outcome comes back through onActivityResult.
                    if (selectedPhotos.size() > 0) {
                        Intent intent = new Intent(ShowPhotoImageActivity.this, PreViewPhotoImageActivity.class);
                        IntentUtils.putExtra(intent, "preViewPic", selectedPhotos);
                        startActivityForResult(intent, PREVIEW_REQUEST_CODE);
                    } else {
                        showToast("请选择图片");//预览图片为空
                    }
                }
            });

            return convertView;
        }
    }
}
