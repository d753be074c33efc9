/*
 * Walks from the tracked view up through its parents, nearest first, recording for each a Bundle
 * with the parent's class name and the child's index in it. Returns a collector built from the
 * context, the view-size setting and that list.
 */
package app.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Callable that traverses up the view hierarchy. */
public final class ViewHierarchyCallable implements Callable {

  public final ViewTracker viewTracker;

  public ViewHierarchyCallable(ViewTracker viewTracker) {
    this.viewTracker = viewTracker;
  }

  @Override
  public final Object call() {
    ViewSize viewSize = viewTracker.settings.viewSize;
    ArrayList<Bundle> viewHierarchy = new ArrayList<>();
    View child = viewTracker.view;
    // A null tracked view, or one with no parent, yields an empty list.
    while (child != null) {
      ViewParent parent = child.getParent();
      if (parent == null) {
        break;
      }
      // Parents that are not ViewGroups get index -1.
      int index = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(child) : -1;
      Bundle parentMetadata = new Bundle();
      parentMetadata.putString("type", parent.getClass().getName());
      parentMetadata.putInt("index_of_child", index);
      viewHierarchy.add(parentMetadata);
      // If the parent is NOT a View instance, then that's the root of the hierarchy.
      child = parent instanceof View ? (View) parent : null;
    }

    Context context = viewTracker.context;
    return new ViewHierarchyCollector(context, viewSize, viewHierarchy);
  }
}
