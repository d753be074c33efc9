/*
 * A message type with a single int field, tagSize_, numbered 1, which is 0 until set. The static
 * block registers the default instance with hb4, and i answers hb4's requests by the ordinal of
 * hb4.f. The parser is created lazily on first request and then shared.
 */
package app.sdk;

public final class TagSizeMessage extends hb4<TagSizeMessage, TagSizeMessage.Builder> implements l57 {
    private static final TagSizeMessage DEFAULT_INSTANCE;
    private static volatile wx7<TagSizeMessage> PARSER = null;
    public static final int TAG_SIZE_FIELD_NUMBER = 1;
    private int tagSize_;

    public static final class Builder extends hb4.a<TagSizeMessage, TagSizeMessage.Builder> implements l57 {
        public Builder(hb4 message) {
            super(message);
        }
    }

    static {
        TagSizeMessage tagSizeMessage = new TagSizeMessage();
        DEFAULT_INSTANCE = tagSizeMessage;
        hb4.o(TagSizeMessage.class, tagSizeMessage);
    }

    public static TagSizeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object i(hb4.f method) {
        // Ordinal 0 returns (byte) 1 and 1 returns null. 2 returns the zu8 object listing the
        // field name tagSize_, 3 a new instance, 4 a Builder, 5 the default instance and 6 the
        // parser. Any other ordinal throws UnsupportedOperationException.
        int ordinal = method.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 1) {
            return null;
        }
        if (ordinal == 2) {
            return new zu8(DEFAULT_INSTANCE, "", new Object[]{"tagSize_"});
        }
        if (ordinal == 3) {
            return new TagSizeMessage();
        }
        if (ordinal == 4) {
            return new Builder(DEFAULT_INSTANCE);
        }
        if (ordinal == 5) {
            return DEFAULT_INSTANCE;
        }
        if (ordinal != 6) {
            throw new UnsupportedOperationException();
        }
        // Double-checked creation: the volatile field is re-read inside the lock, so two racing
        // threads still create only one hb4.b.
        wx7 parser = PARSER;
        if (parser == null) {
            synchronized (TagSizeMessage.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new hb4.b<>();
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    public final int getTagSize() {
        return this.tagSize_;
    }
}
