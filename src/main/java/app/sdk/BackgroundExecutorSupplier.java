/*
 * Each call to get builds a new pool of four threads and returns it wrapped in a
 * ScheduledExecutorHolder. The pool's threads carry a StrictMode policy that watches for network
 * access and resource mismatches.
 */
package app.sdk;

import android.os.Build;
import android.os.StrictMode;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class BackgroundExecutorSupplier implements DeferredValue {
    @Override
    public final Object get() {
        ServiceProvider<ScheduledExecutorService> serviceProvider = ExecutorsRegistrar.a;
        StrictMode.ThreadPolicy.Builder detectNetwork = new StrictMode.ThreadPolicy.Builder().detectNetwork();
        int sdkInt = Build.VERSION.SDK_INT;
        detectNetwork.detectResourceMismatches();
        // Api26Helper adds its detections only on API level 26 or higher.
        if (sdkInt >= 26) {
            Api26Helper.configure(detectNetwork);
        }
        // penaltyLog makes a violation produce a log entry rather than stop the thread.
        StrictMode.ThreadPolicy build = detectNetwork.penaltyLog().build();
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(4, new NamedThreadFactory("Firebase Background", 10, build));
        return new ScheduledExecutorHolder(newFixedThreadPool, ExecutorsRegistrar.d.get());
    }
}
