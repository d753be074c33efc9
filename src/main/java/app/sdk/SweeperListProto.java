/*
 * Lite protobuf message holding a repeated entries list. Its shared default instance is created
 * and registered in the static block, so it exists before any lookup.
 */
package app.sdk;

public final class SweeperListProto extends GeneratedLiteMessage implements LiteMessageOrBuilder {
    private static final SweeperListProto DEFAULT_INSTANCE;
    private int bitField;
    private int syntax = 1;
    private ItemList entries = DefaultLists.EMPTY;

    static {
        SweeperListProto sweeperListProto = new SweeperListProto();
        DEFAULT_INSTANCE = sweeperListProto;
        GeneratedLiteMessage.registerDefaultInstance(SweeperListProto.class, sweeperListProto);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on the requested operation minus one. Case 0 returns the byte 1, case 2 the
        // message schema, case 3 a fresh instance, case 4 a builder on the default and case 5 the
        // default itself. Case 1 and any other value return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumValueVerifier.INSTANCE, "", ProtoMessageWithString.class});
            case 3:
                return new SweeperListProto();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
