/*
 * Supplies the outline that shapes a view's shadow: a rectangle along the view's top edge, as wide
 * as the view.
 */
package app.sdk;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import kotlin.jvm.internal.Intrinsics;

public final class ElevationOutlineProvider extends ViewOutlineProvider {

  @Override public final void getOutline(View view, Outline outline) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(outline, "outline");
    // The elevation is truncated to an int, so 4.7 gives a 4-pixel strip and zero gives an empty
    // rectangle.
    outline.setRect(0, 0, view.getWidth(), (int) view.getElevation());
  }

}
