/*
 * Abstract ad measurement session. createSession returns a new AdSessionImpl only when the shared
 * activation flag is set, and throws IllegalStateException otherwise. Subclasses supply start,
 * finish, ad view registration and overlay handling.
 */
package app.sdk;

import android.view.View;
import android.widget.FrameLayout;
import androidx.lifecycle.Transformations;

public abstract class AdSessionBase {

    public static AdSessionImpl createSession(ViewParams viewParams, Owner owner) {
        if (Transformations.activation.activated) {
            return new AdSessionImpl(viewParams, owner);
        }
        throw new IllegalStateException("Method called before OM SDK activation");
    }

    public abstract void start();

    public abstract void finish();

    public abstract void registerAdView(View view);

    public abstract void attachOverlayView(FrameLayout overlay, OverlayPurpose purpose, String reason);

    @Deprecated
    public abstract void addOverlayView(FrameLayout obstruction);

}
