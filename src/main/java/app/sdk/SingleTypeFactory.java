/*
 * Supplies one fixed adapter, and only when asked for exactly the configured class.
 */
package app.sdk;

import com.google.gson.reflect.TypeToken;

/**
 * Factory that returns the given adapter for exactly one type.
 */
public final class SingleTypeFactory implements CallFactory {
    public final Class type;
    public final TypeAdapter2 adapter;

    public SingleTypeFactory(Class type, TypeAdapter2 adapter) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public TypeAdapter2 createCall(GsonContext gson, TypeToken type) {
        // Compares raw classes by identity, so a subclass of type, or any other class, gets null
        // instead of the adapter.
        return type.rawType == this.type ? adapter : null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Factory[type=");
        // The description names the configured type and then the adapter.
        ClassNames.appendName(type, builder, ",adapter=");
        return builder.append(adapter).append("]").toString();
    }
}
