/*
 * Builder for RequestMessage that adds nothing beyond ProtoBuilder and the config it is given.
 */
package app.sdk;

public final class RequestBuilder extends ProtoBuilder<RequestMessage, RequestBuilder> {
    public RequestBuilder(BuilderConfig config) {
        super(config);
    }
}
