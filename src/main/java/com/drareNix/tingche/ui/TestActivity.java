/*
 * Builds a RecyclerView adapter for MapPark items, computes a DiffUtil difference between
 * previousParks and currentParks with move detection enabled, and dispatches it to the adapter. It
 * then points currentParks at latestParks and passes that list to updateItems. The adapter routes
 * both onBindViewHolder overloads into bindItem and bindItemWithPayloads, and the payload variant
 * falls back to a full bind when no payloads arrive.
 */
package com.drareNix.tingche.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.drareNix.tingche.presenter.ResourceIds;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.ui.adapter.ListDiffCallback;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private MapParkAdapter adapter;
    /**
     * All three lists start empty, so the diff in onCreate compares two empty lists.
     */
    private List<MapPark> previousParks = new ArrayList<>();
    private List<MapPark> currentParks = new ArrayList<>();
    private List<MapPark> latestParks = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = (RecyclerView) findViewById(ResourceIds.ViewIds.recyclerView);
        adapter = new MapParkAdapter();
        // 通过DiffUtil计算出数据差异
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(previousParks, currentParks), true);
// 将差异应用到RecyclerView
        diffResult.dispatchUpdatesTo(adapter);
// 更新当前列表
        currentParks = latestParks;
        // currentParks now refers to the latestParks list object itself, not a copy.
        adapter.updateItems(currentParks);
    }

    class MapParkAdapter extends RecyclerView.Adapter {

        public MapParkViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
            return null;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            MapParkViewHolder holder = createItemHolder(viewGroup, viewType);
            return holder;
        }
        @Override
        public int getItemCount() {
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast assumes every holder comes from onCreateViewHolder, which builds holders
            // through createItemHolder.
            bindItem((MapParkViewHolder) holder, position);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            bindItemWithPayloads((MapParkViewHolder) holder, position, payloads);
        }
        /**
         * 绑定对象
         */
        public void bindItem(MapParkViewHolder holder, int position) {
        }
        /**
         * 绑定带部分更新的对象
         */
        public void bindItemWithPayloads(MapParkViewHolder holder, int position, List<Object> payloads) {
            // RecyclerView.Adapter's payload overload forwards to the two-argument
            // onBindViewHolder, which in this adapter calls bindItem.
            super.onBindViewHolder(holder, position, payloads);
            if (payloads.isEmpty()) {
                // payloads(负载)为空时，需要调用完全更新Item的方法
                bindItem(holder, position);
            }
        }
        /**
         * 更新列表
         */
        public void updateItems(List<MapPark> newItems) {
        }
        class MapParkViewHolder extends RecyclerView.ViewHolder {
            protected MapParkViewHolder() {
                super(null);
            }
        }

    }
}
