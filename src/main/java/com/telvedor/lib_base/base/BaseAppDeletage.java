/*
 * Initializes ARouter when constructed and the toast utility when onCreate runs, both against the
 * one Application kept in mApplication.
 */
package com.telvedor.lib_base.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;

public class BaseAppDeletage {
    private Application mApplication;
    public BaseAppDeletage(Application application){
        //初始化 AroutRouter
        ARouter.init(application);
        mApplication = application;
    }

    public void onCreate() {
        //初始化工具类
        ToastUtils.init(mApplication);

    }

}
