/*
 * Click handler for CreatePortfolioProfileSsnFragment. It hides the keyboard from the captured
 * view, then launches a bottom sheet through the fragment's sheetLauncher.
 */
package app.sdk;

import android.content.Context;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener implements View.OnClickListener {
    public final View view;
    public final CreatePortfolioProfileSsnFragment screen;

    public FragmentClickListener(View view, CreatePortfolioProfileSsnFragment createPortfolioProfileSsnFragment) {
        this.view = view;
        this.screen = createPortfolioProfileSsnFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = CreatePortfolioProfileSsnFragment.UNSET_INDEX;
        View view2 = this.view;
        Intrinsics.checkNotNullParameter(view2, "$view");
        CreatePortfolioProfileSsnFragment this$0 = this.screen;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        OnClickExtKt.hideKeyboard(view2);
        // requireContext throws IllegalStateException once the fragment is detached, so a late
        // click fails here, after the keyboard is already hidden. The sheet receives a
        // CloseViewModelRef wrapping the CreateJarViewModel held by activityViewModel.
        Context requireContext = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        this$0.sheetLauncher.launch(BottomSheetFactory.create(requireContext, new CloseViewModelRef((CreateJarViewModel) this$0.activityViewModel.getValue())));
    }
}
