/*
 * Forwards a slider's drag start and stop to the presenter's onToggle callback with the option's
 * key. It passes true when tracking starts and false when it stops.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

public final class SliderToggleListener implements SliderTrackingListener {
    public final FilterPresenter presenter;

    public final FilterOptions.Option option;

    public SliderToggleListener(FilterPresenter presenter, FilterOptions.Option option) {
        this.presenter = presenter;
        this.option = option;
    }

    @Override
    public final void onSliderStarted(Object slider) {
        // The cast throws if the object is not a SliderView, and the check throws on null, in both
        // cases before the presenter is called.
        Intrinsics.checkNotNullParameter((SliderView) slider, "slider");
        this.presenter.onToggle.invoke(this.option.key, Boolean.TRUE);
    }

    @Override
    public final void onSliderStopped(Object slider) {
        Intrinsics.checkNotNullParameter((SliderView) slider, "slider");
        this.presenter.onToggle.invoke(this.option.key, Boolean.FALSE);
    }
}
