/*
 * Abstract layout node wrapper that also serves as a measure scope. Subclasses supply
 * alignment-line lookup, attachment, ownership, wrapping links and offset. This class turns
 * alignment values into positioned values, builds measure results, and converts between dp and px
 * using the density. invalidateAlignmentLines notifies either the parent's alignment lines or the
 * node's own, depending on whether the outer measure shares its owner.
 */
package app.sdk;

import java.util.Map;

public abstract class LayoutWrapper extends Placeable implements MeasureScope {
    public boolean primaryFlag;
    public boolean secondaryFlag;

    /**
     * Must return Integer.MIN_VALUE when the line is absent; calculateAlignmentLine relies on that
     * value.
     */
    public abstract int lookupAlignmentLine(AlignmentLine alignmentLine);

    public abstract LayoutWrapper getWrapped();

    public abstract LayoutCoordinates getLayoutNode();

    public abstract boolean isAttached();

    public abstract LayoutTreeNode getOwner();

    public abstract MeasureResult getMeasureResult();

    public abstract LayoutWrapper getWrappedBy();

    public abstract long getOffset();

    // Marks the alignment lines as changed after the position of this measure moved.
    public static void invalidateAlignmentLines(LayoutMeasure layoutMeasure) {
        Intrinsics.checkNotNullParameter(layoutMeasure, "<this>");
        LayoutTreeNode owner;
        // With no outer measure, owner stays null, so the comparison below fails and the current
        // owner's own lines are notified.
        LayoutMeasure layoutModifier = layoutMeasure.outer;
        if (layoutModifier != null) {
            owner = layoutModifier.owner;
        } else {
            owner = null;
        }
        LayoutTreeNode currentOwner = layoutMeasure.owner;
        // When the outer measure has the same owner, the change is reported to the parent's
        // alignment lines. A null parent owner or null lines ends the call with no notification.
        if (Intrinsics.areEqual(owner, currentOwner)) {
            AlignmentLinesOwner parentOwner = currentOwner.getLayoutDelegate().alignmentLinesOwner.getParentAlignmentLinesOwner();
            if (parentOwner != null) {
                AlignmentLines n;
                n = ((LayoutStateDelegate.MeasurePass) parentOwner).alignmentLines;
                if (n != null) {
                    n.onAlignmentsChanged();
                    return;
                }
                return;
            }
            return;
        }
        // Owners differ, so this owner's own alignment lines are told directly.
        currentOwner.getLayoutDelegate().alignmentLinesOwner.alignmentLines.onAlignmentsChanged();
    }

    public abstract void updateNode();

    @Override
    public final int calculateAlignmentLine(AlignmentLine alignmentLine) {
        Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
        // Integer.MIN_VALUE marks an unknown line and is returned as is when the wrapper is
        // detached or the line is absent.
        int i = Integer.MIN_VALUE;
        if (!isAttached()) {
            return Integer.MIN_VALUE;
        }
        int lineValue = lookupAlignmentLine(alignmentLine);
        if (lineValue != Integer.MIN_VALUE) {
            long position = getPosition();
            int zeroOffset = PackedIntPair.ZERO_INT;
            // Adds the low 32 bits of the packed position to the line value; for example, a line
            // at 10 with a low half of 5 gives 15.
            i = lineValue + ((int) (position & 4294967295L));
        }
        return i;
    }

    @Override
    public final MeasureResult layout(int width, int height, Map alignmentLines, Function1 placementBlock) {
        Intrinsics.checkNotNullParameter(alignmentLines, "alignmentLines");
        Intrinsics.checkNotNullParameter(placementBlock, "placementBlock");
        // The result keeps a reference to this wrapper along with the size, alignment lines and
        // placement block.
        return new LayoutMeasureResult(width, height, this, alignmentLines, placementBlock);
    }

    @Override
    public final long toDpSize(long j) {
        return DensityHelper.toDpSize(j, this);
    }

    @Override
    public final float toDp(long j) {
        return DensityHelper.toDp(j, this);
    }

    @Override
    public final long toSize(long j) {
        return DensityHelper.toSize(j, this);
    }

    @Override
    public final int roundToPx(float f) {
        return DensityHelper.roundToPx(f, this);
    }

    @Override
    public final float toPx(float f) {
        // Multiplies by density; for example, density 2 turns 8 dp into 16 px, and pxToDp divides
        // back.
        return getDensity() * f;
    }

    @Override
    public final float pxToDp(float f) {
        return f / getDensity();
    }

    @Override
    public final float intPxToDp(int i) {
        // Converts to float before dividing so fractional dp are kept; for example, 3 px at
        // density 2 gives 1.5.
        return ((float) i) / getDensity();
    }
}
