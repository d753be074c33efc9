/*
 * Protocol buffer message with a repeated int list and three string fields, registered as a
 * default instance so the runtime can build parsers and builders from it. The static helpers
 * change an instance directly: setName sets presence bit 1, and ensureItemsCapacity copies a
 * non-mutable list into a larger array before appending. dynamicMethod answers the runtime's
 * numbered requests for initialization state, schema info, new instances, builders and the default
 * instance.
 */
package app.sdk;

import java.util.Arrays;

public final class ConfigMessage8 extends BuilderConfig<ConfigMessage8, MessageBuilder> implements MessageAccessor {
    private static final IntMapConverter<Integer, Object> intConverter = new IntMapConverterImpl();
    private static final ConfigMessage8 DEFAULT_INSTANCE = new ConfigMessage8();
    private int bitField;
    private ByteStringList items = ProtobufArrayList.EMPTY;
    private String name = "";
    private String title = "";
    private String description = "";

    static {
        // Registration happens when the class loads, before any parse or builder call looks up the
        // default.
        BuilderConfig.registerDefaultInstance(ConfigMessage8.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessage8 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Appends one entry to the items list, first copying the list into a larger one when it is not mutable.
    public static void ensureItemsCapacity(ConfigMessage8 configMessage8) {
        if (!((ImmutableFlag) configMessage8.items).isMutable) {
            int size = configMessage8.items.size();
            int capacity;
            // The new capacity doubles the current size, or starts at 10 for an empty list; for
            // example, 3 items are copied into an array of 6.
            if (size == 0) {
                capacity = 10;
            } else {
                capacity = size + size;
            }
            ProtobufArrayList current = (ProtobufArrayList) configMessage8.items;
            // This triggers only if size + size overflows to a negative number, which then throws
            // IllegalArgumentException.
            if (capacity < current.size) {
                throw new IllegalArgumentException();
            }
            // The copy gets its own array, so the non-mutable original, possibly the shared EMPTY
            // list, is never changed in place.
            configMessage8.items = new ProtobufArrayList(Arrays.copyOf(current.array, capacity), current.size);
        }
        ((ProtobufArrayList) configMessage8.items).addInt(Syntax.validateMode(2));
    }

    public static void setName(ConfigMessage8 configMessage8, String value) {
        // getClass() throws NullPointerException for a null value before any field is touched.
        value.getClass();
        // Bit 1 of bitField records that name has been set explicitly.
        configMessage8.bitField |= 1;
        configMessage8.name = value;
    }

    @Override
    public final Object dynamicMethod(int method, BuilderConfig builderConfig) {
        // Request numbers are shifted down by one: 1 returns the initialized flag 1, 3 the schema
        // info, 4 a fresh instance, 5 a new builder and 6 the default; 2 and any other number
        // return null.
        int i = method - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i != 2) {
            if (i != 3) {
                if (i == 4) {
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                if (i != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
            return new ConfigMessage8();
        }
        return new GeneratedMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ItemVerifier.INSTANCE, "", "", ""});
    }
}
