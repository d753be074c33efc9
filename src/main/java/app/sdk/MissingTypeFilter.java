/*
 * Predicate over section types that returns TRUE when no section in the captured list has the
 * given type, and FALSE as soon as one does. OrderedSectionsCombiner uses it to drop stored types
 * that have no section.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MissingTypeFilter extends Lambda implements Function1 {
    public final List<Resource2<? extends Object>> sections;

    public MissingTypeFilter(List<? extends Resource2<? extends Object>> list) {
        super(1);
        this.sections = (List<Resource2<? extends Object>>) (List) list;
    }

    @Override
    public final Object invoke(Object obj) {
        FeatureSource sectionType = (FeatureSource) obj;
        Intrinsics.checkNotNullParameter(sectionType, "type");
        List<Resource2<? extends Object>> list = this.sections;
        // An empty list skips the scan and answers TRUE. Types are matched by reference (==); for
        // sections typed A and B, type C gives TRUE and B gives FALSE.
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator<Resource2<? extends Object>> it = list.iterator();
            while (it.hasNext()) {
                if (it.next().getType() == sectionType) {
                    return Boolean.FALSE;
                }
            }
        }
        return Boolean.TRUE;
    }
}
