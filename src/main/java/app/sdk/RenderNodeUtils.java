package app.sdk;

import android.graphics.RenderNode;

/**
 * Utility methods for dealing with {@link RenderNode}.
 */
public final class RenderNodeUtils {

    /**
     * RenderNode is public only from API 29, so callers must guard this call.
     */
    public static void applySpotShadowColor(RenderNode node, int color) {
        node.setSpotShadowColor(color);
    }
}
