/*
 * ARouter calls onLost when navigation finds no matching route. Only a lost postcard whose extra
 * is 32 leads to the login page; any other lost route is dropped without action.
 */
package com.drareNix.tingche.degrade;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.drareNix.tingche.router.RouteNavigator;

/*降级功能*/
@Route(path = "/xxx/xxx")
public class LoginDegradeService implements DegradeService {
    @Override
    public void onLost(Context context, Postcard postcard) {
        // 要求登录的路由丢失时跳转登录页
        if (postcard.getExtra() == 32) {
            RouteNavigator.getInstance().navigateToLogin();
        }
    }

    /**
     * Nothing to set up; ARouter requires the method.
     */
    @Override
    public void init(Context context) {
    }
}
