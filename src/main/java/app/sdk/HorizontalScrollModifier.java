/*
 * Layout modifier for horizontally scrolling text content. measure lets overflowing content be
 * measured at its full width, reports a width no wider than the incoming maximum, and hands
 * placement to HorizontalScrollModifier$PlaceContent, which shifts the content by the shared
 * scroll offset. Intrinsic sizes delegate to StringUtils2, and modifier chaining delegates to
 * SurveyUiColorsHelper and ModifierChaining. Equality and hashing cover all four fields, so a
 * change in cursor, text, scroll state or provider yields an unequal modifier.
 */
package app.sdk;

public final class HorizontalScrollModifier implements MeasureModifier {

    /**
     * Scroll state shared with the placement step, which updates it from the cursor rectangle on
     * every layout pass.
     */
    public final ScrollOffsetState scrollerPosition;
    public final int cursorOffset;
    public final TextTransform transformedText;
    /**
     * Called during placement rather than measurement, and may yield null when no text layout is
     * available.
     */
    public final Function0<TextLayoutHolder> textLayoutResultProvider;

    public HorizontalScrollModifier(ScrollOffsetState scrollerState, int i, TextTransform text, TextLayoutResultLambda provider) {
        scrollerPosition = scrollerState;
        cursorOffset = i;
        transformedText = text;
        textLayoutResultProvider = provider;
    }

    @Override
    public final MeasureOutcome measure(MeasureContext scope, MeasurableItem measurable, long j) {
        Intrinsics.checkNotNullParameter(scope, "$this$measure");
        long startConstraints = j;
        // When the content's max intrinsic width at the max height reaches the allowed width, the
        // constraints are copied with Integer.MAX_VALUE as a width bound so the content is
        // measured at its full width instead of being squeezed into the viewport.
        if (measurable.maxIntrinsicWidth(ConstraintsHelper.maxHeight(startConstraints)) >= ConstraintsHelper.maxWidth(startConstraints)) {
            startConstraints = ConstraintsHelper.copy(startConstraints, 0, Integer.MAX_VALUE, 0, 0, 13);
        }
        MeasuredItem placeable = measurable.measure(startConstraints);
        // Clamped against the original constraints j, not the relaxed ones. Example: max width 200
        // with content measured at 500 reports 200, and 200 is also passed on as the viewport
        // width.
        int min = Math.min(placeable.width, ConstraintsHelper.maxWidth(j));
        int height = placeable.height;
        return scope.layout(min, height, AlignmentLines.NONE, new HorizontalScrollModifier$PlaceContent(scope, this, placeable, min));
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable IntrinsicMeasurable, int i) {
        return StringUtils2.maxIntrinsicWidth(this, intrinsicMeasureScope, IntrinsicMeasurable, i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable IntrinsicMeasurable, int i) {
        return StringUtils2.minIntrinsicHeight(this, intrinsicMeasureScope, IntrinsicMeasurable, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable IntrinsicMeasurable, int i) {
        return StringUtils2.minIntrinsicWidth(this, intrinsicMeasureScope, IntrinsicMeasurable, i);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // Applies the operation to this single modifier only; there is no inner element to fold
        // over.
        return operation.invoke(initial, this);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable IntrinsicMeasurable, int i) {
        return StringUtils2.maxIntrinsicHeight(this, intrinsicMeasureScope, IntrinsicMeasurable, i);
    }

    @Override
    public final boolean all(Function1 function1) {
        return SurveyUiColorsHelper.all(this, function1);
    }

    @Override
    public final ModifierChain then(ModifierChain other) {
        return ModifierChaining.then(this, other);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HorizontalScrollModifier)) {
            return false;
        }
        HorizontalScrollModifier modifier = (HorizontalScrollModifier) other;
        // All four fields must match; the provider is compared with equals, so two separately
        // created provider objects make otherwise identical modifiers unequal unless the provider
        // defines equality.
        if (Intrinsics.areEqual(this.scrollerPosition, modifier.scrollerPosition) && this.cursorOffset == modifier.cursorOffset && Intrinsics.areEqual(this.transformedText, modifier.transformedText) && Intrinsics.areEqual(this.textLayoutResultProvider, modifier.textLayoutResultProvider)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equivalent to ((scrollerPosition*31 + cursorOffset)*31 + transformedText)*31 +
        // textLayoutResultProvider, combining the same fields that equals compares.
        return this.textLayoutResultProvider.hashCode() + ((this.transformedText.hashCode() + (((this.scrollerPosition.hashCode() * 31) + this.cursorOffset) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "HorizontalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ')';
    }
}
