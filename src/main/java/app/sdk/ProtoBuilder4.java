/*
 * Message builder for ProtoMessage that passes its config straight to the base builder.
 */
package app.sdk;

public final class ProtoBuilder4 extends MessageBuilder2<ProtoMessage, ProtoBuilder4> {
    public ProtoBuilder4(BuilderConfig builderConfig) {
        super(builderConfig);
    }
}
