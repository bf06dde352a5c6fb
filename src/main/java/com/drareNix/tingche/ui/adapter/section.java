package com.drareNix.tingche.ui.adapter;

/**
 * Sections of the park detail list (ParkingContentFragment01, ParkingContentAdapter).
 */
public class section {

    /**
     * One section row; itemType is the adapter's view type (1 head, 4 space figure, 5 usable pay,
     * 6 price rule).
     */
    public static class ParkingItem {
        private int start;
        private int count;
        private int itemType;
        private int index;

        public ParkingItem(int start, int count, int itemType, int index) {
            this.start = start;
            this.count = count;
            this.itemType = itemType;
            this.index = index;
        }

        public int getItemType() {
            return itemType;
        }
    }
}
