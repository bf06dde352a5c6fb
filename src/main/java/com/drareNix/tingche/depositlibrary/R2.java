package com.drareNix.tingche.depositlibrary;

import com.qhzhtc.tingche.R;

/** ButterKnife constants of the deposit screens. Aliases of the app R; constants, as annotations use them. */
public final class R2 {
    public static final class id {
        public static final int aliLayout = R.id.aliLayout, ali_pay = R.id.ali_pay, bagLayout = R.id.bagLayout,
                bag_pay = R.id.bag_pay, balance = R.id.balance, choiceVehicle = R.id.choiceVehicle,
                input_platNumber = R.id.input_platNumber, left_list = R.id.left_list, parkingName = R.id.parkingName,
                pay = R.id.pay, pay_time = R.id.pay_time, payment_amount = R.id.payment_amount,
                startTime = R.id.startTime, time = R.id.time, wechat_pay = R.id.wechat_pay, wxLayout = R.id.wxLayout;
    }
}
