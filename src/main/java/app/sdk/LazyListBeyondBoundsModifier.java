/*
 * Lets a lazy list lay out items outside its visible range on request. searchBeyondBounds
 * registers an interval covering the visible items in the shared interval set and widens it one
 * item per step in the requested direction. After each step it forces a remeasure and offers the
 * caller a scope, stopping when the caller returns a non-null result or the list has no more items
 * on that side. isBeyondBoundsItem decides whether a step is still possible, using the same
 * direction mapping, driven by reverseLayout and layoutDirection, as the growth code. On normal
 * return, no interval it added remains in the set.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;

public final class LazyListBeyondBoundsModifier implements LocalProvider, BeyondBoundsLayout {
    /**
     * Intervals added here by searchBeyondBounds are removed again one at a time, as each is
     * replaced.
     */
    public final IntervalSet intervalStore;
    public final LayoutDirection layoutDirection;
    public final boolean reverseLayout;
    public final LazyListState state;

    public LazyListBeyondBoundsModifier(LazyListState lazyListState, IntervalSet intervalSet, boolean z, LayoutDirection layoutDirection) {
        Intrinsics.checkNotNullParameter(lazyListState, "state");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        this.state = lazyListState;
        this.intervalStore = intervalSet;
        this.reverseLayout = z;
        this.layoutDirection = layoutDirection;
    }

    /**
     * True while the interval ends before the last index: with 10 items, end 8 gives true and end
     * 9 gives false.
     */
    public static final boolean isNotLastItem(IntervalSet.Interval interval, LazyListBeyondBoundsModifier lazyListBeyondBoundsModifier) {
        return interval.end < lazyListBeyondBoundsModifier.state.getLayoutInfo().getTotalItemCount() - 1;
    }

    /**
     * A single-element fold: the operation runs once, with the initial value and this modifier.
     */
    @Override
    public final Object fold(Object obj, Function2 function2) {
        Intrinsics.checkNotNullParameter(function2, "operation");
        return function2.invoke(obj, this);
    }

    @Override
    public final boolean any(Function1 function1) {
        return SurveyUiColorsHelper.anyMatch(this, function1);
    }

    @Override
    public final <T> T searchBeyondBounds(int i, Function1<? super BeyondBoundsLayout.Scope, ? extends T> function1) {
        // Holds the current interval, so each scope handed to the caller reads the latest one when
        // it is asked.
        final ObjectRef objectRef = new ObjectRef();
        LazyListState lazyListState = this.state;
        int firstVisibleIndex = lazyListState.scrollPosition.getFirstVisibleItemIndex();
        // last throws NoSuchElementException when no items are visible, so the search needs at
        // least one visible item.
        int lastVisibleIndex = CollectionsKt.last(lazyListState.getLayoutInfo().getVisibleItems()).getIndex();
        IntervalSet intervalSet = this.intervalStore;
        intervalSet.getClass();
        IntervalSet.Interval interval = new IntervalSet.Interval(firstVisibleIndex, lastVisibleIndex);
        MutableVector<IntervalSet.Interval> intervals = intervalSet.intervals;
        intervals.add(interval);
        objectRef.element = interval;
        T t2 = null;
        MutableBoolean mutableBoolean;
        while (true) {
            mutableBoolean = lazyListState.pendingMeasure;
            // The loop ends once the caller has produced a result or the interval can no longer
            // grow. isBeyondBoundsItem also throws for unsupported directions before any growth
            // happens.
            if (t2 != null || !isBeyondBoundsItem((IntervalSet.Interval) objectRef.element, i)) {
                break;
            }
            IntervalSet.Interval interval2 = (IntervalSet.Interval) objectRef.element;
            int start = interval2.start;
            int end = interval2.end;
            // Grow the interval by one item on the side the search direction points to
            if (BeyondBoundsLayout.Direction.hasDirection(i, 1)) {
                start--;
            } else if (BeyondBoundsLayout.Direction.hasDirection(i, 2)) {
                end++;
            } else if (BeyondBoundsLayout.Direction.hasDirection(i, 5)) {
                // Directions 5 and 6 swap sides when reverseLayout is set: direction 6 turns [3,
                // 7] into [3, 8] normally and into [2, 7] when reversed.
                if (this.reverseLayout) {
                    end++;
                } else {
                    start--;
                }
            } else if (BeyondBoundsLayout.Direction.hasDirection(i, 6)) {
                if (this.reverseLayout) {
                    start--;
                } else {
                    end++;
                }
            } else if (BeyondBoundsLayout.Direction.hasDirection(i, 3)) {
                // Directions 3 and 4 also depend on layoutDirection: ordinals 0 and 1 choose
                // opposite sides, and reverseLayout flips that choice again.
                int ordinal = this.layoutDirection.ordinal();
                if (ordinal == 0) {
                    if (this.reverseLayout) {
                        end++;
                    } else {
                        start--;
                    }
                } else if (ordinal == 1) {
                    if (this.reverseLayout) {
                        start--;
                    } else {
                        end++;
                    }
                }
            } else if (BeyondBoundsLayout.Direction.hasDirection(i, 4)) {
                int ordinal2 = this.layoutDirection.ordinal();
                if (ordinal2 == 0) {
                    if (this.reverseLayout) {
                        start--;
                    } else {
                        end++;
                    }
                } else if (ordinal2 == 1) {
                    if (this.reverseLayout) {
                        end++;
                    } else {
                        start--;
                    }
                }
            } else {
                throw new IllegalStateException("Lazy list does not support beyond bounds layout for the specified direction".toString());
            }
            IntervalSet.Interval interval3 = new IntervalSet.Interval(start, end);
            // The widened interval is added before the old one is removed, so the current range
            // stays covered in the set between the two calls.
            intervals.add(interval3);
            IntervalSet.Interval interval4 = (IntervalSet.Interval) objectRef.element;
            Intrinsics.checkNotNullParameter(interval4, "interval");
            intervals.remove(interval4);
            objectRef.element = interval3;
            // The remeasurement held by pendingMeasure is read fresh on each pass and forced
            // before the caller's block runs; a null value skips the remeasure.
            Remeasurement remeasurement = (Remeasurement) mutableBoolean.getValue();
            if (remeasurement != null) {
                remeasurement.forceRemeasure();
            }
            // canScrollBeyond tells the caller whether another step is possible from the current
            // interval, using the same rule as the loop.
            t2 = function1.invoke(new BeyondBoundsLayout.Scope() {
                @Override
                public final boolean canScrollBeyond() {
                    IntervalSet.Interval interval5 = (IntervalSet.Interval) objectRef.element;
                    return LazyListBeyondBoundsModifier.this.isBeyondBoundsItem(interval5, i);
                }
            });
        }
        // After the loop, the last interval is removed and a remeasure is forced once more. t2
        // stays null if the block never returned a value or no step was possible.
        IntervalSet.Interval interval5 = (IntervalSet.Interval) objectRef.element;
        Intrinsics.checkNotNullParameter(interval5, "interval");
        intervals.remove(interval5);
        Remeasurement remeasurement2 = (Remeasurement) mutableBoolean.getValue();
        if (remeasurement2 != null) {
            remeasurement2.forceRemeasure();
        }
        return t2;
    }

    /**
     * Returns whether the interval can still grow on the side that searchBeyondBounds would grow
     * it: a start-side step needs start > 0, and an end-side step needs isNotLastItem.
     */
    public final boolean isBeyondBoundsItem(IntervalSet.Interval interval, int i) {
        if (BeyondBoundsLayout.Direction.hasDirection(i, 1)) {
            // For example, direction 1 with the interval [0, 4] returns false, so the search loop
            // exits without taking a step.
            if (interval.start > 0) {
                return true;
            }
            return false;
        } else if (BeyondBoundsLayout.Direction.hasDirection(i, 2)) {
            return isNotLastItem(interval, this);
        } else {
            if (BeyondBoundsLayout.Direction.hasDirection(i, 5)) {
                if (this.reverseLayout) {
                    return isNotLastItem(interval, this);
                }
                if (interval.start > 0) {
                    return true;
                }
                return false;
            } else if (BeyondBoundsLayout.Direction.hasDirection(i, 6)) {
                if (!this.reverseLayout) {
                    return isNotLastItem(interval, this);
                }
                if (interval.start > 0) {
                    return true;
                }
                return false;
            } else if (BeyondBoundsLayout.Direction.hasDirection(i, 3)) {
                int ordinal = this.layoutDirection.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        if (!this.reverseLayout) {
                            return isNotLastItem(interval, this);
                        }
                        if (interval.start > 0) {
                            return true;
                        }
                        return false;
                    }
                    // Layout direction ordinals other than 0 and 1 throw here, which also stops
                    // searchBeyondBounds before it grows the interval.
                    throw new NoWhenBranchMatchedException();
                } else if (this.reverseLayout) {
                    return isNotLastItem(interval, this);
                } else {
                    if (interval.start > 0) {
                        return true;
                    }
                    return false;
                }
            } else if (BeyondBoundsLayout.Direction.hasDirection(i, 4)) {
                int ordinal2 = this.layoutDirection.ordinal();
                if (ordinal2 != 0) {
                    if (ordinal2 == 1) {
                        if (this.reverseLayout) {
                            return isNotLastItem(interval, this);
                        }
                        if (interval.start > 0) {
                            return true;
                        }
                        return false;
                    }
                    throw new NoWhenBranchMatchedException();
                } else if (!this.reverseLayout) {
                    return isNotLastItem(interval, this);
                } else {
                    if (interval.start > 0) {
                        return true;
                    }
                    return false;
                }
            } else {
                // Any other direction value throws IllegalStateException.
                throw new IllegalStateException("Lazy list does not support beyond bounds layout for the specified direction".toString());
            }
        }
    }

    @Override
    public final ModifierChain then(ModifierChain modifierChain) {
        return MiscUtils.combine(this, modifierChain);
    }

    /**
     * Provides itself under BeyondBoundsLayoutKey, so a lookup of that key yields this modifier.
     */
    @Override
    public final ValueHolder<BeyondBoundsLayout> getKey() {
        return BeyondBoundsLayoutKey.INSTANCE;
    }

    @Override
    public final Object getValue() {
        return this;
    }
}
