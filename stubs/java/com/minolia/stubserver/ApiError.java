// Part of the API server stand-in (see StubServer): an error answered with the app's error JSON shape.
package com.minolia.stubserver;

final class ApiError extends RuntimeException {
    final int status;
    final String code;

    ApiError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    static ApiError bad(String code, String message) { return new ApiError(400, code, message); }

    static ApiError notFound(String what) { return new ApiError(404, "not_found", what + " not found"); }
}
