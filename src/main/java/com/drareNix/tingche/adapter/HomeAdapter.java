package com.drareNix.tingche.adapter;

/**
 * The home screen's listener: it hears the count of unread messages.
 */
public class HomeAdapter {

    public interface ItemClickListener {
        void onMessageCount(int count);
    }
}
