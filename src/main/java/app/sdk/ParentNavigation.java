/*
 * Looks up the parent activity declared for an activity and builds the Intent used to navigate up
 * to it. getParentIntent tries the platform first. Otherwise it resolves the name from the
 * manifest through getParentActivityName, which reads the parentActivityName attribute and then
 * the PARENT_ACTIVITY meta-data entry. The returned Intent is a main-activity intent when the
 * parent has no parent of its own, and a plain component intent otherwise.
 */
package app.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

public final class ParentNavigation {
    public static Intent getParentIntent(Activity activity) {
        // The platform's answer wins; the manifest lookup below runs only when it is null.
        Intent intent = NavApi.getParentActivityIntent(activity);
        if (intent != null) {
            return intent;
        }
        String parentActivityName = null;
        try {
            parentActivityName = getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            // The activity's own component must be found; a failure here becomes an unchecked
            // exception.
            throw new IllegalArgumentException(e);
        }
        if (parentActivityName == null) {
            return null;
        }
        // Resolves the name against the activity's own package.
        ComponentName componentName = new ComponentName(activity, parentActivityName);
        try {
            // Looks the parent up again only to see whether it declares a parent of its own.
            return getParentActivityName(activity, componentName) == null ? Intent.makeMainActivity(componentName) : new Intent().setComponent(componentName);
        } catch (PackageManager.NameNotFoundException unused) {
            // A parent name that does not resolve is logged and gives null rather than an
            // exception.
            android.util.Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentActivityName + "' in manifest");
            return null;
        }
    }

    public static Intent getParentIntentFor(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentActivityName = getParentActivityName(context, componentName);
        if (parentActivityName == null) {
            return null;
        }
        // Uses the package of the given component rather than the context's package.
        ComponentName componentName2 = new ComponentName(componentName.getPackageName(), parentActivityName);
        return getParentActivityName(context, componentName2) == null ? Intent.makeMainActivity(componentName2) : new Intent().setComponent(componentName2);
    }

    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        int i = Build.VERSION.SDK_INT;
        // The flags passed to getActivityInfo depend on the SDK level, in three ranges: 29 and up,
        // 24 to 28, and below 24.
        ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, i >= 29 ? 269222528 : i >= 24 ? 787072 : 640);
        String parentActivityName = activityInfo.parentActivityName;
        if (parentActivityName != null) {
            return parentActivityName;
        }
        BaseBundle metaData = activityInfo.metaData;
        if (metaData == null) {
            return null;
        }
        String parentName = metaData.getString("android.support.PARENT_ACTIVITY");
        if (parentName == null) {
            return null;
        }
        // Names starting with '.' are relative: ".Home" in package a.b becomes "a.b.Home".
        if (parentName.charAt(0) != '.') {
            return parentName;
        }
        return context.getPackageName() + parentName;
    }

    public static final class NavApi {
        public static Intent getParentActivityIntent(Activity activity) {
            return activity.getParentActivityIntent();
        }

        public static boolean navigateUpTo(Activity activity, Intent intent) {
            return activity.navigateUpTo(intent);
        }

        public static boolean shouldUpRecreateTask(Activity activity, Intent intent) {
            return activity.shouldUpRecreateTask(intent);
        }
    }
}
