/*
 * Generated message type holding a mode, a flag, a double value, an item list, a key and a label,
 * with presence bits for some of them. The static block creates the shared default instance and
 * registers it with GeneratedMessage. r answers the runtime's numbered requests with schema info,
 * new instances, a delegate or that default.
 */
package app.sdk;

public final class SettingsMessage extends GeneratedMessage implements MessageOrBuilder {
    private static final SettingsMessage DEFAULT_INSTANCE;
    /**
     * Presence bits read by the has methods: 4 for label, 8 for value, 16 for items.
     */
    private int bitField0;
    private int mode;
    private boolean enabled;
    private double value;
    private ItemList items = DefaultLists.EMPTY;
    private String key = "";
    private String label = "";

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        GeneratedMessage.k(SettingsMessage.class, settingsMessage);
    }

    /**
     * Maps mode 0–4 to 1–5. Any other mode yields 0, which is reported as 1, so mode 0 and
     * unrecognised modes both return 1.
     */
    public final int getResultCode() {
        int i;
        switch (this.mode) {
            case 0:
                i = 1;
                break;
            case 1:
                i = 2;
                break;
            case 2:
                i = 3;
                break;
            case 3:
                i = 4;
                break;
            case 4:
                i = 5;
                break;
            default:
                i = 0;
                break;
        }
        if (i == 0) {
            return 1;
        }
        return i;
    }

    @Override
    public final Object r(int i) {
        // Request codes are shifted down by one. 1 gives byte 1, 3 the message info, 4 a new
        // message, 5 a delegate over the default and 6 the default; 2 and all other codes give
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", StatusCodeValidator.INSTANCE, "", SettingsMessage.class, "", "", "", ""};
                SettingsMessage settingsMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(settingsMessage, "", objArr);
            case 3:
                return new SettingsMessage();
            case 4:
                return new ZygoteDelegate(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final ItemList getItems() {
        return this.items;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getLabel() {
        return this.label;
    }

    public final double getValue() {
        return this.value;
    }

    public final boolean hasItems() {
        return (this.bitField0 & 16) != 0;
    }

    public final boolean hasLabel() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean hasValue() {
        return (this.bitField0 & 8) != 0;
    }
}
