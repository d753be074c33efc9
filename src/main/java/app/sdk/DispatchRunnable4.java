/*
 * Runs one of three actions, chosen by the kind given at construction, on target. target must be
 * of the type that kind expects, or the cast throws ClassCastException.
 */
package app.sdk;

import androidx.core.widget.NestedScrollView;
import io.sentry.SentryOptions;

public final class DispatchRunnable4 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0: {
                NestedScrollView view = (NestedScrollView) target;
                int height = view.getHeight();
                view.s(0, height, false);
                break;
            }

            // Kind 1 runs the delegate and passes any Exception to onFailure instead of letting it
            // reach the thread that runs this Runnable. Errors are not caught.
            case 1: {
                GuardedCall owner = (GuardedCall) target;

                try {
                    owner.delegate.execute();
                } catch (Exception exception) {
                    owner.onFailure(exception);
                }

                break;
            }

            // Any kind other than 0 or 1 treats target as SentryOptions. It then pushes the
            // release, ProGuard UUID, SDK version, dist, environment and tags to every registered
            // options observer, in that order.
            default: {
                SentryOptions options = (SentryOptions) target;
                ThreadLocal<SentryHub> scopesLocal = HubHolder.currentHub;

                for (OptionsObserver observer : options.getOptionsObservers()) {
                    observer.setRelease(options.getRelease());
                    observer.setProguardUuid(options.getProguardUuid());
                    observer.setSdkVersion(options.getSdkVersion());
                    observer.setDist(options.getDist());
                    observer.setEnvironment(options.getEnvironment());
                    observer.setTags(options.getTags());
                }

                break;
            }
        }
    }
}
