/*
 * A layout node that measures, places and draws by handing its wrapped inner node to a
 * MeasurePolicy, and supplies one of two lookahead delegates for the lookahead pass. Normal
 * measuring runs the policy against wrapped, and PassthroughMeasure runs it against wrapped's
 * lookahead delegate. ScopedMeasureDelegate, used when the policy is also a TimeSeekable, skips
 * the policy, measures the inner delegate directly and passes the size it gets to seekTo.
 * createLookaheadDelegate and onLayoutModifierNodeChanged both choose the delegate by the
 * modifierNode field, so they stay in step. Alignment lines computed during lookahead are cached
 * on the delegate, and the outer calculateAlignmentLine reads them back.
 */
package app.sdk;

import java.util.Map;

public final class MeasurePolicyNode extends LayoutMeasure {

    /**
     * Dereferenced without a null check by measure, the intrinsic methods and getTail, so it must
     * be set before any of them run.
     */
    public MeasurePolicy measurePolicy;
    /**
     * Non-null only while onLayoutModifierNodeChanged has found the policy to be a qualifying
     * TimeSeekable; it selects ScopedMeasureDelegate over PassthroughMeasure.
     */
    public TimeSeekable modifierNode;

    /**
     * Shared by every instance and configured once in the static block below; used only to draw
     * layout-bounds borders.
     */
    public static final Paint layoutBoundsPaint;

    /**
     * A lookahead delegate that does not call the policy. It measures the inner lookahead delegate
     * with the same constraints, reports that size to the modifier, and adopts the inner size as
     * its own.
     */
    public final class ScopedMeasureDelegate extends LookaheadDelegate {

        public final TimeSeekable modifier;
        /**
         * A single PlacementResult is created per delegate and reused on every measure.
         */
        public final PlacementResult placementResult;

        // Places the wrapped lookahead delegate at the origin and reports its size.
        public final class PlacementResult implements MeasureResult {
            @Override
            public final Map<AlignmentLine, Integer> getAlignmentLines() {
                // No alignment lines are reported by this result.
                return EmptyMap.INSTANCE;
            }

            @Override
            public final int getHeight() {
                // The size is read from the inner delegate each time rather than stored, so it
                // always reflects the inner delegate's latest measure.
                final LayoutMeasure wrapped = MeasurePolicyNode.this.wrapped;
                Intrinsics.checkNotNull(wrapped);
                final LookaheadDelegate delegate = wrapped.lookaheadDelegate;
                Intrinsics.checkNotNull(delegate);
                return delegate.getMeasureResult().getHeight();
            }

            @Override
            public final int getWidth() {
                final LayoutMeasure wrapped = MeasurePolicyNode.this.wrapped;
                Intrinsics.checkNotNull(wrapped);
                final LookaheadDelegate delegate = wrapped.lookaheadDelegate;
                Intrinsics.checkNotNull(delegate);
                return delegate.getMeasureResult().getWidth();
            }

            @Override
            public final void placeChildren() {
                final Placeable.PlacementScope.Shared shared = Placeable.PlacementScope.SHARED;
                final LayoutMeasure wrapped = MeasurePolicyNode.this.wrapped;
                Intrinsics.checkNotNull(wrapped);
                final LookaheadDelegate delegate = wrapped.lookaheadDelegate;
                Intrinsics.checkNotNull(delegate);
                // The inner delegate is placed at the origin with no offset, so it sits exactly
                // where this delegate is placed.
                Placeable.PlacementScope.place(shared, delegate, 0, 0);
            }
        }

        public ScopedMeasureDelegate(final LookaheadScope scope, final TimeSeekable modifier) {
            super(MeasurePolicyNode.this, scope);
            Intrinsics.checkNotNullParameter(scope, "scope");
            this.modifier = modifier;
            this.placementResult = new PlacementResult();
        }

        @Override
        public final int calculateAlignmentLine(final AlignmentLine alignmentLine) {
            Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
            // The computed value is stored in cachedAlignmentLines, which is where the outer
            // node's calculateAlignmentLine looks when a lookahead delegate exists.
            final int value = FragmentExtensions.computeAlignmentLine(this, alignmentLine);
            this.cachedAlignmentLines.put(alignmentLine, value);
            return value;
        }

        @Override
        public final Placeable measure(final long n) {
            this.setMeasurementConstraints(n);
            final LayoutMeasure wrapped = MeasurePolicyNode.this.wrapped;
            Intrinsics.checkNotNull(wrapped);
            final LookaheadDelegate delegate = wrapped.lookaheadDelegate;
            Intrinsics.checkNotNull(delegate);
            delegate.measure(n);
            // The inner width and height are packed into one long for seekTo. Example: an inner
            // result of 200 by 80 leads to seekTo(packIntPair(200, 80)).
            this.modifier.seekTo(GeometryUtils.packIntPair(delegate.getMeasureResult().getWidth(), delegate.getMeasureResult().getHeight()));
            // Using placementResult makes this delegate's size equal to the inner delegate's size.
            LookaheadDelegate.applyMeasureResult(this, this.placementResult);
            return this;
        }
    }

    static {
        (layoutBoundsPaint = PaintFactory.createDefaultPaint()).setColor(ColorUtils.layoutBoundsColor);
        MeasurePolicyNode.layoutBoundsPaint.setStrokeWidth(1.0f);
        MeasurePolicyNode.layoutBoundsPaint.setStyle(1);
    }

    public MeasurePolicyNode(final LayoutConstraints layoutConstraints) {
        super(layoutConstraints);
    }

    @Override
    public final int minIntrinsicWidth(final int n) {
        final MeasurePolicy measurePolicy = this.measurePolicy;
        final LayoutMeasure wrapped = this.wrapped;
        Intrinsics.checkNotNull(wrapped);
        return measurePolicy.minIntrinsicWidth(this, wrapped, n);
    }

    @Override
    public final void placeAt(final long position, final float zIndex, final Function1<? super LayerScope, Unit> layerBlock) {
        super.placeAt(position, zIndex, layerBlock);
        // A shallow placement only records the position; children are not placed and onPlaced is
        // not called.
        if (this.shallowPlacing) {
            return;
        }
        this.onPlaced();
        final Placeable.PlacementScope.Shared shared = Placeable.PlacementScope.SHARED;
        // The upper 32 bits of measuredSize hold the width. Example: a size whose upper half holds
        // 300 gives width 300.
        final int width = (int)(this.measuredSize >> 32);
        final LayoutDirection layoutDirection = this.node.layoutDirection;
        final PlacementCoordinates previousCoordinates = Placeable.PlacementScope.coordinates;
        final int previousWidth = Placeable.PlacementScope.parentWidth;
        final LayoutDirection previousDirection = Placeable.PlacementScope.parentLayoutDirection;
        // The shared placement state is saved, then overridden with this node's width and
        // direction while its children are placed, then restored. Without the restore, siblings
        // placed afterwards by the parent would see this node's values.
        Placeable.PlacementScope.parentWidth = width;
        Placeable.PlacementScope.parentLayoutDirection = layoutDirection;
        final boolean placingForAlignment = Placeable.PlacementScope.Shared.configureForPlacingForAlignment(shared, this);
        this.getMeasureResult().placeChildren();
        // The flag returned by the configure call is kept on this node after the children are
        // placed.
        this.placingForAlignment = placingForAlignment;
        Placeable.PlacementScope.parentWidth = previousWidth;
        Placeable.PlacementScope.parentLayoutDirection = previousDirection;
        Placeable.PlacementScope.coordinates = previousCoordinates;
    }

    @Override
    public final int maxIntrinsicWidth(final int n) {
        final MeasurePolicy measurePolicy = this.measurePolicy;
        final LayoutMeasure wrapped = this.wrapped;
        Intrinsics.checkNotNull(wrapped);
        return measurePolicy.maxIntrinsicWidth(this, wrapped, n);
    }

    @Override
    public final int calculateAlignmentLine(final AlignmentLine alignmentLine) {
        Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
        final LookaheadDelegate delegate = this.lookaheadDelegate;
        int value;
        // When a lookahead delegate exists, only its cache is consulted, and Integer.MIN_VALUE is
        // returned for a line it has not cached. Without one, the line is computed now.
        if (delegate != null) {
            final Integer n = (Integer)delegate.cachedAlignmentLines.get(alignmentLine);
            if (n != null) {
                value = n;
            }
            else {
                value = Integer.MIN_VALUE;
            }
        }
        else {
            value = FragmentExtensions.computeAlignmentLine(this, alignmentLine);
        }
        return value;
    }

    @Override
    public final Placeable measure(final long n) {
        this.setMeasurementConstraints(n);
        final MeasurePolicy measurePolicy = this.measurePolicy;
        final LayoutMeasure wrapped = this.wrapped;
        Intrinsics.checkNotNull(wrapped);
        // The policy measures the wrapped node under the same constraints, and its result becomes
        // this node's result.
        this.setMeasureResult(measurePolicy.measure(this, wrapped, n));
        final DrawLayer layer = this.layer;
        // An attached draw layer is resized to the new measured size before onMeasured runs.
        if (layer != null) {
            layer.resize(this.measuredSize);
        }
        this.onMeasured();
        return this;
    }

    @Override
    public final LookaheadDelegate createLookaheadDelegate(final LookaheadScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        final TimeSeekable modifierNode = this.modifierNode;
        // Mirrors the choice in onLayoutModifierNodeChanged, so a delegate created here matches
        // one swapped in there.
        if (modifierNode != null) {
            return new ScopedMeasureDelegate(scope, modifierNode);
        }
        return new PassthroughMeasure(scope);
    }

    @Override
    public final Modifier.Node getTail() {
        // The tail is the policy's own modifier node, not a node held by this class.
        return this.measurePolicy.getNode();
    }

    @Override
    public final int minIntrinsicHeight(final int n) {
        final MeasurePolicy measurePolicy = this.measurePolicy;
        final LayoutMeasure wrapped = this.wrapped;
        Intrinsics.checkNotNull(wrapped);
        return measurePolicy.minIntrinsicHeight(this, wrapped, n);
    }

    @Override
    public final void onLayoutModifierNodeChanged() {
        super.onLayoutModifierNodeChanged();
        final MeasurePolicy measurePolicy = this.measurePolicy;
        // Both conditions are required: bit 0x400 in the node's kindSet and the policy being a
        // TimeSeekable. An existing lookahead delegate is replaced but keeps its scope; if none
        // exists, nothing is created until createLookaheadDelegate is called.
        if ((measurePolicy.getNode().kindSet & 0x400) != 0x0 && measurePolicy instanceof TimeSeekable) {
            final TimeSeekable modifierNode = (TimeSeekable)measurePolicy;
            this.modifierNode = modifierNode;
            final LookaheadDelegate delegate = this.lookaheadDelegate;
            if (delegate != null) {
                this.lookaheadDelegate = new ScopedMeasureDelegate(delegate.scope, modifierNode);
            }
            return;
        }
        // Otherwise the stored modifier is cleared and any existing delegate becomes a
        // PassthroughMeasure with the same scope.
        this.modifierNode = null;
        final LookaheadDelegate delegate2 = this.lookaheadDelegate;
        if (delegate2 != null) {
            this.lookaheadDelegate = new PassthroughMeasure(delegate2.scope);
        }
    }

    @Override
    public final void performDraw(final Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        final LayoutMeasure wrapped = this.wrapped;
        Intrinsics.checkNotNull(wrapped);
        // The wrapped content is drawn first, so the layout-bounds border ends up on top of it.
        wrapped.draw(canvas);
        if (ApiHelpers.requireOwner(this.node).getShowLayoutBounds()) {
            this.drawBorder(canvas, MeasurePolicyNode.layoutBoundsPaint);
        }
    }

    @Override
    public final int maxIntrinsicHeight(final int n) {
        final MeasurePolicy measurePolicy = this.measurePolicy;
        final LayoutMeasure wrapped = this.wrapped;
        Intrinsics.checkNotNull(wrapped);
        return measurePolicy.maxIntrinsicHeight(this, wrapped, n);
    }

    /**
     * A lookahead delegate that runs the same policy as the outer node, but against wrapped's
     * lookahead delegate instead of wrapped itself. Both wrapped and its delegate must be non-null
     * for every call.
     */
    public final class PassthroughMeasure extends LookaheadDelegate {
        public PassthroughMeasure(final LookaheadScope scope) {
            super(MeasurePolicyNode.this, scope);
            Intrinsics.checkNotNullParameter(scope, "scope");
        }

        @Override
        public final int minIntrinsicWidth(final int n) {
            final MeasurePolicyNode measurePolicyNode = MeasurePolicyNode.this;
            final MeasurePolicy measurePolicy = measurePolicyNode.measurePolicy;
            final LayoutMeasure wrapped = measurePolicyNode.wrapped;
            Intrinsics.checkNotNull(wrapped);
            final LookaheadDelegate delegate = wrapped.lookaheadDelegate;
            Intrinsics.checkNotNull(delegate);
            return measurePolicy.minIntrinsicWidth(this, delegate, n);
        }

        @Override
        public final int maxIntrinsicWidth(final int n) {
            final MeasurePolicyNode measurePolicyNode = MeasurePolicyNode.this;
            final MeasurePolicy measurePolicy = measurePolicyNode.measurePolicy;
            final LayoutMeasure wrapped = measurePolicyNode.wrapped;
            Intrinsics.checkNotNull(wrapped);
            final LookaheadDelegate delegate = wrapped.lookaheadDelegate;
            Intrinsics.checkNotNull(delegate);
            return measurePolicy.maxIntrinsicWidth(this, delegate, n);
        }

        @Override
        public final int calculateAlignmentLine(final AlignmentLine alignmentLine) {
            Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
            final int value = FragmentExtensions.computeAlignmentLine(this, alignmentLine);
            // The value is cached for the outer node's calculateAlignmentLine, as in
            // ScopedMeasureDelegate.
            this.cachedAlignmentLines.put(alignmentLine, value);
            return value;
        }

        @Override
        public final Placeable measure(final long n) {
            this.setMeasurementConstraints(n);
            final MeasurePolicyNode measurePolicyNode = MeasurePolicyNode.this;
            final MeasurePolicy measurePolicy = measurePolicyNode.measurePolicy;
            final LayoutMeasure wrapped = measurePolicyNode.wrapped;
            Intrinsics.checkNotNull(wrapped);
            final LookaheadDelegate delegate = wrapped.lookaheadDelegate;
            Intrinsics.checkNotNull(delegate);
            // The policy's result is applied directly to this delegate; no draw-layer resize or
            // onMeasured step happens in lookahead.
            LookaheadDelegate.applyMeasureResult(this, measurePolicy.measure(this, delegate, n));
            return this;
        }

        @Override
        public final int minIntrinsicHeight(final int n) {
            final MeasurePolicyNode measurePolicyNode = MeasurePolicyNode.this;
            final MeasurePolicy measurePolicy = measurePolicyNode.measurePolicy;
            final LayoutMeasure wrapped = measurePolicyNode.wrapped;
            Intrinsics.checkNotNull(wrapped);
            final LookaheadDelegate delegate = wrapped.lookaheadDelegate;
            Intrinsics.checkNotNull(delegate);
            return measurePolicy.minIntrinsicHeight(this, delegate, n);
        }

        @Override
        public final int maxIntrinsicHeight(final int n) {
            final MeasurePolicyNode measurePolicyNode = MeasurePolicyNode.this;
            final MeasurePolicy measurePolicy = measurePolicyNode.measurePolicy;
            final LayoutMeasure wrapped = measurePolicyNode.wrapped;
            Intrinsics.checkNotNull(wrapped);
            final LookaheadDelegate delegate = wrapped.lookaheadDelegate;
            Intrinsics.checkNotNull(delegate);
            return measurePolicy.maxIntrinsicHeight(this, delegate, n);
        }
    }
}
