/*
 * Static helpers that keep a process-wide list of activities and commit a fragment into a
 * container. The list rejects duplicates, and finishAllActivities calls finish on each entry
 * without removing it; entries leave only through removeActivity.
 */
package com.miletro.miletro.base.app;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.Vector;

/**
 * Activity以及Fragment管理
 * 此类相当于一个工具类，在我们要向界面中放入Fragment或显示Activity时，只需调用这个类的方法即可
 */
public class AppManager {

    /**
     * A Vector, so each single add, remove or contains call is synchronized on the list.
     */
    private static Vector<Activity> activityStack = new Vector<>();

    /**
     * 将Activity放入任务队列
     *
     * @param activity activity
     */
    public static void addActivity(Activity activity){
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 将Activity从任务队列移除
     *
     * @param activity activity
     */
    public static void removeActivity(Activity activity){
        if (activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }

    /**
     * 关闭任务队列中所有的Activity
     */
    public static void finishAllActivities(){
        // Calling finish only requests closing; the entries stay in the list until removeActivity
        // is called for them.
        for (Activity activity : activityStack) {
            activity.finish();
        }
    }

    /**
     * 将Fragment的显示用事物管理器管理
     *
     * @param fm fm
     * @param fragment fragment
     * @param resView resView
     */
    public static void addFragment(FragmentManager fm, Fragment fragment, int resView) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(resView, fragment);
        // commit schedules the transaction instead of running it at once.
        transaction.commit();
    }
}
