/*
 * Lite message holding one optional config value, with a shared default instance that handleMethod
 * returns on request and also wraps in a new builder.
 */
package app.sdk;

public final class ConfigMessage extends LiteMessage<ConfigMessage, ConfigMessageBuilder> implements LiteMessageView {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private ConfigValue config;

    static {
        LiteMessage.registerDefault(ConfigMessage.class, DEFAULT_INSTANCE = new ConfigMessage());
    }

    @Override
    public final Object handleMethod(int i, LiteMessage message) {
        // Codes are shifted down by one, and a shifted value of 1 or any value not listed returns
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new LiteMessageSchema(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ConfigValue getConfig() {
        ConfigValue configValue = this.config;
        // An unset config reads as ConfigValue's default instance, never as null.
        return configValue == null ? ConfigValue.getDefaultInstance() : configValue;
    }
}
