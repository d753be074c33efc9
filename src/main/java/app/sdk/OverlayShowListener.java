/*
 * Shows the overlay on an event: the event object must be a DestroyableView, whose root view is
 * set to VISIBLE (0) after a debug log line, and the presenter's state is flagged visible; params
 * are ignored.
 */
package app.sdk;

import java.util.Map;

public final class OverlayShowListener implements EventCallback {
    public final OverlayPresenter presenter;

    public OverlayShowListener(OverlayPresenter overlayPresenter) {
        this.presenter = overlayPresenter;
    }

    @Override
    public final void onEvent(Object event, Map params) {
        DestroyableView destroyableView = (DestroyableView) event;
        OverlayPresenter overlayPresenter = this.presenter;
        DebugLog.log("Showing native ads overlay.");
        destroyableView.getRootView().setVisibility(0);
        overlayPresenter.state.visible = true;
    }
}
