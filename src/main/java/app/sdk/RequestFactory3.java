/*
 * Abstract request handler whose subclasses turn a RequestContext and a RequestConfig into a
 * PreparedCall.
 */
package app.sdk;

public abstract class RequestFactory3 implements RequestHandler<RequestResult> {
    public abstract PreparedCall buildCall(RequestContext requestContext, RequestConfig requestConfig);
}
