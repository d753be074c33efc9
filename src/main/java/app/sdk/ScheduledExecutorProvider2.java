/*
 * Component factory that ignores the container and returns the scheduled executor held in
 * ExecutorsRegistrar.b.
 */
package app.sdk;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutorProvider2 implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer container) {
        return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
    }
}
