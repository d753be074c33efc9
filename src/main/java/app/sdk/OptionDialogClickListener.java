/*
 * On a click, opens a single-choice dialog listing the option's labels, with the option's selected
 * index checked. The item listener and the dismiss listener get the same ChoiceResult instance,
 * and only the dismiss listener holds the label to update.
 */
package app.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class OptionDialogClickListener implements View.OnClickListener {
    public final OptionsFragment fragment;
    public final OptionsModel.OptionItems option;
    public final TextView label;

    public OptionDialogClickListener(OptionsFragment fragment, OptionsModel.OptionItems option, TextView label) {
        this.fragment = fragment;
        this.option = option;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        // A new result object is made for each click, so nothing from an earlier dialog carries
        // over.
        ChoiceResult selectResult = new ChoiceResult<>();

        // requireContext throws when the fragment is not attached, so a click must arrive while it
        // is.
        Context uiContext = this.fragment.requireContext();
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(uiContext, 0)
            .prepare();

        SelectionUpdater dismissListener = new SelectionUpdater(selectResult, this.label);
        dialogBuilder = dialogBuilder.setOnDismissListener(dismissListener);

        dialogBuilder = dialogBuilder.style(new DialogStyler());

        OptionsModel.OptionItems items = this.option;
        CharSequence[] itemNames = (CharSequence[]) items.labels;
        ChoiceSelectionListener itemClickListener = new ChoiceSelectionListener(selectResult, items);

        dialogBuilder.setSingleChoiceItems(itemNames, items.selectedIndex, itemClickListener).show();
    }
}
