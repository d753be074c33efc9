/*
 * Type adapter factory that honours a JsonAdapter annotation on the requested type. It builds the
 * annotated class through the constructor provider and uses the result either as an adapter or as
 * a factory for one. Types without the annotation get null, so the caller can try other factories.
 */
package app.sdk;

import com.google.gson.reflect.TypeToken;

public final class JsonAdapterFactory implements TypeAdapterFactory {
    public final ConstructorProvider constructorConstructor;

    public JsonAdapterFactory(ConstructorProvider constructorProvider) {
        this.constructorConstructor = constructorProvider;
    }

    public static TypeAdapter2 createAdapter(ConstructorProvider constructorProvider, GsonContext annotations, TypeToken typeToken, JsonAdapter annotation) {
        // Instantiates the annotation's value class using the object constructor the provider
        // supplies for that class.
        Object construct = constructorProvider.get(new TypeToken(annotation.value())).construct();
        TypeAdapter2 adapter;
        if (construct instanceof TypeAdapter2) {
            adapter = (TypeAdapter2) construct;
        } else if (construct instanceof TypeAdapterFactory) {
            adapter = ((TypeAdapterFactory) construct).createCall(annotations, typeToken);
        } else {
            // Anything that is neither an adapter nor a factory is rejected, with a message naming
            // both the bound class and the target type.
            throw new IllegalArgumentException("Invalid attempt to bind an instance of " + construct.getClass().getName() + " as a @JsonAdapter for " + typeToken.toString() + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
        }
        // Wraps the adapter for null safety only when one was produced and the annotation's
        // nullSafe is set. A null adapter returned by a factory passes through as null.
        return (adapter == null || !annotation.nullSafe()) ? adapter : new NullSafeTypeAdapter(adapter);
    }

    @Override
    public final TypeAdapter2 createCall(GsonContext annotations, TypeToken typeToken) {
        JsonAdapter annotation = (JsonAdapter) typeToken.a.getAnnotation(JsonAdapter.class);
        if (annotation == null) {
            return null;
        }
        return createAdapter(this.constructorConstructor, annotations, typeToken, annotation);
    }
}
