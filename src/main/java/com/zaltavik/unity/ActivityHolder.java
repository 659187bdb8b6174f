/*
 * Holds a weak reference to an Android Activity for static helpers, and can also find an activity
 * by reflection: it scans a reflected map of activity records for the first one not marked paused.
 * setActivity replaces the held reference and getActivity reads it. Subclasses use
 * getCurrentActivity as a fallback source and pass its result to setActivity themselves. The
 * logging helpers write under one shared tag.
 */
package com.zaltavik.unity;

import android.app.Activity;
import android.util.Log;

import app.strings.ConfigLoader;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class ActivityHolder {

    protected static final String LOG_TAG = "UPProxy ===>";
    /**
     * Weak, so holding it does not keep a finished activity alive; a set reference can still read
     * back as null once the activity is collected.
     */
    private static WeakReference<Activity> activityRef;

    /**
     * A null argument is ignored, so a failed lookup passed in here never erases an activity that
     * is already held.
     */
    protected static void setActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activityRef != null) {
            activityRef.clear();
        }
        activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * Gets the instance from the static getter named in ConfigLoader and reads the map field named
     * there. It returns the activity of the first record whose "paused" field is false, in the
     * map's value iteration order. It returns null when no record qualifies, when the map is
     * empty, or when any reflection step throws.
     */
    public static Activity getCurrentActivity() {
        try {
            Class reflectedClass = Class.forName(ConfigLoader.reflectedClassName);
            Object reflectedInstance = reflectedClass.getMethod(ConfigLoader.instanceGetterName).invoke(null);
            Field recordsField = reflectedClass.getDeclaredField(ConfigLoader.recordMapFieldName);
            recordsField.setAccessible(true);
            // A null map makes records.values() throw a NullPointerException, which the final
            // catch turns into a null result.
            Map records = (Map) recordsField.get(reflectedInstance);
            for (Object activityRecord : records.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (ClassNotFoundException exception) {
            exception.printStackTrace();
        } catch (InvocationTargetException exception) {
            exception.printStackTrace();
        } catch (NoSuchMethodException exception) {
            exception.printStackTrace();
        } catch (NoSuchFieldException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    protected static Activity getActivity() {
        // Null both when nothing was ever set and when the referent has been collected.
        return activityRef == null ? null : activityRef.get();
    }

    protected static void logInfo(String prefix, String msg) {
        Log.i(LOG_TAG, prefix + msg);
    }

    protected static void logError(String prefix, String msg) {
        Log.e(LOG_TAG, prefix + msg);
    }
}
