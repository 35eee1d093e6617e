/*
 * Keeps one process-wide stack of live activities that callers register and unregister. It
 * finishes them by instance, by class, down to a class, or all at once. Methods that finish
 * entries while walking the stack iterate over a copy, because finishActivity removes entries from
 * the stack itself.
 */
package com.telnovo.openparktob.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 活动栈：BaseActivity 在 onCreate 加入、onDestroy 移出，用来结束指定页面或全部页面。
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 结束栈中所有 cls 的页面 */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /** 栈中是否有 cls 的页面 */
    public boolean checkActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 回到栈中最上面的 cls 页面：结束它上面的页面；includeSelf 为 false 时保留栈顶（调用者自己）。
     * cls 不在栈中时什么也不做。
     */
    public void finishToActivity(Class<?> cls, boolean includeSelf) {
        // Walks from the top down, collecting the activities above the target in top-first order.
        // Example: stack A,B,C,D with D on top and cls B gives above = [D, C]; includeSelf false
        // removes D and finishes only C, while true finishes D and C. B itself is never finished.
        List<Activity> above = new ArrayList<>();
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                if (!includeSelf && !above.isEmpty()) {
                    above.remove(0);
                }
                for (Activity a : above) {
                    finishActivity(a);
                }
                return;
            }
            above.add(activity);
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after finishing, so the removeActivity calls made from the later onDestroy
        // callbacks find nothing to remove.
        activityStack.clear();
    }
}
