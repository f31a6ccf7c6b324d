/*
 * Runs the parent App startup first, then the delegate's ARouter and toast setup.
 */
package com.telvedor.lib_base.config;

import com.telvedor.lib_base.base.BaseAppDeletage;

import org.ixnorix.lib_net.App;

public class BaseApplication extends App {

    @Override
    public void onCreate() {
        super.onCreate();
        new BaseAppDeletage(this).onCreate();
    }
}
