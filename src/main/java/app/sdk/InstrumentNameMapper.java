/*
 * Maps a list of FeaturedEtfSummary objects to the display names of the instruments listed in an
 * entry, keeping the order of entry.instrumentNames. For each name it uses the first summary whose
 * symbol matches, and it drops names that have no match or whose match has a null displayName. For
 * example, with names [A, B, C] and summaries for B "Bee" and A with no display name, the result
 * is ["Bee"]. A name that appears twice gives its display name twice.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InstrumentNameMapper extends Lambda implements Function1 {
    public final FeaturedEtfDetails.EtfProviderEntry entry;

    public InstrumentNameMapper(FeaturedEtfDetails.EtfProviderEntry entry) {
        super(1);
        this.entry = entry;
    }

    @Override
    public final Object invoke(Object value) {
        List list = (List) value;
        // A null instruments list throws here before any lookup.
        Intrinsics.checkNotNullParameter(list, "instruments");
        Iterable<String> iterable = (Iterable) this.entry.instrumentNames;
        ArrayList arrayList = new ArrayList<>();
        Iterator<String> it = iterable.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // The search starts again from the head of the list for every name, so the cost grows
            // with names × instruments.
            Iterator instrumentIterator = ((Iterable) list).iterator();
            Object match;
            while (true) {
                if (!instrumentIterator.hasNext()) {
                    match = null;
                    break;
                }
                match = instrumentIterator.next();
                // Intrinsics.areEqual is a null-safe equals, so a null symbol matches only a null
                // name.
                if (Intrinsics.areEqual(((FeaturedEtfSummary) match).symbol, str)) {
                    break;
                }
            }
            FeaturedEtfSummary featuredEtfSummary = (FeaturedEtfSummary) match;
            String displayName = featuredEtfSummary != null ? featuredEtfSummary.displayName : null;
            if (displayName != null) {
                arrayList.add(displayName);
            }
        }
        return arrayList;
    }
}
