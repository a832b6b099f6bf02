/*
 * Application subclass that, in onCreate, records itself as the singleton and stores the
 * application context, main thread, thread id, looper and a main-thread Handler in statics. It
 * then initialises ChatManager and JPush. The static getters return null or 0 until onCreate has
 * run.
 */
package com.pelrara.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMCustomerServiceConfiguration;
import com.pelrara.chat.manager.ChatManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
    //上下文
    private static  Context appContext;
    // 主线程
    private static Thread mainThread;
    //主线程中的ID
    private static long mainThreadId;
    //主线程中的Looper
    private static Looper mainLooper;
    //运行在主线程中的Handler
    private static Handler mainHandler;

    /**
     * Normally returns the object set in onCreate. If called before that, it builds a
     * BaseApplication with new, which the system never attached or started.
     */
    public static BaseApplication getInstance() {
        if (instance == null) {
            synchronized (BaseApplication.class) {
                if (instance == null) {
                    instance = new BaseApplication();
                }
            }
        }
        return instance;
    }

    private static  BaseApplication instance;


    public static Context getAppContext() {
        return appContext;
    }

    public static long getMainThreadId() {
        return mainThreadId;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * 初始化全局变量
     */
    private void initGlobals() {
        // Must run on the main thread, as onCreate does: the thread, its tid and the no-argument
        // Handler all bind to the calling thread.
        appContext = getApplicationContext();
        //当前线程，将该应用程序主线程当做真个APP的主线程
        mainThread = Thread.currentThread();
        //获取主线程的ID   得等到onCreate()执行的时候，才得到依附的时候
        mainThreadId = Process.myTid();
        //主线程当中的Looper
        mainLooper = getMainLooper();
        //运行在主线程中的Handler
        mainHandler = new Handler();
    }

    private File cacheDirectory;

    public File getCacheDirectory() {
        return cacheDirectory;
    }

    public void setCacheDirectory(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so after this point getInstance never falls back to constructing a new
        // object.
        instance = this;

        initGlobals();

        ChatManager.getChatManager().init(this);
        //设置debug模式
        JPushInterface.setDebugMode(false);
        //初始化
        JPushInterface.init(this);

        //配置客服平台
        EMCustomerServiceConfiguration conf = new EMCustomerServiceConfiguration();
        // The customer-service configuration gets a one-element agent list containing "1".
        List<String> agentList = new ArrayList<String>();
        agentList.add("1");
        conf.setAgents(agentList);

    }
}
