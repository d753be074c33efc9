/*
 * Protobuf-lite style message with three repeated fields and one int field, all wired up through
 * the message schema. A shared default instance is registered at class load, and dynamicMethod
 * answers the runtime's numbered requests for that instance, a new message, a builder or the
 * schema info.
 */
package app.sdk;

public final class PackedConfigMessage extends GeneratedMessageBase<PackedConfigMessage, PackedConfigMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Built before the static block registers it, so registration always sees a non-null instance.
     */
    private static final PackedConfigMessage DEFAULT_INSTANCE = new PackedConfigMessage();
    // Field names are resolved reflectively by the message schema.
    private int zzb;
    private CodedInput zze;
    private CodedInput zzf;
    private CodedInput zzg;

    static {
        GeneratedMessageBase.registerDefaultInstance(PackedConfigMessage.class, DEFAULT_INSTANCE);
    }

    public PackedConfigMessage() {
        // All three lists start as the same shared empty instance until replaced.
        CodedInput emptyProtobufList = CodedInput.EMPTY;
        this.zze = emptyProtobufList;
        this.zzf = emptyProtobufList;
        this.zzg = emptyProtobufList;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageBase arg) {
        // Dispatches on method minus one: 1 returns byte 1, 3 the schema info, 4 a new message, 5
        // a builder over the default, 6 the default; 2 and any other value give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new PackedConfigMessage();
            case 4:
                return new PackedConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
