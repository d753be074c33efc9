package app.sdk;

/**
 * Contract for a step that takes a multipart body and a context and returns a multipart body.
 */
public interface Interceptor2 {

    MultipartBody intercept(MultipartBody body, InterceptorContext context);
}
