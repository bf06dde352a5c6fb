/*
 * Maps the names the payment screens use onto the app's generated R ids, grouped in nested classes
 * by resource kind: Strings, anim, color, drawable, id, layout and string. Each field is a static
 * final int copied from the R field of the same name, so it always equals the id the resource
 * system assigns. A reference such as PaymentResources.id.pay yields R.id.pay, and a resource
 * renamed or removed from the app breaks compilation of this class.
 */
package com.drareNix.tingche.payment;

import com.qhzhtc.tingche.R;

/** Resource ids of the payment screens. Aliases of the app R; constants, as annotations use them. */
public final class PaymentResources {
    /**
     * Strings, with a capital S, is a separate class from string below and holds only
     * get_data_failed; that id is not in string, so it must be looked up here.
     */
    public static final class Strings {
        public static final int get_data_failed = R.string.get_data_failed;
    }
    /**
     * Each nested class declares all its aliases in one statement, so a new one goes inside that
     * statement after a comma, and a name that already exists in the same class is a compile
     * error.
     */
    public static final class anim {
        public static final int base_slide_right_out = R.anim.base_slide_right_out,
                top_in_animation = R.anim.top_in_animation, top_out_animation = R.anim.top_out_animation;
    }
    /**
     * These are color resource ids, not color values; passing one where an ARGB int is expected
     * gives the wrong color, so resolve it through the resources first, for example with
     * ContextCompat.getColor.
     */
    public static final class color {
        public static final int app_style = R.color.app_style, app_themeColor = R.color.app_themeColor,
                black_click_grey = R.color.black_click_grey, colorprimary = R.color.colorprimary,
                common_text_gray = R.color.common_text_gray, common_text_green = R.color.common_text_green,
                common_text_red = R.color.common_text_red, grey_home = R.color.grey_home,
                vehicle_detail_head_color = R.color.vehicle_detail_head_color;
    }
    /**
     * Four drawable ids, each equal to the R.drawable field of the same name; for example,
     * coupon_bg is R.drawable.coupon_bg.
     */
    public static final class drawable {
        public static final int coupon_bg = R.drawable.coupon_bg, coupon_his_bg = R.drawable.coupon_his_bg,
                nodata_coupon = R.drawable.nodata_coupon, nodata_order = R.drawable.nodata_order;
    }
    /**
     * View ids for findViewById. Several pairs differ only in spelling, such as endTime and
     * end_time, startTime and start_time, and platenumber and plate_number; each alias points at
     * its own distinct R.id, so pick the one the layout uses.
     */
    public static final class id {
        public static final int address = R.id.address, admission_photo = R.id.admission_photo,
                advancePrice = R.id.advancePrice, amount_coupon = R.id.amount_coupon,
                arrearageLayout = R.id.arrearageLayout, arrearage_line = R.id.arrearage_line,
                arrearage_price = R.id.arrearage_price, back = R.id.back, btn_right = R.id.btn_right,
                carNo = R.id.carNo, car_type = R.id.car_type, cname = R.id.cname,
                complaint_parking = R.id.complaint_parking, coupon = R.id.coupon, couponLayout = R.id.couponLayout,
                couponTitle = R.id.couponTitle, coupon_item = R.id.coupon_item, defaultText = R.id.defaultText,
                departurePhoto = R.id.departurePhoto, deposit = R.id.deposit, endTime = R.id.endTime,
                end_time = R.id.end_time, evaluate_parking = R.id.evaluate_parking, exchange_type = R.id.exchange_type,
                garageAddress = R.id.garageAddress, garageName = R.id.garageName, getTime = R.id.getTime,
                group = R.id.group, long_parking = R.id.long_parking, mainLayout = R.id.mainLayout,
                orderNo = R.id.orderNo, orderState = R.id.orderState, parkGuarant = R.id.parkGuarant,
                parking_duration_time = R.id.parking_duration_time, parking_entrance_time = R.id.parking_entrance_time,
                parking_entry_time = R.id.parking_entry_time, parking_free = R.id.parking_free,
                parking_lot = R.id.parking_lot, parking_name = R.id.parking_name, pay = R.id.pay,
                pay_fees = R.id.pay_fees, pay_type = R.id.pay_type, payment = R.id.payment,
                plate_number = R.id.plate_number, platenumber = R.id.platenumber, price = R.id.price,
                receiptsPrice = R.id.receiptsPrice, recharge = R.id.recharge, records = R.id.records,
                recyclerView = R.id.recyclerView, refreshLayout = R.id.refreshLayout, require = R.id.require,
                startTime = R.id.startTime, start_time = R.id.start_time, state = R.id.state,
                stop_time = R.id.stop_time, subscriber = R.id.subscriber, switchButton = R.id.switchButton,
                tab_layout = R.id.tab_layout, time = R.id.time, title = R.id.title, totalPrice = R.id.totalPrice,
                tvAuthLab = R.id.tvAuthLab, vehicle_head = R.id.vehicle_head, viewPager = R.id.viewPager,
                view_stub = R.id.view_stub;
    }
    /**
     * Layout ids for setContentView or inflation. coupon_item exists both here and in id as
     * different resources, so the class name decides which is meant: layout.coupon_item is a
     * layout, id.coupon_item a view id.
     */
    public static final class layout {
        public static final int activity_arrearage_overdus = R.layout.activity_arrearage_overdus,
                activity_customer = R.layout.activity_customer,
                activity_lock_cunstomer = R.layout.activity_lock_cunstomer, activity_mybag = R.layout.activity_mybag,
                activity_orderdetails = R.layout.activity_orderdetails,
                activity_pay_success = R.layout.activity_pay_success,
                activity_vehicle_details_v2 = R.layout.activity_vehicle_details_v2,
                arrearage_list_item = R.layout.arrearage_list_item,
                arrearage_list_item_no_auth = R.layout.arrearage_list_item_no_auth, coupon_item = R.layout.coupon_item,
                current_coupon_head_item = R.layout.current_coupon_head_item,
                item_arrearage_footer_layout = R.layout.item_arrearage_footer_layout,
                item_arrearage_head_layout = R.layout.item_arrearage_head_layout,
                order_center_item = R.layout.order_center_item, record_item = R.layout.record_item,
                subscribe_list_item = R.layout.subscribe_list_item;
    }
    /**
     * String ids, not text; pass them to getString or setText(int) to get the text. deposit and
     * recharge appear both here and in id, each pointing at a different kind of resource.
     */
    public static final class string {
        public static final int arrearage_vehicle = R.string.arrearage_vehicle, available = R.string.available,
                bag_payment = R.string.bag_payment, cancel = R.string.cancel,
                car_has_not_stopped = R.string.car_has_not_stopped, cash_payment = R.string.cash_payment,
                choose_coupon = R.string.choose_coupon, coupon_amount = R.string.coupon_amount,
                coupon_common_user = R.string.coupon_common_user, coupon_end_time = R.string.coupon_end_time,
                coupon_get_time = R.string.coupon_get_time, coupon_order_no_data = R.string.coupon_order_no_data,
                coupon_title = R.string.coupon_title, current_end_time = R.string.current_end_time,
                current_order_no_data = R.string.current_order_no_data,
                current_order_title = R.string.current_order_title, current_start_time = R.string.current_start_time,
                delete = R.string.delete, deposit = R.string.deposit, element = R.string.element,
                has_discounted = R.string.has_discounted, history = R.string.history,
                history_order_title = R.string.history_order_title, loading = R.string.loading,
                no_discount = R.string.no_discount, no_order_information = R.string.no_order_information,
                order_detain_title = R.string.order_detain_title, order_state_1 = R.string.order_state_1,
                order_state_2 = R.string.order_state_2, parking_stop_time = R.string.parking_stop_time,
                pay_success = R.string.pay_success, plate_is_damaged = R.string.plate_is_damaged,
                recharge = R.string.recharge, recommend_no_data = R.string.recommend_no_data,
                record_no_data = R.string.record_no_data, records_of_consumption = R.string.records_of_consumption,
                right = R.string.right, subscribe_detail = R.string.subscribe_detail,
                subscribe_title = R.string.subscribe_title, user_bag = R.string.user_bag,
                user_coupon = R.string.user_coupon, user_order_center = R.string.user_order_center,
                weixin_pay = R.string.weixin_pay, yuan_3 = R.string.yuan_3, zfb_payment = R.string.zfb_payment;
    }
}
