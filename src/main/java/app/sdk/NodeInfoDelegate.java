/*
 * Accessibility delegate that lets the base class fill the node info first, then calls
 * setInfo(null) on it.
 */
package app.sdk;

import android.view.View;

public final class NodeInfoDelegate extends AccessibilityDelegateCompat {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoCompat nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        nodeInfo.setInfo(null);
    }
}
