/*
 * A Runnable whose run passes the application given at construction to
 * MyApplication.startKeepAliveServiceFor.
 */
package app.startup;

import com.prisanex.livephoto.pic.cool.base.MyApplication;

public class AppStarter implements Runnable{
    public final MyApplication application;

    public AppStarter(MyApplication context){
        application = context;
    }

    @Override
    public void run() {
        MyApplication.startKeepAliveServiceFor(application);
    }
}
