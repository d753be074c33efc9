package app.sdk;

import androidx.fragment.app.Fragment;

public final class ActivityProvider extends LambdaBase implements NoArgFunction {
    public final Fragment fragment;

    public ActivityProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Throws, as requireActivity does, when the fragment is not attached.
     */
    @Override
    public final Object invoke() {
        return FragmentActivityKt.getActivity(this.fragment, "requireActivity()");
    }
}
