/*
 * Insets provider for one window-insets type, whose current insets and visibility are kept in
 * observable state. updateFrom copies both values from a snapshot when the type matches the mask.
 * The four getters return the stored values and ignore density and layout direction. Equality and
 * hash code depend only on the type.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsPadding implements InsetsProvider {
    public final int type;
    public final String name;
    public final ObservableValue insetsState;
    public final ObservableValue visibleState;

    /**
     * State starts at no insets and visible, and stays so until the first matching update.
     */
    public InsetsPadding(final int type, final String name) {
        this.type = type;
        this.name = name;
        InsetValues none = InsetValues.NONE;
        StatePolicy policy = StatePolicy.INSTANCE;
        this.insetsState = StateFactory.mutableStateOf(none, policy);
        this.visibleState = StateFactory.mutableStateOf(Boolean.TRUE, policy);
    }

    @Override
    public final int getBottom(ScreenDensity density) {
        Intrinsics.checkNotNullParameter(density, "density");
        return currentInsets().bottom;
    }

    @Override
    public final int getTop(ScreenDensity density) {
        Intrinsics.checkNotNullParameter(density, "density");
        return currentInsets().top;
    }

    /**
     * Right and left are returned as stored, with no swap for right-to-left layouts.
     */
    @Override
    public final int getRight(ScreenDensity density, UiDirection layoutDirection) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        return currentInsets().right;
    }

    @Override
    public final int getLeft(ScreenDensity density, UiDirection layoutDirection) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        return currentInsets().left;
    }

    public final InsetValues currentInsets() {
        return (InsetValues) this.insetsState.getValue();
    }

    /**
     * Two instances with the same type are equal even when their names or stored insets differ,
     * which matches hashCode below.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InsetsPadding)) {
            return false;
        }
        final InsetsPadding insetsPadding = (InsetsPadding) object;
        return this.type == insetsPadding.type;
    }

    public final void updateFrom(final InsetsSnapshot windowInsetsCompat, final int typeMask) {
        Intrinsics.checkNotNullParameter(windowInsetsCompat, "windowInsetsCompat");
        final int type = this.type;
        // A zero mask updates every type; otherwise the update applies only when the mask shares a
        // bit with this type. Type 2 updates for mask 6 but not for mask 5.
        if (typeMask == 0 || (typeMask & type) != 0) {
            final InsetsSnapshot.Impl state = windowInsetsCompat.impl;
            final InsetValues insets = state.getInsets(type);
            Intrinsics.checkNotNullParameter(insets, "<set-?>");
            this.insetsState.setValue(insets);
            final boolean visible = state.isVisible(type);
            this.visibleState.setValue(visible);
        }
    }

    @Override
    public final int hashCode() {
        return this.type;
    }

    @Override
    public final String toString() {
        // Produces name(left, top, right, bottom), reading the state once for each value.
        return StringBuilders.appendAndBuild(new StringBuilder().append(name).append('(').append(currentInsets().left).append(", ").append(currentInsets().top).append(", ")
                .append(currentInsets().right).append(", "), currentInsets().bottom, ')');
    }
}
