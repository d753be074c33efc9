/*
 * Forwards each position change to the owner's position tracker, passing the left and top of the
 * event's bounds as the new position.
 */
package app.sdk;

public final class PositionUpdateListener implements PositionListener {
    public final DestroyableView $owner;

    public PositionUpdateListener(DestroyableView destroyableView) {
        this.$owner = destroyableView;
    }

    @Override
    public final void onPositionChanged(PositionEvent position) {
        this.$owner.getPositionTracker().setPosition(position.bounds.left, position.bounds.top);
    }
}
