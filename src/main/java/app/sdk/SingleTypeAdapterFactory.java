/*
 * Factory that hands out one fixed type adapter for just two raw classes, an exact one and a boxed
 * one, and returns null for any other requested type.
 */
package app.sdk;

import com.google.gson.reflect.TypeToken;

public final class SingleTypeAdapterFactory implements CallFactory {
    public final Class exactRawType;
    public final Class boxedRawType;
    public final TypeAdapter2 typeAdapter;

    public SingleTypeAdapterFactory(Class exactRawType, Class boxedRawType, TypeAdapter2 typeAdapter) {
        this.exactRawType = exactRawType;
        this.boxedRawType = boxedRawType;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public final TypeAdapter2 createCall(GsonContext callContext, TypeToken type) {
        Class requestedType = type.rawType;
        // Classes are compared by identity; for example, with int.class and Integer.class, a
        // request for either gets the adapter, while a request for Long gets null.
        return requestedType != this.exactRawType && requestedType != this.boxedRawType
                ? null : this.typeAdapter;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Factory[type=");
        ClassNames.appendName(this.boxedRawType, builder, "+");
        ClassNames.appendName(this.exactRawType, builder, ",adapter=");
        return builder.append(this.typeAdapter).append("]").toString();
    }
}
