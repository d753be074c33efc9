/*
 * Provides Moshi adapters for collection types: the factory accepts List, Collection and Set types
 * that carry no annotations and builds the matching concrete collection adapter. The element
 * adapter is looked up from Moshi for the element type and is shared by the subclass for every
 * element it reads or writes.
 */
package app.sdk;

import com.squareup.moshi.internal.Util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * @param <C> the collection type, such as {@code List<String>}.
 * @param <T> the element type, such as {@code String}.
 */
public abstract class CollectionAdapter<C extends Collection<T>, T> extends JsonAdapter<C> {
    public static final JsonAdapter.Factory FACTORY =
            new JsonAdapter.Factory() {
                @Override
                @Nullable
                public final JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
                    Class<?> rawType = TypeUtils.getRawType(type);
                    // Any annotation on the type makes this factory decline, even for List or Set.
                    if (!annotations.isEmpty()) {
                        return null;
                    }
                    // List and Collection share the List adapter, so a Collection field is handled
                    // the same way as a List.
                    if (rawType == List.class || rawType == Collection.class) {
                        Type elementType = TypeUtils.getElementType(type);
                        JsonAdapter<Object> elementAdapter =
                                moshi.adapter(elementType, Util.NO_ANNOTATIONS, null);
                        return new ListCollectionAdapter(elementAdapter).c();
                    } else if (rawType == Set.class) {
                        Type elementType = TypeUtils.getElementType(type);
                        JsonAdapter<Object> elementAdapter =
                                moshi.adapter(elementType, Util.NO_ANNOTATIONS, null);
                        return new SetCollectionAdapter(elementAdapter).c();
                    }
                    return null;
                }
            };
    /**
     * Adapter for a single element, used for each item in the collection.
     */
    public final JsonAdapter<T> elementAdapter;

    public CollectionAdapter(JsonAdapter<T> elementAdapter) {
        this.elementAdapter = elementAdapter;
    }

    @Override
    public final String toString() {
        // The result is the element adapter's own string plus ".collection()", for example
        // "X.collection()" when the element adapter prints "X".
        return elementAdapter + ".collection()";
    }
}
