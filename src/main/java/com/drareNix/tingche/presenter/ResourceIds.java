/*
 * Each field copies one id from the app's R class, grouped in nested classes by resource kind, so
 * code in this package refers to ResourceIds instead of R directly. Several kinds have two
 * classes: one with a suffixed name and one named like R's own. The pairs are DrawableIds and
 * Drawable2, LayoutIds and layout, StringIds and string, StyleIds and style, and ViewIds and id. A
 * name found in both classes of a pair, such as imageView, holds the same R id. Because every
 * value reads an R field, renaming or removing a resource stops compilation here.
 */
package com.drareNix.tingche.presenter;

import com.qhzhtc.tingche.R;

/** Resource ids of the base screens, dialogs and plate keyboard. Aliases of the app R; constants, as annotations use them. */
public final class ResourceIds {
    /**
     * Holds R.anim ids; another animation must be added here before it can be referenced through
     * this class.
     */
    public static final class Anim {
        public static final int navigation_bar_show = R.anim.navigation_bar_show;
    }
    /**
     * Drawable ids for the base screens; DrawableIds below also points into R.drawable, with no
     * names in common.
     */
    public static final class Drawable2 {
        public static final int icon_user_default_head = R.drawable.icon_user_default_head,
                loading_pic = R.drawable.loading_pic, loading_pic_failed = R.drawable.loading_pic_failed,
                unxinengyuan = R.drawable.unxinengyuan, xinengyuan = R.drawable.xinengyuan;
    }
    /**
     * Park drawables, kept apart from Drawable2 although both read R.drawable.
     */
    public static final class DrawableIds {
        public static final int default_park = R.drawable.default_park, placeholderimage = R.drawable.placeholderimage;
    }
    /**
     * These ids point at R.xml resources rather than R.layout, despite the class name.
     */
    public static final class KeyboardLayouts {
        public static final int english = R.xml.english, provice = R.xml.provice, qwerty = R.xml.qwerty,
                qwerty_without_chinese = R.xml.qwerty_without_chinese;
    }
    /**
     * Layout ids for the base screens, dialogs and list items; fragment_pay and
     * watch_image_activity are in layout instead.
     */
    public static final class LayoutIds {
        public static final int base = R.layout.base, date_layout_item = R.layout.date_layout_item,
                dialog_comm_nav = R.layout.dialog_comm_nav, dialog_comm_single = R.layout.dialog_comm_single,
                dialog_comm_two = R.layout.dialog_comm_two, dialog_gps_layout = R.layout.dialog_gps_layout,
                keyboard_layout = R.layout.keyboard_layout, progress_dialog_submit = R.layout.progress_dialog_submit,
                view_pdf_page = R.layout.view_pdf_page,
                weibo_edit_media_item_report = R.layout.weibo_edit_media_item_report;
    }
    /**
     * String ids for loading text and error messages; element and the transition names are in
     * string.
     */
    public static final class StringIds {
        public static final int cancel = R.string.cancel, connection_timed_out = R.string.connection_timed_out,
                get_data_failed = R.string.get_data_failed, loading = R.string.loading,
                location_error = R.string.location_error, network_anomaly = R.string.network_anomaly;
    }
    /**
     * Style ids, separate from AnimBottom and BottomDialog in style.
     */
    public static final class StyleIds {
        public static final int CustomProgressDialog = R.style.CustomProgressDialog,
                Theme_dialog = R.style.Theme_dialog;
    }
    /**
     * imageView here and in id both hold R.id.imageView, so either reference gives the same view.
     */
    public static final class ViewIds {
        public static final int address = R.id.address, cancelKey = R.id.cancelKey, change = R.id.change,
                come = R.id.come, delete = R.id.delete, gpvPlateNumber = R.id.gpvPlateNumber,
                id_tv_loadingmsg = R.id.id_tv_loadingmsg, imageView = R.id.imageView, keyLayout = R.id.keyLayout,
                keyboards = R.id.keyboards, linear_delete = R.id.linear_delete,
                loadingImageView = R.id.loadingImageView, mainRelativeLayout = R.id.mainRelativeLayout,
                mediaView = R.id.mediaView, media_layout = R.id.media_layout, name = R.id.name, nav = R.id.nav,
                navigationBar = R.id.navigationBar, no = R.id.no, recyclerView = R.id.recyclerView,
                summary = R.id.summary, title = R.id.title, view_keyboard = R.id.view_keyboard,
                wheel_dialog_cancle = R.id.wheel_dialog_cancle, wheel_dialog_sure = R.id.wheel_dialog_sure,
                yes = R.id.yes;
    }
    /**
     * Only the theme color and black are aliased.
     */
    public static final class color {
        public static final int app_themeColor = R.color.app_themeColor, black = R.color.black;
    }
    /**
     * View ids named like R.id itself.
     */
    public static final class id {
        public static final int imageView = R.id.imageView, inputMethodView = R.id.inputMethodView,
                iv_close = R.id.iv_close, loadfail = R.id.loadfail, payPwdView = R.id.payPwdView,
                progressBar = R.id.progressBar, tv_content = R.id.tv_content;
    }
    /**
     * Layout ids named like R.layout, separate from LayoutIds.
     */
    public static final class layout {
        public static final int fragment_pay = R.layout.fragment_pay,
                watch_image_activity = R.layout.watch_image_activity;
    }
    /**
     * String ids named like R.string, separate from StringIds.
     */
    public static final class string {
        public static final int element = R.string.element, transition_image = R.string.transition_image,
                transition_image_bg = R.string.transition_image_bg;
    }
    /**
     * Style ids named like R.style, separate from StyleIds.
     */
    public static final class style {
        public static final int AnimBottom = R.style.AnimBottom, BottomDialog = R.style.BottomDialog;
    }
}
