/*
 * Returns the platform's attribute-to-source-resource map for a view, with Kotlin null checks on
 * the view and on the returned map.
 */
package app.sdk;

import android.view.View;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class AttributeSourceResolver {
    public static final AttributeSourceResolver INSTANCE = new AttributeSourceResolver();

    public final Map<Integer, Integer> resolveSourceResources(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Map<Integer, Integer> attributeSourceResourceMap = view.getAttributeSourceResourceMap();
        // Fails at once with an error naming the expression if the platform hands back null.
        Intrinsics.checkNotNullExpressionValue(attributeSourceResourceMap, "view.attributeSourceResourceMap");
        return attributeSourceResourceMap;
    }
}
