/*
 * Converts a PaginatedResponse of CategoryResponse entries into a list of Category objects, one
 * per entry and in the same order. It is used as a Kotlin Function1 through the shared INSTANCE.
 * Each category id becomes both the key and the value string, and the first Category flag is set
 * by looking that id up in CategoryMatching.reference.
 */
package app.sdk;

import com.minolia.api.categories.json.CategoryResponse;
import com.minolia.api.common.json.PaginatedResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CategoryMapper extends Lambda
        implements Function1 {
    /**
     * Arity 1 matches Function1, and the mapper holds no state, so this one instance can serve
     * every caller.
     */
    public static final CategoryMapper INSTANCE = new CategoryMapper(1);

    public CategoryMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object input) {
        PaginatedResponse response = (PaginatedResponse) input;
        Intrinsics.checkNotNullParameter(response, "response");
        List results = response.getResults();
        Iterable categories;
        // A null results list is replaced by an empty list, so the loop runs without a null check.
        if (results == null) {
            categories = (Iterable) CollectionsKt.emptyList();
        } else {
            categories = (Iterable) results;
        }

        // Pre-sizes the ArrayList to the source's size, or to 10 when the iterable is not a
        // Collection.
        Collection mapped = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(categories, 10)));
        Iterator iterator = categories.iterator();

        while (iterator.hasNext()) {
            CategoryResponse category = (CategoryResponse) iterator.next();
            // A null element fails this check with an exception, and the whole mapping stops.
            Intrinsics.checkNotNullParameter(category, "response");
            int id = category.getId();
            String idKey = String.valueOf(id);
            String idValue = String.valueOf(id);
            String name = category.getCategory();
            String logoUrl = category.getLogoUrl();
            // The category is flagged (its transactions may change category) unless its id is
            // among CategoryMatching.reference.
            boolean matches = !CategoryMatching.reference.contains(idKey);
            // Example: for id 7, where "7" is in the reference set, this yields Category(false,
            // true, "7", name, logoUrl); the second argument is true for every entry.
            mapped.add(new Category(matches, true, idValue, name, logoUrl));
        }

        return mapped;
    }
}
