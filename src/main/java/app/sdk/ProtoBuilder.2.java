/*
 * Builder for ProtoPayload. The no-argument form starts from the payload's shared default
 * instance.
 */
package app.sdk;

public final class ProtoBuilder extends MessageBuilder<ProtoPayload, ProtoBuilder> {

    public ProtoBuilder() {
        super(ProtoPayload.getDefaultInstance());
    }

    public ProtoBuilder(BuilderConfig message) {
        super(message);
    }
}
