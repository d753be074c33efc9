/*
 * Static helper that sets the alpha of an Android RenderNode.
 */
package app.sdk;

import android.graphics.RenderNode;

public final class RenderNodeUtils2 {
   public static void setNodeAlpha(RenderNode node, float alpha) {
      node.setAlpha(alpha);
   }
}
