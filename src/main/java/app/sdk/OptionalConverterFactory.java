/*
 * Lets API calls declare an Optional response type: the factory wraps whatever converter handles
 * the inner type. Converting a body runs the inner converter and wraps its result, so a null
 * result becomes an empty Optional.
 */
package app.sdk;

import java.util.Optional;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
public final class OptionalConverterFactory extends Converter2.Factory {
    public static final OptionalConverterFactory INSTANCE = new OptionalConverterFactory();

    @IgnoreJRERequirement
    public static final class OptionalResponseConverter<T> implements Converter2<ApiErrorBody, Optional<T>> {
        public final Converter2<ApiErrorBody, T> delegate;

        public OptionalResponseConverter(Converter2<ApiErrorBody, T> converter) {
            this.delegate = converter;
        }

        @Override
        public Optional<T> convert(ApiErrorBody apiErrorBody) throws IOException {
            return Optional.ofNullable(this.delegate.convert(apiErrorBody));
        }
    }

    @Override
    @Nullable
    public Converter2<ApiErrorBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, ServiceLocator serviceLocator) {
        // Declines, by returning null, any type whose raw class is not Optional.
        if (TypeUtils.getRawType(type) != Optional.class) {
            return null;
        }
        // The type must be parameterized, such as Optional<User>, because it is cast to
        // ParameterizedType; its first argument's upper bound chooses the inner converter.
        return new OptionalResponseConverter(serviceLocator.responseBodyConverter(TypeUtils.getParameterUpperBound(0, (ParameterizedType) type), annotationArr));
    }
}
