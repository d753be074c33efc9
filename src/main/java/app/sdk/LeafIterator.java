/*
 * Walks the leaves of a rope of byte strings left to right, keeping a stack of rope nodes whose
 * right subtrees are still to visit. The constructor descends the left edge to the first leaf;
 * each next call returns the pending leaf and looks ahead to the following non-empty one, so
 * hasNext only checks for a lookahead leaf.
 */
package app.sdk;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LeafIterator implements Iterator<LeafBytes> {
    public LeafBytes next;
    public final ArrayDeque<RopeNode> breadCrumbs;

    public LeafIterator(ByteString byteString) {
        // Any non-rope input is treated as a single leaf with no stack, so it is returned once; it
        // must be a LeafBytes or the cast fails.
        if (!(byteString instanceof RopeNode)) {
            this.breadCrumbs = null;
            this.next = (LeafBytes) byteString;
            return;
        }
        RopeNode rope = (RopeNode) byteString;
        ArrayDeque<RopeNode> arrayDeque = new ArrayDeque<>(rope.depth);
        this.breadCrumbs = arrayDeque;
        arrayDeque.push(rope);
        ByteString left = rope.left;
        while (left instanceof RopeNode) {
            RopeNode node = (RopeNode) left;
            this.breadCrumbs.push(node);
            left = node.left;
        }
        this.next = (LeafBytes) left;
    }

    @Override // java.util.Iterator
    public final LeafBytes next() {
        LeafBytes following;
        LeafBytes current = this.next;
        if (current == null) {
            throw new NoSuchElementException();
        }
        // Example: for rope (A, (B, C)) the stack starts as [root] with A pending; returning A
        // pops root, pushes (B, C) and sets B; returning B pops (B, C) and sets C; returning C
        // finds the stack empty and sets null.
        do {
            ArrayDeque<RopeNode> arrayDeque = this.breadCrumbs;
            if (arrayDeque == null || arrayDeque.isEmpty()) {
                following = null;
                break;
            }
            // descend the left edge of the next right subtree, skipping empty leaves
            ByteString node = arrayDeque.pop().right;
            while (node instanceof RopeNode) {
                RopeNode rope = (RopeNode) node;
                arrayDeque.push(rope);
                node = rope.left;
            }
            following = (LeafBytes) node;
        } while (following.size() == 0);
        this.next = following;
        return current;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
