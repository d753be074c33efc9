/*
 * Message class with one shared default instance that is registered when the class loads.
 * dispatchMethod answers the base class's requests by integer code; revision_ and flags_ start at
 * zero.
 */
package app.sdk;

public final class SettingsMessage2
        extends GeneratedMessageBase<SettingsMessage2, SettingsMessageBuilder>
        implements MessageLiteOrBuilder {
    /**
     * Declared above the static block, so it is already set when the block registers it.
     */
    private static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();

    static {
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
    }

    private int revision_ = 0;
    private int flags_ = 0;

    @Override
    public final Object dispatchMethod(int what, GeneratedMessageBase message) {
        // Codes are shifted down by one before matching. So what 1 returns byte 1, 3 the message
        // info, 4 a new instance, 5 a builder on the default, and 6 the default; 2 and any other
        // code return null.
        return switch (what - 1) {
            case 0 -> (byte) 1;
            case 2 -> {
                final Object[] objects = {"", "", SettingsMessageFields.ALL};
                SettingsMessage2 defaultInstance = DEFAULT_INSTANCE;
                yield new GeneratedMessageInfo(defaultInstance, "", objects);
            }
            case 3 -> new SettingsMessage2();
            case 4 -> new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }
}
