/*
 * Adapts one fragment to two callbacks: onUriChanged posts a UriPostRunnable carrying the new Uri
 * to the fragment's view, and accept passes the recast fragment and the pane rendering to a static
 * helper.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.plaid.internal.core.protos.link.workflow.nodes.panes.ButtonWithAccordion;

public final class FragmentCallbackAdapter implements UriCallback, ThrowingConsumer {
    public final Fragment fragment;

    public FragmentCallbackAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUriChanged(Object obj) {
        // The stored fragment must be a ProfileTabFragment or this cast throws; a null Uri, or a
        // fragment with no view, drops the update.
        Fragment fragment = (ProfileTabFragment) this.fragment;
        Uri uri = (Uri) obj;
        int i = ProfileTabFragment.placeholder;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (uri != null) {
            View view = fragment.getView();
            if (view != null) {
                view.post(new UriPostRunnable(0, fragment, uri));
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        com.plaid.internal.o.a((com.plaid.internal.o) this.fragment, (ButtonWithAccordion.ButtonWithAccordionPane.Rendering) obj);
    }
}
