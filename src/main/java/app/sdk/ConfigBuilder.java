/*
 * Builder for ConfigRecord, starting either from its default instance or from a given message.
 */
package app.sdk;

public final class ConfigBuilder extends MessageBuilder2<ConfigRecord, ConfigBuilder> {

    public ConfigBuilder() {
        super(ConfigRecord.getDefaultInstance());
    }

    public ConfigBuilder(BuilderConfig builder) {
        super(builder);
    }
}
