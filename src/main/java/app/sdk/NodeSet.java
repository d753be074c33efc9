/*
 * Set of ci6 nodes held in a y5b that is ordered by an rs2 comparator. add and remove require
 * node.R() to be true and throw IllegalStateException otherwise, while contains and toString do no
 * check.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class NodeSet {

    public final y5b<ci6> set;

    public NodeSet() {
        yj9.n(kn6.NONE, ss2.d);
        rs2 comparator = new rs2();
        this.set = new y5b<>(comparator);
    }

    public final void add(ci6 node) {
        Intrinsics.checkNotNullParameter(node, "node");
        // Throws before the set is touched, so a failing node is never stored.
        if (!node.R()) {
            throw new IllegalStateException("Check failed.".toString());
        }
        this.set.add(node);
    }

    public final boolean contains(ci6 node) {
        Intrinsics.checkNotNullParameter(node, "node");
        return this.set.contains(node);
    }

    public final boolean remove(ci6 node) {
        Intrinsics.checkNotNullParameter(node, "node");
        // Removal requires the same condition as adding, so a node that no longer passes R()
        // cannot be removed through this method.
        if (!node.R()) {
            throw new IllegalStateException("Check failed.".toString());
        }
        // Returns false when the node was not in the set.
        return this.set.remove(node);
    }

    @Override
    public final String toString() {
        String string = this.set.toString();
        Intrinsics.checkNotNullExpressionValue(string, "set.toString()");
        return string;
    }
}
