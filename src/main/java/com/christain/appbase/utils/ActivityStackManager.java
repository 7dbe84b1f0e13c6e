package com.christain.appbase.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the activities that registered themselves, so that leaving the app can finish them all. */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every registered activity and the given one. */
    public void exitApp(Activity activity) {
        for (Activity a : new ArrayList<>(activities)) {
            a.finish();
        }
        activities.clear();
        activity.finish();
    }
}
