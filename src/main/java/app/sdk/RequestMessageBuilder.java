/*
 * Builder for request messages, with all of its behaviour coming from the generic parent builder.
 */
package app.sdk;

public final class RequestMessageBuilder extends MessageBuilder2<RequestMessage, RequestMessageBuilder> {
    public RequestMessageBuilder(BuilderConfig builderConfig) {
        super(builderConfig);
    }
}
