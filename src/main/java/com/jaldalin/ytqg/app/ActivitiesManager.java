/*
 * Keeps one process-wide stack of activities that callers push and pop, so exit can finish every
 * activity still registered.
 */
package com.jaldalin.ytqg.app;

import android.app.Activity;

import java.util.Stack;

/**
 * 管理打开着的 Activity，exit 时全部关闭
 */
public class ActivitiesManager {

    private static ActivitiesManager instance;
    private Stack<Activity> activityStack = new Stack<>();

    private ActivitiesManager() {
    }

    public static ActivitiesManager getInstance() {
        if (instance == null) {
            synchronized (ActivitiesManager.class) {
                if (instance == null) {
                    instance = new ActivitiesManager();
                }
            }
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void popActivity(Activity activity) {
        // Removes the activity wherever it sits in the stack, not only from the top; an activity
        // that is not there leaves the stack unchanged.
        activityStack.remove(activity);
    }

    public void exit() {
        while (!activityStack.isEmpty()) {
            // Popping finishes the most recently pushed activity first and empties the stack.
            activityStack.pop().finish();
        }
    }
}
