/*
 * Converts a value of type F into T. Factory hands out a converter for a given type and its
 * annotations, or null when it does not handle that type.
 */
package app.sdk;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public interface BodyConverter<F, T> {

    public static abstract class Factory {
        /**
         * Both lookups return null by default, so a subclass overrides only the direction it
         * supports.
         */
        @Nullable
        public BodyConverter<?, MultipartCompanion> requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, ServiceLocator serviceLocator) {
            return null;
        }

        @Nullable
        public BodyConverter<ApiErrorBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, ServiceLocator serviceLocator) {
            return null;
        }
    }

    @Nullable
    T convert(F f) throws IOException;
}
