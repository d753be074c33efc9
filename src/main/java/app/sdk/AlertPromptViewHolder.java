/*
 * Holds an AlertPromptView for a RecyclerView and wires its positive and negative buttons to the
 * two callbacks given at construction.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.prompt.widget.AlertPromptView;

public final class AlertPromptViewHolder extends RecyclerView.ViewHolder {
    public final AlertPromptView promptView;
    /**
     * Set to 0 in the static initializer; nothing else writes it.
     */
    public static final int VIEW_TYPE;

    public AlertPromptViewHolder(AlertPromptView promptView, Function0 onPositiveClicked, Function0 onNegativeClicked) {
        super(promptView);
        this.promptView = promptView;
        // The listeners are set only here, so a holder reused for another item keeps the same two
        // callbacks.
        promptView.setOnPositiveButtonClickedListener(onPositiveClicked);
        promptView.setOnNegativeButtonClickedListener(onNegativeClicked);
    }

    // Always fails; not meant to be called.
    public AlertPromptViewHolder() {
        super(null);
        throw null;
    }

    static {
        VIEW_TYPE = 0;
    }
}
