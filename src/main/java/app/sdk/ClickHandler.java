/*
 * Single click listener whose behaviour is chosen by kind. Kind 0 treats owner as a
 * FeaturedEtfTransferBottomSheet and argument as an instrument id string; it dispatches a
 * BuyInstrument action to the sheet's AppCoordinator and then dismisses the sheet. Every other
 * kind treats owner as a View and argument as a CreateJarSelectImageFragment; it hides the
 * keyboard and shows a confirmation bottom sheet. The constructor must pair kind with objects of
 * those types, or onClick fails with a ClassCastException.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import com.minolia.douughapp.main.AppCoordinator;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public ClickHandler(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                FeaturedEtfTransferBottomSheet sheet = (FeaturedEtfTransferBottomSheet) owner;
                String instrumentId = (String) argument;
                int defaultMode = FeaturedEtfTransferBottomSheet.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                Intrinsics.checkNotNullParameter(instrumentId, "$instrumentId");
                AppCoordinator viewModel = (AppCoordinator) sheet.viewModel.getValue();
                viewModel.getClass();
                viewModel.actions.dispatch(new AppCoordinator.CoordinatorAction.BuyInstrument(instrumentId));
                sheet.dismiss();
                break;
            default:
                View view = (View) owner;
                CreateJarSelectImageFragment fragment = (CreateJarSelectImageFragment) argument;
                int zeroIndex = CreateJarSelectImageFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(view, "$view");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewExtensionsKt.hideKeyboard(view);
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The confirmation sheet is built from the fragment's context and a CloseActionRef
                // wrapping its jar view model, then shown through the fragment's fragmentHelper.
                ConfirmationBottomSheet create = DialogUtils.create(requireContext, new CreateJarSelectImageFragment.CloseActionRef(fragment.getJarViewModel()));
                fragment.fragmentHelper.show(create);
                break;
        }
    }
}
