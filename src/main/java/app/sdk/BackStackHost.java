package app.sdk;

import android.app.Activity;

import java.lang.ref.Reference;

/** Holds the activity on screen, if one is kept; view models fall back to the application. */
public final class BackStackHost {
    public static Reference<Activity> cachedInstance;
}
