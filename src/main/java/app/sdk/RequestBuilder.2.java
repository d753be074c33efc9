/*
 * Builder for RequestMessage. The no-argument form starts from the message's shared default
 * instance.
 */
package app.sdk;

public final class RequestBuilder extends MessageBuilder<RequestMessage, RequestBuilder> {

    public RequestBuilder() {
        super(RequestMessage.getDefaultInstance());
    }

    public RequestBuilder(BuilderConfig message) {
        super(message);
    }
}
