/*
 * Keeps a process-wide stack of live Activities, so that any code can find the top Activity or
 * finish one, a class of them, or all of them. It relies on callers to push on creation and pop on
 * destruction; otherwise finished Activities stay referenced.
 */
package com.cloud.mediation.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈：BaseActivity 创建时入栈、销毁时出栈。
 */
public class AppManager {

    /**
     * Created lazily. getAppManager is synchronized so that two threads cannot create two
     * instances.
     */
    private static AppManager instance;

    /**
     * The last element is the most recently added Activity, which is treated as the top.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /** 入栈 */
    public void addActivity(Activity activity) {
        // An Activity already in the stack is not added again, so one removeActivity call is
        // enough to drop it.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /** 出栈（不结束） */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /** 当前（栈顶）Activity，栈空时为 null */
    public Activity currentActivity() {
        // An empty stack gives null, and finishActivity() then does nothing.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** 结束当前（栈顶）Activity */
    public void finishActivity() {
        finishActivity(currentActivity());
    }

    /** 结束指定的 Activity */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // An Activity that is already finishing is removed from the stack but not finished a
            // second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 结束指定类的所有 Activity */
    public void finishActivity(Class<?> cls) {
        // The matches are collected first, because finishActivity removes entries from the stack,
        // and doing that while iterating it would throw ConcurrentModificationException. Only the
        // exact class matches; subclasses are not included.
        List<Activity> toFinish = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                toFinish.add(activity);
            }
        }
        for (Activity activity : toFinish) {
            finishActivity(activity);
        }
    }

    /** 结束栈中所有 Activity */
    public void finishAllActivity() {
        // Works on a copy and clears the stack first, so later removeActivity calls from destroyed
        // Activities find nothing to remove.
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
