/*
 * Builder for ProtoConfig messages, seeded through MessageBuilder2 with the given default
 * instance.
 */
package app.sdk;

public final class ProtoConfigBuilder extends MessageBuilder2<ProtoConfig, ProtoConfigBuilder> {
    public ProtoConfigBuilder(BaseMessage defaultInstance) {
        super(defaultInstance);
    }
}
