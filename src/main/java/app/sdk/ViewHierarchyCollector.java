/*
 * Adds a view_hierarchy bundle to an event bundle. It holds the class name of the top running
 * activity, the view's width and height, and the parent parcelables when there are any. Nothing is
 * added while the AdFlags.adKeyEnabled flag is off.
 */
package app.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ViewHierarchyCollector implements JsonEnricher {
    public final Context context;
    public final List<Parcelable> parents;
    public final ViewSize viewSize;

    /**
     * Returns the class name of the top activity in the most recent task, or null when the
     * service, the task list, the task or its top activity is missing, or when any exception is
     * thrown. On newer Android versions getRunningTasks returns only the caller's own tasks.
     */
    private static String getActivityName(Context con) {
        try {
            ActivityManager am = (ActivityManager) con.getSystemService("activity");
            if (am == null) {
                return null;
            }
            List<ActivityManager.RunningTaskInfo> r = am.getRunningTasks(1);
            if (r != null && !r.isEmpty()) {
                ActivityManager.RunningTaskInfo t = r.get(0);
                if (t == null || t.topActivity == null) {
                    return null;
                }
                return t.topActivity.getClassName();
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public ViewHierarchyCollector(Context context, ViewSize viewSize, ArrayList list) {
        this.context = context;
        this.viewSize = viewSize;
        this.parents = list;
    }

    @Override
    public final void addViewHierarchy(Object obj) {
        Bundle event = (Bundle) obj;
        if (!AdFlags.adKeyEnabled.get().booleanValue()) {
            return;
        }
        Bundle jsonObject = new Bundle();
        ServiceUtils utils = ServiceLocator.INSTANCE.utils;
        jsonObject.putString("activity", getActivityName(this.context));
        Bundle sizeBundle = new Bundle();
        ViewSize size = this.viewSize;
        sizeBundle.putInt("width", size.width);
        sizeBundle.putInt("height", size.height);
        jsonObject.putBundle("size", sizeBundle);
        List<Parcelable> params = this.parents;
        // An empty list leaves out the parents key rather than storing an empty array.
        if (params.size() > 0) {
            jsonObject.putParcelableArray("parents", params.toArray(new Parcelable[params.size()]));
        }
        // Changes the event bundle in place and replaces any existing view_hierarchy entry.
        event.putBundle("view_hierarchy", jsonObject);
    }
}
