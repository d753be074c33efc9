/*
 * Immutable snapshot of an HTTP exchange, built from an i8c builder. newBuilder copies every field
 * back into a fresh builder, so a changed copy can be built without touching the original. The
 * network, cache and prior responses link this response to related ones and may be null. Closing
 * the response closes its body.
 */
package app.sdk;

import java.io.Closeable;

import javax.annotation.Nullable;

public final class HttpResponse implements Closeable {
  public final r6c request;

  public final yub protocol;

  public final int code;

  public final String message;

  @Nullable public final nf4 handshake;

  public final qh5 headers;

  @Nullable public final r9c body;

  @Nullable public final HttpResponse networkResponse;

  @Nullable public final HttpResponse cacheResponse;

  @Nullable public final HttpResponse priorResponse;

  public final long sentRequestAtMillis;

  public final long receivedResponseAtMillis;

  /**
   * The builder's header data is wrapped in a new qh5, so later changes to the builder field do
   * not replace this response's headers object.
   */
  public HttpResponse(i8c builder) {
    this.request = builder.a;
    this.protocol = builder.b;
    this.code = builder.c;
    this.message = builder.d;
    this.handshake = builder.e;
    this.headers = new qh5(builder.f);
    this.body = builder.g;
    this.networkResponse = builder.h;
    this.cacheResponse = builder.i;
    this.priorResponse = builder.j;
    this.sentRequestAtMillis = builder.k;
    this.receivedResponseAtMillis = builder.l;
  }

  @Nullable
  public String header(String name) {
    // Returns headers.b(name) as it is, null when that lookup gives null.
    String result = headers.b(name);
    return result != null ? result : null;
  }

  public i8c newBuilder() {
    i8c builder = new i8c(0);
    builder.a = request;
    builder.b = protocol;
    builder.c = code;
    builder.d = message;
    builder.e = handshake;
    // Headers go back to the builder in the form given by headers.c(), not as the qh5 object
    // itself.
    builder.f = headers.c();
    builder.g = body;
    builder.h = networkResponse;
    builder.i = cacheResponse;
    builder.j = priorResponse;
    builder.k = sentRequestAtMillis;
    builder.l = receivedResponseAtMillis;
    return builder;
  }

  @Override
  public void close() {
    // A response without a body cannot be closed: close throws instead of doing nothing.
    if (body == null) {
      throw new IllegalStateException("response is not eligible for a body and must not be closed");
    }
    body.close();
  }

  @Override
  public String toString() {
    // The value printed after "url=" is request.a.
    return "Response{protocol="
        + protocol
        + ", code="
        + code
        + ", message="
        + message
        + ", url="
        + request.a
        + '}';
  }

}
