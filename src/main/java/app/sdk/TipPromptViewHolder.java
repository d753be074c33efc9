/*
 * Wraps a TipPromptView as a RecyclerView row and wires the two given callbacks to its positive
 * and negative buttons, once, when the holder is built, so the callbacks come from whoever creates
 * it.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.prompt.widget.TipPromptView;

public final class TipPromptViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final TipPromptView tipPromptView;

    public TipPromptViewHolder(TipPromptView tipPromptView, Function0 onPositiveButtonClickedListener, Function0 onNegativeButtonClickedListener) {
        super(tipPromptView);
        this.tipPromptView = tipPromptView;
        tipPromptView.setOnPositiveButtonClickedListener(onPositiveButtonClickedListener);
        tipPromptView.setOnNegativeButtonClickedListener(onNegativeButtonClickedListener);
    }
}
