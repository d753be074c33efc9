/*
 * Message type with a bit field, a metadata submessage and a list that defaults to a shared empty
 * list. The static block registers the default instance with the base class. r answers base-class
 * requests by number, and getMetadata falls back to the submessage's default instance so that
 * callers never get null from it.
 */
package app.sdk;

public final class ProtoMessage5 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ProtoMessage5 DEFAULT_INSTANCE = new ProtoMessage5();
    private int bitField0;
    private SweepHistoryMessage metadata;
    private ItemList unknownFields = ItemArrayList.EMPTY;

    static {
        GeneratedMessageLite.k(ProtoMessage5.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object r(int i) {
        // Codes are shifted down by one: 1 gives the byte 1, 3 the message info, 4 a new empty
        // message, 5 a builder on the default instance, and 6 the default instance; any other code
        // gives null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", SettingsMessage.class, ""});
        }
        if (i2 == 3) {
            return new ProtoMessage5();
        }
        if (i2 == 4) {
            return new ProtoMessage5Builder(DEFAULT_INSTANCE);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public final SweepHistoryMessage getMetadata() {
        SweepHistoryMessage sweepHistoryMessage = this.metadata;
        // An unset metadata field reads as the default instance.
        return sweepHistoryMessage == null ? SweepHistoryMessage.getDefaultInstance() : sweepHistoryMessage;
    }

    public final ItemList getUnknownFields() {
        return this.unknownFields;
    }
}
