/*
 * Starts in-app purchase logging, but only after the initialized flag is set. The auto logger is
 * used when the app's Play Billing library major version is 2 or higher and a feature flag allows
 * it; in every other case the lifecycle tracker is used. The version is read from the
 * application's manifest metadata. Both methods return early while CrashGuard reports crashing,
 * and they hand other throwables to CrashGuard instead of propagating them.
 */
package app.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayBillingChecker {
    public static final PlayBillingChecker INSTANCE = new PlayBillingChecker();
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final void enableIapLogging() {
        if (CrashGuard.isCrashing(PlayBillingChecker.class)) {
            return;
        }
        try {
            if (!initialized.get()) {
                return;
            }
            if (INSTANCE.isPlayBillingV2()) {
                if (FeatureFlags.isEnabled(FeatureFlags.Feature.IapLoggingLib2)) {
                    IapAutoLogger.startIapLogging(SdkContext.getApplicationContext());
                    return;
                }
            }
            IapLifecycleTracker.startIapLogging();
        } catch (Throwable th) {
            CrashGuard.handleThrowable(PlayBillingChecker.class, th);
        }
    }

    public final boolean isPlayBillingV2() {
        if (CrashGuard.isCrashing(this)) {
            return false;
        }
        boolean z = false;
        try {
            Context context = SdkContext.getApplicationContext();
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            String string = applicationInfo.metaData.getString("com.google.android.play.billingclient.version");
            if (string == null) {
                return false;
            }
            // Uses only the text before the first dot. Metadata "4.0.0" gives 4, so the result is
            // true, and "1.2" gives false. A non-numeric part throws NumberFormatException, which
            // the catch below turns into false.
            z = Integer.parseInt((String) StringSplits.split(string, new String[]{"."}, 3, 2).get(0)) >= 2;
            return z;
        } catch (Exception unused) {
            return z;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(this, th);
            return false;
        }
    }
}
