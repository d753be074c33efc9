/*
 * Static helpers that forward to the platform: one sets a view's transition visibility, the other
 * shifts a RenderNode vertically.
 */
package app.sdk;

import android.graphics.RenderNode;
import android.view.View;

public final class ViewRenderHelper {
  public static void setViewTransitionVisibility(int visibility, View view) {
    view.setTransitionVisibility(visibility);
  }

  public static void offsetRenderNode(RenderNode node, int offset) {
    node.offsetTopAndBottom(offset);
  }
}
