/*
 * A builder for WrappedMessage that passes its message straight to ProtoBuilder.
 */
package app.sdk;

public final class ProtoWrapper extends ProtoBuilder<WrappedMessage, ProtoWrapper> {
    public ProtoWrapper(GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }
}
