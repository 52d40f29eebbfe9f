/*
 * Keeps an ordered list of live activities from lifecycle callbacks, so any code can ask for the
 * top activity without holding a reference to it. Creation and each resume move an activity to the
 * end, destruction removes it, and currentActivity reads the end. The singleton's lock guards the
 * shared list; getCurrentFragment does not touch it and only inspects the given activity's
 * fragments.
 */
package com.obveria.ranshu.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * Activity 栈管理。
 * Registered once with Application.registerActivityLifecycleCallbacks(getInstance()). An
 * activity goes on top when it is created and again when it is resumed, and leaves when destroyed.
 */
public class ActivitysManager implements Application.ActivityLifecycleCallbacks {
    private static ActivitysManager instance;
    private final LinkedList<Activity> activityStack = new LinkedList<>();

    /**
     * Synchronized lazy creation gives one instance even when two threads call this first.
     */
    public static synchronized ActivitysManager getInstance() {
        if (instance == null) {
            instance = new ActivitysManager();
        }
        return instance;
    }

    /**
     * 当前（栈顶）Activity，没有时为 null
     */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.getLast();
    }

    /**
     * 当前显示的 Fragment：已添加、未隐藏且有界面的第一个，没有时为 null。
     * Fragments without a view (such as Glide's request manager) are skipped.
     */
    public Fragment getCurrentFragment(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Order follows getFragments, and only the activity's own fragment manager is searched,
        // not child fragments.
        for (Fragment fragment : fragments) {
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    private synchronized void moveToTop(Activity activity) {
        // Removing before adding keeps each activity in the list once. With A and B created the
        // list is [A, B]; returning to A gives [B, A]; destroying B leaves [A].
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }
}
