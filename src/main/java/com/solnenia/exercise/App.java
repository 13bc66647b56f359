/*
 * At startup, stores the application context for static access and records the files and cache
 * folder paths in GlobalData. It then initialises the user-info manager and the push manager, in
 * that order.
 */
package com.solnenia.exercise;

import android.app.Application;
import android.content.Context;

import com.solnenia.exercise.manager.JpushManager;
import com.solnenia.exercise.manager.UserInfoManager;

public class App extends Application {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        GlobalData.appPath = getFilesDir().getAbsolutePath();
        GlobalData.appCachePath = getCacheDir().getAbsolutePath();
        UserInfoManager.getInstance().initOnApplicationCreate(this);
        JpushManager.getInstance().initOnApplication(this);
    }
}
