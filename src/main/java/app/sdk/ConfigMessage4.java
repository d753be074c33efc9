/*
 * Message type with one shared default instance, registered with BuilderConfig when the class
 * loads. Static setters change a given instance and set that field's own bit in bitField0.
 * Sub-message getters fall back to their type's default instance when the field is null.
 * dynamicMethod answers numbered requests from the base class for a new instance, a builder, the
 * default instance or message info. newBuilder starts from the default instance.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ConfigMessage4 extends BuilderConfig<ConfigMessage4, ConfigMessage4Builder> implements MessageMarker {

    private static final ConfigMessage4 DEFAULT_INSTANCE = new ConfigMessage4();

    private int bitField0;
    private int version;
    private String name = "";
    private int limit = 1000;
    private SettingsMessage settings;
    private EndpointMessage endpoint;
    private LoggingPolicyMessage loggingPolicy;
    private MetaMessage meta;
    private HeaderMessage header;
    private PolicyMessage policy;
    private SessionInfoMessage sessionInfo;
    private RepeatedList items;
    private int flags;
    private BatchPolicyMessage batchPolicy;

    static {
        BuilderConfig.registerDefaultInstance(ConfigMessage4.class, DEFAULT_INSTANCE);
    }

    public ConfigMessage4() {
        // Each new instance starts with the shared immutable empty list; addAllItems replaces it
        // before the first add.
        RepeatedList listImpl = RepeatedIntList.EMPTY;
        this.items = listImpl;
    }

    public static void setBatchPolicy(ConfigMessage4 message, BatchPolicyMessage policy) {
        // getClass throws NullPointerException on a null argument before anything is stored.
        policy.getClass();
        message.batchPolicy = policy;
        message.bitField0 |= 2048;
    }

    public static void setEndpoint(ConfigMessage4 message, EndpointMessage endpoint) {
        endpoint.getClass();
        message.endpoint = endpoint;
        message.bitField0 |= 512;
    }

    public static void setLoggingPolicy(ConfigMessage4 message, LoggingPolicyMessage policy) {
        message.loggingPolicy = policy;
        message.bitField0 |= 256;
    }

    public static void setMeta(ConfigMessage4 message, MetaMessage meta) {
        message.meta = meta;
        message.bitField0 |= 1024;
    }

    public static void setName(ConfigMessage4 message, String name) {
        // A null name fails here, so neither the bit nor the field changes.
        name.getClass();
        message.bitField0 |= 2;
        message.name = name;
    }

    public final String getName() {
        return name;
    }

    public static void resetItems(ConfigMessage4 message) {
        // Points back to the shared empty list instead of clearing, so a list handed out earlier
        // is left as it was.
        message.items = RepeatedIntList.EMPTY;
    }

    // An immutable item list is first replaced by a larger mutable copy.
    public static void addAllItems(ConfigMessage4 message, ArrayList iterable) {
        List list = message.items;
        if (!((AbstractRepeatedList) list).isMutable) {
            int oldSize = list.size();
            // Capacity is 10 for an empty list and double the size otherwise: 4 items give 8
            // slots.
            int newSize = oldSize == 0 ? 10 : oldSize + oldSize;
            RepeatedIntList current = (RepeatedIntList) list;
            // Reached only when the doubled size falls below the count, as when oldSize + oldSize
            // overflows int.
            if (newSize < current.count) {
                throw new IllegalArgumentException();
            }
            // The copy keeps the existing count and becomes the list that the new items are added
            // to.
            message.items = new RepeatedIntList(Arrays.copyOf(current.array, newSize), current.count);
        }
        RepeatedFields.addAll(iterable, message.items);
    }

    public static void setSettings(ConfigMessage4 message, SettingsMessage settings) {
        message.settings = settings;
        message.bitField0 |= 32;
    }

    @Override
    public final Object dynamicMethod(int method, BuilderConfig arg) {
        // Request numbers start at 1. A request of 1 returns 1. A request of 2, or any unknown
        // number, returns null. Requests 3 to 6 return message info, a new instance, a builder and
        // the default instance.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", "", ItemTypeVerifier.INSTANCE, "", "", "", "", "", "", "", "", ""};
                ConfigMessage4 message = DEFAULT_INSTANCE;
                return new GeneratedMessageInfo(message, "", objArr);
            case 3:
                return new ConfigMessage4();
            case 4:
                return new ConfigMessage4Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ConfigMessage4Builder newBuilder() {
        // The cast relies on createBuilder returning a ConfigMessage4Builder.
        return (ConfigMessage4Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final SettingsMessage getSettings() {
        SettingsMessage settings2 = this.settings;
        // Never returns null: an unset field reads as the default SettingsMessage.
        return settings2 == null ? SettingsMessage.getDefaultInstance() : settings2;
    }

    public final LoggingPolicyMessage getLoggingPolicy() {
        LoggingPolicyMessage loggingPolicy2 = this.loggingPolicy;
        return loggingPolicy2 == null ? LoggingPolicyMessage.getDefaultInstance() : loggingPolicy2;
    }
}
