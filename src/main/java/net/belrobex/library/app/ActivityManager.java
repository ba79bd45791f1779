/*
 * Process-wide registry of open activities. getInstance lazily creates one shared manager, and
 * activities are pushed with addActivity and removed with removeActivity. clearAll finishes every
 * activity on the stack and then empties it.
 */
package net.belrobex.library.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 类说明: 打开中的 Activity 栈; BaseActivity 创建时入栈, 销毁时出栈, 栈顶是前台的 Activity
 */
public class ActivityManager {

    private static ActivityManager instance;

    /**
     * Stack is a Vector, so each single add or remove call is synchronized; getActivityStack hands
     * out this same live stack.
     */
    private Stack<Activity> activityStack = new Stack<>();

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * 入栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 出栈
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭所有 Activity
     */
    public void clearAll() {
        // 复制一份再关闭: finish 后的 onDestroy 会从栈中移除
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Skips activities that are already finishing, so finish is not called on them again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied right away instead of waiting for each onDestroy to remove its entry.
        activityStack.clear();
    }
}
