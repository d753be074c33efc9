/*
 * Protocol-buffer-lite style message with four byte-string fields and a bitmask that records which
 * of them have been set. Static setters write a field together with its presence bit, and getters
 * read the fields. Parsing, builders and the default instance all go through GeneratedMessageBase,
 * using the shared DEFAULT_INSTANCE registered in the static block.
 */
package app.sdk;

public final class ConfigMessage2 extends GeneratedMessageBase<ConfigMessage2, ConfigMessage2Builder> implements LiteMessageView {
    private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
    /**
     * Presence bits: 1 for the first field, 2 for the second, 4 for the third, 8 for the fourth.
     * For example, setting the first and third fields gives 5.
     */
    private int zzb;
    private CodedInput zze;
    private CodedInput zzf;
    private CodedInput zzg;
    private CodedInput zzh;

    static {
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
    }

    /**
     * Every field starts as CodedInput.EMPTY, so the getters never return null on a new message.
     */
    public ConfigMessage2() {
        ByteStringValue byteStringValue = CodedInput.EMPTY;
        this.zze = byteStringValue;
        this.zzf = byteStringValue;
        this.zzg = byteStringValue;
        this.zzh = byteStringValue;
    }

    public static void setFirstBytes(ConfigMessage2 configMessage2, ByteStringValue byteStringValue) {
        // Setters OR their bit in, so setting the same field twice leaves the mask unchanged and
        // only replaces the value.
        configMessage2.zzb |= 1;
        configMessage2.zze = byteStringValue;
    }

    public static void setSecondBytes(ConfigMessage2 configMessage2, ByteStringValue byteStringValue) {
        configMessage2.zzb |= 2;
        configMessage2.zzf = byteStringValue;
    }

    public static void setThirdBytes(ConfigMessage2 configMessage2, ByteStringValue byteStringValue) {
        configMessage2.zzb |= 4;
        configMessage2.zzg = byteStringValue;
    }

    public static void setFourthBytes(ConfigMessage2 configMessage2, ByteStringValue byteStringValue) {
        configMessage2.zzb |= 8;
        configMessage2.zzh = byteStringValue;
    }

    public static ConfigMessage2 parseFrom(byte[] bArr, ExtensionRegistryHelper extensionRegistryHelper) throws ProtoParseException {
        // Parses the whole array, then checks that the message is initialized before casting it. A
        // null array throws NullPointerException at bArr.length.
        GeneratedMessageBase generatedMessageBaseL = GeneratedMessageBase.parsePartialFrom(DEFAULT_INSTANCE, bArr, bArr.length, extensionRegistryHelper);
        GeneratedMessageBase.checkMessageInitialized(generatedMessageBaseL);
        return (ConfigMessage2) generatedMessageBaseL;
    }

    public static ConfigMessage2Builder newBuilder() {
        return (ConfigMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the base class's requests by ordinal: initialization flag, schema, new instance, builder, default instance.
    @Override
    public final Object dispatch(int i, GeneratedMessageBase generatedMessageBase) {
        // Ordinals are shifted down by one. For example, dispatch(4) reaches case 3 and returns a
        // new empty message, while ordinal 2 and anything above 6 return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ConfigMessage2();
            case 4:
                return new ConfigMessage2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * The getters do not look at the presence bits, so an unset field reads as the empty value.
     */
    public final CodedInput getFirstBytes() {
        return zze;
    }

    public final CodedInput getSecondBytes() {
        return zzf;
    }

    public final CodedInput getThirdBytes() {
        return zzg;
    }

    public final CodedInput getFourthBytes() {
        return zzh;
    }
}
