/*
 * Static pass-throughs for Android graphics calls: one builds a BlendModeColorFilter from a color
 * and mode, and the other sets a RenderNode's clip-to-bounds flag.
 */
package app.sdk;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.RenderNode;

public final class GraphicsCompat {
    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static void setClipToBounds(RenderNode node, boolean clip) {
        node.setClipToBounds(clip);
    }
}
