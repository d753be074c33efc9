/*
 * Click listener in which kind picks one of three branches, and target and item are cast
 * differently in each branch. Kind 0 hides the keyboard from a view and shows a confirmation sheet
 * built around the fragment's view model. Kind 1 passes the picked item's id to onSelect. Any
 * other kind passes the category id to onCategorySelected.
 */
package app.sdk;

import android.content.Context;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public ItemClickHandler(int kind, Object target, Object item) { this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                // In this branch target is the view and item is the fragment, the reverse of the
                // other branches.
                View cancelButton = (View) target;
                CreatePortfolioProfileRegulatoryPoliticalFragment this$0 =
                        (CreatePortfolioProfileRegulatoryPoliticalFragment) item;
                final int NO_FLAGS = CreatePortfolioProfileRegulatoryPoliticalFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(cancelButton, "cancelButton");
                ViewExtensionsKt.hideKeyboard(cancelButton);
                Context ctx = this$0.requireContext();
                Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
                ConfirmationBottomSheet sheet = DialogFactory.show(ctx, new CloseReference(this$0.getViewModel()));
                // The sheet returned by DialogFactory.show is then shown through lifecycleHelper.
                this$0.lifecycleHelper.show(sheet);
                break;
            }
            case 1: {
                ItemPicker this$0 = (ItemPicker) target;
                PickerItem pickerItem = (PickerItem) item;
                final int TOP = ItemPicker.TOP;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(pickerItem, "$item");
                // Only the item's id is forwarded, not the item itself.
                this$0.onSelect.invoke(pickerItem.id);
                break;
            }
            default: {
                TransactionCategoryPickerFragment this$0 = (TransactionCategoryPickerFragment) target;
                TransactionCategoryPickerItem categoryItem = (TransactionCategoryPickerItem) item;
                final int MAX_COUNTS_DEFAULT = TransactionCategoryPickerFragment.MAX_COUNTS_DEFAULT;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(categoryItem, "$item");
                this$0.onCategorySelected.invoke(categoryItem.categoryId);
                break;
            }
        }
    }
}
