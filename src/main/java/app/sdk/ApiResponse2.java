/*
 * Pairs a raw HTTP response with an optional decoded body; the factory methods require that
 * successes carry a 2xx code and errors do not.
 */
package app.sdk;

import javax.annotation.Nullable;

public final class ApiResponse2<T> {
    public final HttpResponse rawResponse;
    @Nullable
    public final T body;

    public ApiResponse2(HttpResponse readResponse, @Nullable Object t) {
        this.rawResponse = readResponse;
        this.body = (T) t;
    }

    public static <T> ApiResponse2<T> success(@Nullable T t, HttpResponse readResponse) {
        // Accepts codes 200 through 299: 204 passes, while 199 or 300 throw
        // IllegalArgumentException.
        if (readResponse.code >= 200 && readResponse.code < 300) {
            return new ApiResponse2<>(readResponse, t);
        }
        throw new IllegalArgumentException("rawResponse must be successful response");
    }

    public static ApiResponse2 error(ErrorBody errorBody, HttpResponse readResponse) {
        if (readResponse.code < 200 || readResponse.code >= 300) {
            // An error response always carries a null body.
            return new ApiResponse2(readResponse, null);
        }
        throw new IllegalArgumentException("rawResponse should not be successful response");
    }

    @Override
    public final String toString() {
        return this.rawResponse.toString();
    }
}
