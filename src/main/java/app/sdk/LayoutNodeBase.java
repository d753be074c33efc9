/*
 * Base for a modifier element that records two things the layout system hands it: the value
 * provided under LocalProviderKeys.KEY when locals update, and the coordinates when it is placed.
 * fold applies the operation to this single element.
 */
package app.sdk;

public abstract class LayoutNodeBase implements LocalValueConsumer, PlacementListener {
    public final ParentHandle defaultValue;
    public ParentHandle localValue;
    public LayoutPosition layoutCoordinates;

    /**
     * defaultValue keeps the handle given here, while localValue starts null and is filled only by
     * onLocalsUpdated.
     */
    public LayoutNodeBase(DefaultParentHandle key) {
        this.defaultValue = key;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return operation.invoke(initial, this);
    }

    @Override
    public final boolean any(Function1 predicate) {
        return SurveyUiColorsHelper.anyMatch(this, predicate);
    }

    @Override
    public final ModifierChain then(ModifierChain other) {
        return MiscUtils.combine(this, other);
    }

    @Override
    public final void onLocalsUpdated(ResultMapper3 scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        // Only the value under this key is taken, and it replaces the earlier one on each update.
        this.localValue = (ParentHandle) scope.map(LocalProviderKeys.KEY);
    }

    @Override
    public final void onPlaced(LayoutMeasure coordinates) {
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        this.layoutCoordinates = coordinates;
    }
}
