/*
 * Singleton that releases a RenderNode's display list data after checking that the node is not
 * null.
 */
package app.sdk;

import android.view.RenderNode;
import kotlin.jvm.internal.Intrinsics;

public final class RenderNodeReleaser {
    public static final RenderNodeReleaser INSTANCE = new RenderNodeReleaser();

    public final void releaseRenderNode(RenderNode renderNode) {
        Intrinsics.checkNotNullParameter(renderNode, "renderNode");
        renderNode.destroyDisplayListData();
    }
}
