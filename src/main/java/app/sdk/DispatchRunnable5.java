/*
 * Runs one of five deferred actions, chosen by the kind code given at construction, against a
 * single target object, so one Runnable class can be posted for several unrelated jobs. The target
 * must have the type its kind expects, or run fails with a ClassCastException. Kinds 0 to 3 have
 * their own cases and every other value, including 4, reaches the default case.
 */
package app.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.views.holder.ContainerCardViewHolder;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable5 implements Runnable {
    public final int kind;

    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public DispatchRunnable5(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Resets a boolean flag on the view, then requires the stored motion event to be a
                // hover exit (masked action 10); such an event is passed on, and any other action
                // is reported as a state error.
                AndroidComposeView androidComposeView = (AndroidComposeView) obj;
                Class<?> cls = AndroidComposeView.a3;
                Intrinsics.checkNotNullParameter(androidComposeView, "this$0");
                androidComposeView.U2 = false;
                MotionEvent motionEvent = androidComposeView.O2;
                Intrinsics.checkNotNull(motionEvent);
                if (motionEvent.getActionMasked() == 10) {
                    androidComposeView.H(motionEvent);
                    return;
                }
                throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString());
            case 1:
                Activity activity = (Activity) obj;
                int activityState = ActivityUtils.state;
                // An activity that is already finishing is left alone; from API 28 the framework
                // recreate is used directly.
                if (!activity.isFinishing()) {
                    int i3 = Build.VERSION.SDK_INT;
                    if (i3 >= 28) {
                        Class<?> threadClass = ActivityRecreator.activityThreadClass;
                        activity.recreate();
                        return;
                    }
                    Class<?> threadClass = ActivityRecreator.activityThreadClass;
                    boolean useRelaunch;
                    // Only API 26 and 27 use the reflective relaunch request; older versions call
                    // recreate with the callbacks registered around it.
                    if (i3 == 26 || i3 == 27) {
                        useRelaunch = true;
                    } else {
                        useRelaunch = false;
                    }
                    // The reflective path runs only if the methods it needs were found: the
                    // relaunch method when relaunching, and one of the stop methods in every case.
                    // Otherwise, or when the token or main thread is null, control falls through
                    // to a plain recreate.
                    if ((!useRelaunch || (ActivityRecreator.requestRelaunchMethod != null)) && (ActivityRecreator.performStopMethod != null || ActivityRecreator.performStopLegacyMethod != null)) {
                        try {
                            Object token = ActivityRecreator.tokenField.get(activity);
                            if (token != null) {
                                Object mainThread = ActivityRecreator.mainThreadField.get(activity);
                                if (mainThread != null) {
                                    Application application = activity.getApplication();
                                    ActivityRecreator.RecreationCallbacks callbacks = new ActivityRecreator.RecreationCallbacks(activity);
                                    // The callbacks are registered before the recreate, and the
                                    // token check is posted to the main handler, so it runs after
                                    // this call returns.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = ActivityRecreator.mainHandler;
                                    handler.post(new TokenCheckRunnable(callbacks, token));
                                    try {
                                        if (!useRelaunch) {
                                            activity.recreate();
                                        } else {
                                            // Arguments are passed by position to the reflected
                                            // method, so their count and order must match the
                                            // method that was found.
                                            ActivityRecreator.requestRelaunchMethod.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        }
                                    } finally {
                                        // Unregistering is posted in finally so the callbacks are
                                        // removed even if recreate or invoke throws; such a throw
                                        // then reaches the outer catch and a plain recreate.
                                        handler.post(new UnregisterCallbacksRunnable(application, callbacks));
                                    }
                                    return;
                                }
                            }
                        } catch (Throwable th) {
                            // Any failure falls back to a plain recreate below
                        }
                    }
                    activity.recreate();
                    return;
                }
                return;
            case 2:
                // Walks every view under the observed activity's root and passes each
                // non-sensitive view whose text has 1 to 300 characters to the tracker, tagged
                // with the activity's local class name.
                ActivityViewObserver observer = (ActivityViewObserver) obj;
                HashMap observers = ActivityViewObserver.observers;
                // Nothing runs once CrashGuard has disabled this class; ordinary Exceptions from
                // the scan are swallowed by the inner catch, and any other Throwable goes to
                // CrashGuard.handle.
                if (!CrashGuard.isDisabled(ActivityViewObserver.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(observer, "this$0");
                        try {
                            int locatorState = RootViewLocator.state;
                            Reference activityReference = observer.activityReference;
                            View rootView = RootViewLocator.getRootView((Activity) activityReference.get());
                            Activity activity2 = (Activity) activityReference.get();
                            // The activity is held through a Reference that may be cleared; a null
                            // root view or activity ends the scan with nothing tracked.
                            if (rootView != null && activity2 != null) {
                                for (View view : (ArrayList<View>) ViewHierarchy.collectViews(rootView)) {
                                    if (!SensitiveViews.isSensitive(view)) {
                                        String text = ViewHierarchy.getTextOfView(view);
                                        if (text.length() > 0 && text.length() <= 300) {
                                            HashSet trackedViews = ViewEventTracker.trackedViews;
                                            String localClassName = activity2.getLocalClassName();
                                            Intrinsics.checkNotNullExpressionValue(localClassName, "activity.localClassName");
                                            ViewEventTracker.Companion.track(view, rootView, localClassName);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Failures while scanning the views are ignored
                        }
                    } catch (Throwable th) {
                        CrashGuard.handle(ActivityViewObserver.class, th);
                    }
                }
                return;
            case 3:
                Intercom.a((Intercom) obj);
                return;
            // Any kind not matched above, negative values included, treats the target as a card
            // view holder and calls setupViews on it.
            default:
                ((ContainerCardViewHolder) obj).setupViews();
                return;
        }
    }
}
