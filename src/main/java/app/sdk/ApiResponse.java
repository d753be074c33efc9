package app.sdk;

import okhttp3.ResponseBody;

/**
 * A Retrofit call's outcome as the app reads it: the HTTP status, the parsed body on success and
 * the raw error body otherwise. Made by AppCallAdapterFactory.
 */
public final class ApiResponse<T> {
    private final Status status;
    private final T body;
    private final ResponseBody errorBody;

    public ApiResponse(Status status, T body, ResponseBody errorBody) {
        this.status = status;
        this.body = body;
        this.errorBody = errorBody;
    }

    public Status getStatus() {
        return status;
    }

    public T getBody() {
        return body;
    }

    public ResponseBody getErrorBody() {
        return errorBody;
    }

    public static final class Status {
        private final int code;
        private final String message;

        public Status(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSuccessful() {
            return code >= 200 && code < 300;
        }
    }
}
