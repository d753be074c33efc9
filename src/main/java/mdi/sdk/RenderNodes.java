/*
 * Passes a Y-axis rotation, in degrees, to an Android RenderNode.
 */
package mdi.sdk;

import android.graphics.RenderNode;

public final class RenderNodes {
    public static void applyRotationY(RenderNode node, float rotationY) {
        node.setRotationY(rotationY);
    }
}
