/*
 * Builder for ConfigMessage8 that starts either from the message's default instance or from a
 * supplied BuilderConfig.
 */
package app.sdk;

public final class MessageBuilder extends MessageBuilder2<ConfigMessage8, MessageBuilder> {
    public MessageBuilder() {
        super(ConfigMessage8.getDefaultInstance());
    }

    public MessageBuilder(BuilderConfig builderConfig) {
        super(builderConfig);
    }
}
