/*
 * Click handler that hides the keyboard and shows a close confirmation dialog whose close action
 * works on the profile view model.
 */
package app.sdk;

import android.content.Context;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickHandler implements View.OnClickListener {
    public final View view;

    public final CreatePortfolioProfileEmployerNameFragment fragment;

    public ViewClickHandler(View view, CreatePortfolioProfileEmployerNameFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int DEFAULT_INDEX = CreatePortfolioProfileEmployerNameFragment.DEFAULT_INDEX;
        View target = this.view;
        // Fails fast if the captured view or owning fragment is null.
        Intrinsics.checkNotNullParameter(target, "$view");
        CreatePortfolioProfileEmployerNameFragment owner = this.fragment;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ViewExtensionsKt.hideKeyboard(target);
        Context context = owner.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Reading the lazy view model here creates it on first access if not yet created.
        DismissibleDialogFragment dialog = CloseConfirmation.create(context, new CreatePortfolioProfileEmployerNameFragment.CloseActionReference((CreateJarViewModel) owner.profileViewModelLazy.getValue()));
        // The dialog is shown through the fragment's back-stack helper; the keyboard is hidden
        // again afterwards.
        owner.backStackHelper.show(dialog);
        ViewExtensionsKt.hideKeyboard(target);
    }
}
