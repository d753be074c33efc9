/*
 * Converter factory that serializes request bodies and parses response bodies with one shared Gson
 * instance. Each call looks up Gson's adapter for the requested type and wraps it in a request or
 * response converter.
 */
package app.sdk;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends Converter2.Factory {

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter2<?, MultipartCompanion> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, ServiceLocator retrofit) {
        // Wraps the reflected type, generic arguments included, so Gson can find its adapter.
        TypeDescriptor typeToken = TypeDescriptor.get(type);
        return new GsonRequestConverter<>(gson, gson.getAdapter(typeToken));
    }

    @Override
    public final Converter2<ApiErrorBody, ?> responseBodyConverter(Type type, Annotation[] annotations, ServiceLocator retrofit) {
        TypeDescriptor typeToken = TypeDescriptor.get(type);
        return new GsonResponseConverter<>(gson, gson.getAdapter(typeToken));
    }
}
