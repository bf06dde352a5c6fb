/*
 * Lets the user pick images from the device gallery and returns the chosen paths. Paths are read
 * once from MediaStore into photos, newest first. Each grid tap toggles that path in
 * selectedPhotos, redraws the grid and updates the done button. Done returns the selection with
 * RESULT_OK, in the order the photos were tapped.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentUtils;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片列表：点选图片，完成后把所选路径放在 "PhotoListselectPic" 中返回。
 */
public class PhotoListActivity extends BaseActivity {

    private List<String> photos = new ArrayList<>();
    /**
     * An ArrayList kept in tap order, never holding duplicates, because a path already present is
     * removed instead of added.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private Button doneButton;
    private PhotoAdapter adapter;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_photo_list);
        showNavigationBar(false);
        navigationBar.setTitle("相册");
        GridView gridView = (GridView) findViewById(R.id.child_grid);
        doneButton = (Button) findViewById(R.id.select_btu);
        // Loaded before the adapter exists so the grid's first layout sees the whole list.
        loadPhotos();
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photos.get(position);
                // Tapping a selected photo removes it; tapping any other adds it at the end.
                if (selectedPhotos.contains(path)) {
                    selectedPhotos.remove(path);
                } else {
                    selectedPhotos.add(path);
                }
                // A full redraw refreshes every visible selection icon, not only the tapped cell.
                adapter.notifyDataSetChanged();
                updateDoneButton();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                IntentUtils.putExtra(intent, "PhotoListselectPic", selectedPhotos);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Sets the initial state, disabled with plain text, since nothing is selected yet.
        updateDoneButton();
    }

    private void loadPhotos() {
        // Only the file path column is read, sorted by modification time with the latest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves photos empty, so the grid shows nothing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Index 0 is the DATA column, the only one requested.
                photos.add(cursor.getString(0));
            }
            cursor.close();
        }
    }

    private void updateDoneButton() {
        doneButton.setEnabled(!selectedPhotos.isEmpty());
        // Three selected photos read "(3)完成"; with none, the disabled button reads "完成".
        doneButton.setText(selectedPhotos.isEmpty() ? "完成" : "(" + selectedPhotos.size() + ")完成");
    }

    class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, so each call must reset the icon and image for the
            // current path.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.grid_child_item, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.child_image);
            ImageButton selectIcon = (ImageButton) convertView.findViewById(R.id.id_item_select);
            // The grid handles the tap; the icon only shows the state.
            selectIcon.setFocusable(false);
            selectIcon.setClickable(false);
            String path = photos.get(position);
            // The icon is chosen by whether this path is in selectedPhotos.
            selectIcon.setImageResource(selectedPhotos.contains(path) ? R.drawable.setting_radio_item_unselect_bg_day : R.drawable.setting_more_radio_item_selector_day);
            // Glide shows the placeholder until the file is decoded.
            Glide.with(activityContext).load(path).placeholder(R.drawable.placeholderimage).into(imageView);
            return convertView;
        }
    }
}
