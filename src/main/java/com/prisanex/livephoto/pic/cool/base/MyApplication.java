package com.prisanex.livephoto.pic.cool.base;

import android.app.Application;

public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static void startKeepAliveServiceFor(MyApplication application) {
    }
}
