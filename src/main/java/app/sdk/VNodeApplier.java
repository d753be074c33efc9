/*
 * Applies tree edits to VNode groups. clear empties the root group, while insert, move and remove
 * edit the children of the current node. requireVNodeGroup checks that each target is a GroupNode
 * and throws IllegalStateException otherwise.
 */
package app.sdk;

import java.util.ArrayList;

public final class VNodeApplier extends BaseApplier {

  public VNodeApplier(Object root) {
    super(root);
  }


  @Override
  public final void clear() {
    GroupNode group = requireVNodeGroup((VNode) this.root);
    // Works on root rather than current and removes every child.
    group.remove(0, group.children.size());
  }

  @Override
  public final void insert(int index, Object instance) {
    VNode node = (VNode) instance;
    Intrinsics.checkNotNullParameter(node, "instance");

    GroupNode group = requireVNodeGroup((VNode) this.current);
    ArrayList children = group.children;
    // An index inside the list replaces that child; an index at or past the end appends.
    if (index < children.size()) {
      children.set(index, node);
    }
    else {
      children.add(node);
    }

    // The new child shares the group's invalidate listener, so its changes reach the same listener
    // as the group's.
    node.setInvalidateListener(group.invalidateListener);
    group.invalidate();
  }

  @Override
  public final void move(int from, int to, int count) {
    GroupNode group = requireVNodeGroup((VNode) this.current);
    ArrayList children = group.children;
    if (from > to) {
      for (int index = 0; index < count; ++index) {
        VNode instance = (VNode) children.get(from);
        children.remove(from);
        children.add(to, instance);
        ++to;
      }
    }
    else {
      // Moving forward, to is the position before removal: [a,b,c,d] with from 0, to 3, count 1
      // becomes [b,c,a,d].
      for (int index = 0; index < count; ++index) {
        VNode instance = (VNode) children.get(from);
        children.remove(from);
        children.add(to - 1, instance);
      }
    }
    group.invalidate();
  }

  @Override
  public final void remove(int index, int count) {
    requireVNodeGroup((VNode) this.current).remove(index, count);
  }

  @Override
  public final void checkInstance(int index, Object instance) {
    // Only casts and null-checks the instance; the index is ignored.
    Intrinsics.checkNotNullParameter((VNode) instance, "instance");
  }

  public static GroupNode requireVNodeGroup(VNode instance) {
    final String message = "Cannot only insert VNode into Group";
    if (!(instance instanceof GroupNode))
      throw new IllegalStateException(message.toString());
    return (GroupNode) instance;
  }
}
