/*
 * Keeps one shared stack of live activities so that code can finish one screen, every screen, or
 * every screen but the login one, and can end the process. Only pushActivity creates the stack, so
 * it must run before the other methods that use it. popActivity and killFriendActivity check for a
 * missing stack; the other methods that read the stack do not, and fail if no activity was ever
 * pushed. The second stack is only finished and cleared here.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar.util;

import android.app.Activity;
import android.util.Log;

import com.evmevik.driver.z_new_entry.activity.login.LoginActivity;

import java.util.Stack;

/**
 * 描述:管理activity的堆栈工具类
 */

public class ActivityStackUtil {
    private ActivityStackUtil() {
    }
    private Stack<Activity> activityStack;
    private Stack<Activity> mactivityStack;
    private static ActivityStackUtil instance;
    /**
     * Lazily creates the single instance on first call. There is no locking, so it is meant to be
     * called from one thread, such as the main thread.
     */
    public static ActivityStackUtil getInstance() {
        if (instance == null) {
            instance = new ActivityStackUtil();
        }
        return instance;
    }
    /**
     * 移除指定的Activity
     */
    public  void popActivity(Activity activity) {
        // Does nothing while the stack is missing or empty. Otherwise it finishes the activity
        // even if it was never pushed, and then drops it from the stack.
        if (activityStack != null && activityStack.size() > 0) {

            if (activity != null) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    public  void removeActivity(Activity activity) {
        if (activity != null) {
           // remove returns false when the activity was not in the stack, and that result is
           // logged. This method does not finish the activity.
           boolean b= activityStack.remove(activity);

            Log.d("移除", b+"");
        }
    }

    //获取当前Activity（堆栈中最后一个压入的）
    public  Activity currentActivity() {
        // Stack.lastElement throws NoSuchElementException when the stack is empty.
        Activity activity = activityStack.lastElement();


        return activity;
    }

    public  void pushActivity(Activity activity) {
        if (null == activityStack) {
            activityStack = new Stack<Activity>();

        }
        activityStack.add(activity);

    }

    //结束所有Activity
    public  void popAllActivity() {
        // Finishes each activity but leaves the entries in the stack, unlike KillActivitym, which
        // clears it afterwards.
        for (Activity activity:activityStack) {
            activity.finish();
        }
    }

    //结束mactivityStack中的所有Activity
    public  void killFriendActivity(){
        if (mactivityStack!=null){
        for (Activity activity:mactivityStack){
            activity.finish();
        }
            mactivityStack.clear();}
    }

    //结束指定类名以外的Activity
    public  void TokenError(){
        // LoginActivity instances keep running but are still cleared from the stack below, so they
        // are no longer tracked.
        for (Activity activity : activityStack) {
            if(!(activity instanceof LoginActivity)) {
                activity.finish();
            }
        }

        activityStack.clear();
    }

    public  void KillActivitym() {
        for (Activity activity : activityStack) {
            activity.finish();
        }

        activityStack.clear();
    }
    public  void KillActivity() {
        for (Activity activity : activityStack) {
            if(!(activity instanceof LoginActivity)) {
                activity.finish();
            }
        }

        // Clearing the stack comes before the process is killed. Once killProcess runs, the
        // statements after it are not expected to execute.
        activityStack.clear();
        //杀除进程
        android.os.Process.killProcess(android.os.Process.myPid());
        //退出程序
        System.exit(0);




    }






}
