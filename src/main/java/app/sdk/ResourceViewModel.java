/*
 * Base view model that resolves drawables, colors and strings by resource id against a context
 * chosen fresh on each call. It uses the activity behind BackStackHost's cached reference while
 * that is reachable, otherwise the application, so results follow whichever activity is cached at
 * that moment.
 */
package app.sdk;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.lifecycle.AndroidViewModel;

import java.lang.ref.Reference;
import java.util.Arrays;

public abstract class ResourceViewModel extends AndroidViewModel {
    // Prefers the referenced activity and falls back to the application.
    public final Context getCurrentContext() {
        Reference reference = BackStackHost.cachedInstance;
        Activity context = reference != null ? (Activity) reference.get() : null;
        return context == null ? getApplication() : context;
    }

    public final Drawable getDrawable(int i) {
        Context context = getCurrentContext();
        Drawable drawable = ContextCompat.getDrawable(context, i);
        if (drawable != null) {
            return drawable;
        }
        // A missing drawable becomes an exception rather than a null return, so callers may use
        // the result without checking.
        throw new IllegalStateException("Required value was null.");
    }

    public final int getColor(int i) {
        Context context = getCurrentContext();
        return ContextCompat.getColor(context, i);
    }

    public final String getStringRes(int i) {
        return getCurrentContext().getString(i);
    }

    public final String getFormattedString(int i, Object... formatArgs) {
        // The format arguments are passed on as a fresh copy of the varargs array.
        return getCurrentContext().getString(i, Arrays.copyOf(formatArgs, formatArgs.length));
    }

    public ResourceViewModel(Application application) {
        super(application);
    }
}
