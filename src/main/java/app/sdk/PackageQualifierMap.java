/*
 * Maps package names to values of type T and resolves a given name through a lazily built lookup.
 * A key matches if it equals the name or, unless name.d() holds, equals name.e(). Among the
 * matches, the key whose relative name is shortest wins. The lookup is built once in the
 * constructor, kept in nullabilityState, and reads states on each call.
 */
package app.sdk;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PackageQualifierMap<T> implements QualifierResolver<T> {
    /**
     * Held by reference through an unchecked cast from the wider map type.
     */
    public final Map<p34, T> states;
    public final LazyBuilder.Lazy nullabilityState;

    public PackageQualifierMap(Map<p34, ? extends T> map) {
        this.states = (Map<p34, T>) map;

        // Looks up the value of the best matching key, preferring the shortest relative name
        final class Lookup extends Lambda implements Function1 {
            public Lookup() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                p34 name = (p34) obj;
                Intrinsics.checkNotNullExpressionValue(name, "it");
                Map<p34, T> values = PackageQualifierMap.this.states;
                Intrinsics.checkNotNullParameter(values, "values");
                // LinkedHashMap keeps the source map's order, which decides ties below.
                Map<p34, T> matching = new LinkedHashMap<>();
                for (Map.Entry<p34, T> entry : values.entrySet()) {
                    p34 key = entry.getKey();
                    if (!Intrinsics.areEqual(name, key)) {
                        Intrinsics.checkNotNullParameter(key, "packageName");
                        Object parent = null;
                        if (!name.d()) {
                            parent = name.e();
                        }
                        if (!Intrinsics.areEqual(parent, key)) {
                            continue;
                        }
                    }
                    matching.put(entry.getKey(), entry.getValue());
                }
                // With no matching key the lookup gives null rather than a default.
                if (matching.isEmpty()) {
                    return null;
                }

                Iterator<Map.Entry<p34, T>> iterator = matching.entrySet().iterator();
                Map.Entry<p34, T> closest = iterator.next();
                // A single match is returned directly, with no length computed.
                if (iterator.hasNext()) {
                    int closestLength = QualifiedNames.relative(closest.getKey(), name).b().length();
                    do {
                        Map.Entry<p34, T> next = iterator.next();
                        int length = QualifiedNames.relative(next.getKey(), name).b().length();
                        // The strict comparison keeps the earlier entry on equal lengths; for
                        // example, lengths 4, 2, 2 pick the second entry.
                        if (closestLength > length) {
                            closest = next;
                            closestLength = length;
                        }
                    } while (iterator.hasNext());
                }
                return closest.getValue();
            }
        }

        // Wraps the lookup with LazyBuilder under a descriptive label.
        this.nullabilityState = new LazyBuilder("Java nullability annotation states").build(new Lookup());
    }
}
