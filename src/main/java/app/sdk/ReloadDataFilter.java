/*
 * Turns a list of FeaturedEtfSummary instruments into display names for one provider. It takes the
 * first EtfProvider.Entry whose category equals the provider's kind, then for each of that entry's
 * symbols in order finds the first instrument with the same symbol. Symbols with no instrument or
 * a null display name are skipped, so the result can be shorter than the symbol list or empty.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReloadDataFilter extends Lambda implements Function1 {
    public final EtfProvider $provider;

    public ReloadDataFilter(EtfProvider etfProvider) {
        super(1);
        this.$provider = etfProvider;
    }

    // Maps the provider's symbols to the display names of the matching instruments
    @Override
    public final Object invoke(Object o) {
        List instruments = (List) o;
        Intrinsics.checkNotNullParameter(instruments, "instruments");
        // Only the first matching entry is used; when none matches, the loop ends and
        // NoSuchElementException is thrown.
        for (EtfProvider.Entry entry : EtfProvider.Entry.values()) {
            if (Intrinsics.areEqual(entry.category, this.$provider.kind)) {
                Iterable<String> symbols = (Iterable) entry.symbols;
                ArrayList list = new ArrayList<>();
                for (String symbol : symbols) {
                    // The instrument list is scanned afresh for every symbol, so a symbol listed
                    // twice adds its name twice.
                    Iterator iterator = ((Iterable) instruments).iterator();
                    String displayName;
                    Object next;
                    do {
                        boolean hasNext = iterator.hasNext();
                        displayName = null;
                        if (!hasNext) {
                            next = null;
                            break;
                        }
                        next = iterator.next();
                    } while (!Intrinsics.areEqual(((FeaturedEtfSummary) next).symbol, symbol));
                    FeaturedEtfSummary value = (FeaturedEtfSummary) next;
                    if (value != null) {
                        displayName = value.displayName;
                    }
                    if (displayName != null) {
                        list.add(displayName);
                    }
                }
                return list;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
