/*
 * Stateless singleton that rejects a null RenderNode, then frees that node's display list through
 * the platform discardDisplayList call.
 */
package app.sdk;

import android.view.RenderNode;
import kotlin.jvm.internal.Intrinsics;

public final class RenderNodeDiscarder {

    public static final RenderNodeDiscarder INSTANCE = new RenderNodeDiscarder();

    public final void discard(final RenderNode renderNode) {
        Intrinsics.checkNotNullParameter(renderNode, "renderNode");
        renderNode.discardDisplayList();
    }
}
