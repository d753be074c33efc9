/*
 * Component creator that returns a shared ScheduledExecutorService taken from ExecutorsRegistrar;
 * validateMode accepts only 1 or 2.
 */
package app.sdk;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutorProvider implements ComponentCreator {
    public static int validateMode(int mode) {
        if (mode != 1) {
            if (mode == 2) {
                return 2;
            }
            // throw null raises NullPointerException for any other mode.
            throw null;
        }

        return 1;
    }

    @Override
    public Object create(ComponentLookup container) {
        return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
    }
}
