package com.drareNix.tingche.view;

import com.qhzhtc.tingche.R;

/** Resource ids of the view helpers. Aliases of the app R; constants, as annotations use them. */
public final class ViewResourceIds {
    public static final class ColorIds {
        public static final int user_center_divide_line = R.color.user_center_divide_line;
    }
    public static final class DimenIds {
        public static final int dimen_1_dp = R.dimen.dimen_1_dp;
    }
    public static final class Ids {
        public static final int imageView = R.id.imageView, loadErrorTextView = R.id.loadErrorTextView,
                progressBar = R.id.progressBar;
    }
    public static final class Layouts {
        public static final int netease_news_album_item = R.layout.netease_news_album_item;
    }
}
