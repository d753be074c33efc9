/*
 * Static helper that forwards a Y translation to a RenderNode.
 */
package app.sdk;

import android.graphics.RenderNode;

public final class RenderNodeHelper {
    public static void translateY(RenderNode renderNode, float ay) {
        renderNode.setTranslationY(ay);
    }
}
