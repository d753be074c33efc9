/*
 * Protobuf-lite style message that holds a list of sweep items. A shared default instance is
 * registered when the class loads. dynamicMethod answers the runtime's method codes: 1 returns the
 * initialized byte 1, 3 returns raw message info built on the default instance, 4 returns a new
 * empty message, 5 returns a builder, and 6 returns the default instance.
 */
package app.sdk;

public final class SweepHistoryMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final SweepHistoryMessage DEFAULT_INSTANCE = new SweepHistoryMessage();
    private ItemList sweepItems = DefaultLists.EMPTY;

    static {
        ProtoMessage.registerDefaultInstance(SweepHistoryMessage.class, DEFAULT_INSTANCE);
    }

    public static SweepHistoryMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Codes are shifted down by one; for example, 4 becomes 3 and yields a new message. Codes
        // 2, 0 or below, and above 6 return null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ConfigMessage7.class});
            }
            if (i2 == 3) {
                return new SweepHistoryMessage();
            }
            if (i2 == 4) {
                return new SweepHistoryMessageBuilder(DEFAULT_INSTANCE);
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            return null;
        }
        return (byte) 1;
    }

    public final int getSweepCount() {
        return this.sweepItems.size();
    }

    public final ItemList getSweepItems() {
        return this.sweepItems;
    }
}
