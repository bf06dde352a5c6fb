/*
 * ARouter interceptor with priority 1 that sees each navigation before it happens. When no user id
 * is stored and the target postcard's extra is 32, it cancels the navigation and opens the login
 * page. Every other navigation continues unchanged.
 */
package com.drareNix.tingche.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.utils.LogUtils;
import com.drareNix.tingche.utils.StringUtils;

/*自定义拦截器*/
@Interceptor(priority = 1)
public class LoginInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {
        // Only logs; the interceptor keeps no state between calls.
        LogUtils.debug("UseIInterceptor 拦截器 init: ");
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        LogUtils.debug("useIInterceptor 拦截器开始执行 ： 线程名：" + Thread.currentThread().getName());

        // 未登录且目标路由要求登录（extra == 32）时中断并跳转登录页
        if (StringUtils.isEmpty(AppInfo.getInstance().getUserId()) && postcard.getExtra() == 32) {
            // Each branch calls exactly one of onInterrupt or onContinue. ARouter waits for one of
            // them before it either drops or continues the navigation.
            callback.onInterrupt(new RuntimeException("user no login"));
            RouteNavigator.getInstance().navigateToLogin();
        } else {
            // A logged-in user, or a route with any other extra, passes through untouched.
            callback.onContinue(postcard);
        }
    }
}
