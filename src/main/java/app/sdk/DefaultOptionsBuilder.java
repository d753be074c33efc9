/*
 * Message builder seeded either with the default instance or with a given message.
 */
package app.sdk;

public final class DefaultOptionsBuilder extends MessageBuilderBase implements MessageOrBuilder {
    public DefaultOptionsBuilder() {
        super(DefaultInstances.getDefault());
    }

    public DefaultOptionsBuilder(GeneratedMessage gm) {
        super(gm);
    }
}
