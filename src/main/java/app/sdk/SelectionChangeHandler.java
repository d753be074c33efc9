/*
 * Handles a request to set the selection to a start and end offset. The third argument says
 * whether the offsets are already in original text coordinates; when it is false, both are first
 * mapped back through the offset mapping. When the handler is enabled and the range differs from
 * the current selection, in-bounds offsets update the view state and send a new TextValue with the
 * same text through onValueChange. Out-of-bounds offsets only reset the toolbar and handle state.
 * The method returns true only when a new value was sent.
 */
package app.sdk;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class SelectionChangeHandler extends Lambda implements Function3 {
    public final boolean $enabled;
    public final OffsetMapping $offsetMapping;
    public final TextValue $value;
    public final Refresher $viewState;
    public final ResultHolder $visualTransformation;

    public SelectionChangeHandler(OffsetMapping offsetMapping, boolean z, TextValue value, Refresher refresher, ResultHolder resultHolder) {
        super(3);
        this.$offsetMapping = offsetMapping;
        this.$enabled = z;
        this.$value = value;
        this.$viewState = refresher;
        this.$visualTransformation = resultHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int startOffset = ((Number) obj).intValue();
        int endOffset = ((Number) obj2).intValue();
        boolean z = (Boolean) obj3;
        OffsetMapping offsetMapping = this.$offsetMapping;
        if (!z) {
            startOffset = offsetMapping.transformedToOriginal(startOffset);
        }
        if (!z) {
            endOffset = offsetMapping.transformedToOriginal(endOffset);
        }
        boolean success = false;
        if (this.$enabled) {
            TextValue current = this.$value;
            long currentSelection = current.selection;
            int sentinel = PackedRange.SENTINEL;
            // The current selection is packed into one long, with the start in the high 32 bits
            // and the end in the low 32. For example, start 3 and end 7 are stored as (3 << 32) |
            // 7.
            boolean selectionChanged = startOffset != (int) (currentSelection >> 32) || endOffset != (int) (currentSelection & 4294967295L);
            if (selectionChanged) {
                HandleState newSelectionHandleDirection = HandleState.None;
                // Both offsets must lie within 0 and the text length inclusive; a reversed range
                // such as (7, 3) passes because min and max are used.
                if (Math.min(startOffset, endOffset) >= 0 && Math.max(startOffset, endOffset) <= current.text.text.length()) {
                    // Selection mode starts only for a non-empty range whose offsets were mapped
                    // from transformed coordinates; every other in-bounds case hides the floating
                    // toolbar and sets the handle state to None.
                    if (!z && (startOffset != endOffset)) {
                        this.$viewState.enterSelectionMode();
                    } else {
                        ResultHolder holder = this.$viewState.state;
                        if (holder != null) {
                            holder.showFloatingToolbar = false;
                        }
                        this.$viewState.setHandleState(newSelectionHandleDirection);
                    }
                    AnnotatedText text = current.text;
                    long newSelection = TextRangeFactory.create(startOffset, endOffset);

                    TextValue newState = new TextValue(text, newSelection, null);
                    this.$visualTransformation.onValueChange.invoke(newState);
                    success = true;
                } else {
                    ResultHolder holder = this.$viewState.state;
                    if (holder != null) {
                        holder.showFloatingToolbar = false;
                    }
                    this.$viewState.setHandleState(newSelectionHandleDirection);
                }
            }
        }
        return success;
    }
}
