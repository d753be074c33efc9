/*
 * Applies tree edits to UiNode instances: insert, move and remove act on the node the base class
 * tracks as current, while clear empties the root. prepareInsert only null-checks, so attachment
 * happens in insert.
 */
package app.sdk;

import androidx.compose.ui.node.Owner;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutNodeApplier extends BaseApplier {
    public LayoutNodeApplier(UiNode root) {
        super(root);
        Intrinsics.checkNotNullParameter(root, "root");
    }

    @Override
    public final void prepareInsert(int i, Object obj) {
        Intrinsics.checkNotNullParameter((UiNode) obj, "instance");
    }

    @Override
    public final void onChangesEnd() {
        Owner owner = ((UiNode) this.root).owner;
        if (owner != null) {
            // After a batch of changes the root's owner gets a p call, which is skipped while the
            // root has no owner.
            owner.p();
        }
    }

    @Override
    public final void insert(int i, Object obj) {
        UiNode uiNode = (UiNode) obj;
        Intrinsics.checkNotNullParameter(uiNode, "instance");
        ((UiNode) this.current).insertChild(i, uiNode);
    }

    @Override
    public final void clear() {
        ((UiNode) this.root).removeAllChildren();
    }

    @Override
    public final void move(int i, int i2, int i3) {
        ((UiNode) this.current).moveChildren(i, i2, i3);
    }

    @Override
    public final void remove(int i, int i2) {
        ((UiNode) this.current).removeChildren(i, i2);
    }

    /**
     * This constructor skips the null check that the UiNode constructor performs.
     */
    public LayoutNodeApplier(Object obj) {
        super(obj);
    }
}
