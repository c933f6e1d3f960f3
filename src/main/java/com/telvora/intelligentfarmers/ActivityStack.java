/*
 * Tracks activities in a static list filled by push and emptied by remove, and finishes groups of
 * them either by excluding MainActivity or by matching given classes.
 */
package com.telvora.intelligentfarmers;

import android.app.Activity;

import com.telvora.activity.mainpage.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public static List<Activity> activities = new ArrayList<>();

    /**
     * Finishes each listed activity that isn't already finishing and isn't a MainActivity, then
     * empties the list, so a MainActivity that survives is no longer tracked.
     */
    public static void finishAllExceptMain() {
        for (int i = 0; i < activities.size(); i++) {
            if (!activities.get(i).isFinishing()) {
                if (!(activities.get(i) instanceof MainActivity)) {
                    activities.get(i).finish();
                }
            }
        }
        activities.clear();
    }

    public static void push(BaseActivity activity) {
        activities.add(activity);
    }

    /**
     * Matches each activity's runtime class name against each given class's canonical name;
     * finished activities stay in the list until removed.
     */
    public static void finishActivities(Class<?>... classes) {
        for (int i = 0; i < activities.size(); i++) {
            for (int j = 0; j < classes.length; j++) {
                if (activities.get(i).getClass().getName().equals(classes[j].getCanonicalName())) {
                    activities.get(i).finish();
                }
            }
        }
    }

    public static int count() {
        return activities.size();
    }

    public static void remove(BaseActivity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }
}
