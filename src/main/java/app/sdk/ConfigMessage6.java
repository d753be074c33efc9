/*
 * Generated-message style type holding an int version and an optional settings submessage. One
 * default instance, built in the static initializer and registered with the base class, is the
 * starting point for builders, parsing and the dispatch hook. Static mutators write fields of a
 * given instance directly, and getSettings substitutes the settings default instance when none has
 * been set.
 */
package app.sdk;

public final class ConfigMessage6 extends GeneratedMessageBase<ConfigMessage6, ConfigBuilder2> implements MessageLiteOrBuilder {
    private static final ConfigMessage6 DEFAULT_INSTANCE;
    private int version_;
    private ConfigSettings settings_;

    public static ConfigBuilder2 newBuilder() {
        return (ConfigBuilder2) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dispatch(int methodToInvoke, GeneratedMessageBase extra) {
        Object newMessageInfo;
        Object obj;
        switch (methodToInvoke) {
            case 1:
                obj = (byte) 1;
                break;
            case 3:
                newMessageInfo = new GeneratedMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
                return newMessageInfo;
            case 4:
                newMessageInfo = new ConfigMessage6();
                return newMessageInfo;
            case 5:
                return new ConfigBuilder2(DEFAULT_INSTANCE);
            case 6:
                obj = DEFAULT_INSTANCE;
                break;
            default:
                return null;
        }
        return obj;
    }

    static {
        ConfigMessage6 defaultInstance = new ConfigMessage6();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage6.class, defaultInstance);
    }

    public static ConfigMessage6 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearVersion(ConfigMessage6 configMessage6) {
        configMessage6.version_ = 0;
    }

    public final ConfigSettings getSettings() {
        ConfigSettings configSettings = this.settings_;
        // An unset field reads as the settings default instance, so callers never receive null
        // here.
        return configSettings == null ? ConfigSettings.getDefaultInstance() : configSettings;
    }

    public static void setSettings(ConfigMessage6 configMessage6, ConfigSettings configSettings) {
        // getClass() works as a null check: null settings throws NullPointerException before the
        // field is assigned.
        configSettings.getClass();
        configMessage6.settings_ = configSettings;
    }

    public final int getVersion() {
        return this.version_;
    }

    public static ConfigMessage6 parseFrom(ByteString data, ExtensionRegistry extensionRegistry) throws InvalidMessageException {
        return GeneratedMessageBase.parsePartialFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
