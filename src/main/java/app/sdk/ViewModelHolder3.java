/*
 * Wraps a single ScreenViewModel reference set once in the constructor.
 */
package app.sdk;

public final class ViewModelHolder3 {
    public final ScreenViewModel viewModel;

    public ViewModelHolder3(ScreenViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
