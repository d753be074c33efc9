/*
 * Runnable that applies transition names to pairs of views: for each of the first count positions
 * it names views[i] from names and targetViews[i] from targetNames.
 */
package app.sdk;

import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class TransitionNamesRestorer implements Runnable {
  public final int count;
  public final ArrayList names;
  public final ArrayList targetNames;
  public final ArrayList targetViews;
  public final ArrayList views;

  public TransitionNamesRestorer(int i, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4) {
    this.count = i;
    this.views = arrayList;
    this.names = arrayList2;
    this.targetViews = arrayList3;
    this.targetNames = arrayList4;
  }

  @Override
  public final void run() {
    // All four lists need at least count entries, or get throws IndexOutOfBoundsException; entries
    // past count are left untouched.
    for (int i = 0; i < this.count; i++) {
      View view = (View) this.views.get(i);
      String name = (String) this.names.get(i);
      WeakHashMap<View, ViewAnimator> animatorMap = ViewHelper.animatorMap;
      ViewHelper.TransitionApi.setTransitionName(view, name);
      ViewHelper.TransitionApi.setTransitionName((View) this.targetViews.get(i), (String) this.targetNames.get(i));
    }
  }
}
