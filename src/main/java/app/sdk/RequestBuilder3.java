package app.sdk;

public final class RequestBuilder3 extends x0 {
    public f1 request;

    // Encodes as a two-element sequence: version 0 followed by the request.
    @Override
    public final d1 g() {
        p0 vector = new p0(2);
        vector.a(new v0(0L));
        vector.a(request);
        return new fb0(vector);
    }
}
