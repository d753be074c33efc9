/*
 * Protocol-buffer-lite message holding a list of byte-string rules, a rule value, a rule type and
 * a rule status, with bitField0 recording which singular fields were set. The static setters
 * change a message in place, and dynamicMethod answers the runtime's numbered requests for the
 * default instance, a new instance, a builder or the schema. The static block registers the
 * default instance before newBuilder can use it.
 */
package app.sdk;

public final class SpendingRulesMessage extends BuilderConfig<SpendingRulesMessage, SpendingRulesMessageBuilder> implements MessageLiteOrBuilder {
    private static final SpendingRulesMessage DEFAULT_INSTANCE;
    private int bitField0;
    private ExtendedList<ByteString> rules;
    private ByteString ruleValue;
    private int ruleType;
    private int ruleStatus;

    public SpendingRulesMessage() {
        // Starts on the shared empty list, which addRule copies before the first add.
        this.rules = (ExtendedList<ByteString>) (ExtendedList) ProtoArrayList.EMPTY_LIST;
        this.ruleValue = ByteString.EMPTY;
        this.ruleType = 1;
        this.ruleStatus = 1;
    }

    public static SpendingRulesMessageBuilder newBuilder() {
        return (SpendingRulesMessageBuilder)DEFAULT_INSTANCE.newBuilderForType();
    }

    public static void addRule(SpendingRulesMessage message, LiteralByteString rule) {
        ExtendedList<ByteString> rules = message.rules;
        if (!rules.isModifiable()) {
            // Copy-on-write: an unmodifiable list, such as the shared empty one, is replaced by a
            // mutable copy before adding.
            message.rules = BuilderConfig.mutableCopy(rules);
        }
        message.rules.add(rule);
    }

    public static void setRuleValue(SpendingRulesMessage message, LiteralByteString value) {
        // Bit value 1 marks ruleValue as present.
        message.bitField0 |= 1;
        message.ruleValue = value;
    }

    public static void setRuleStatus(SpendingRulesMessage message, int status) {
        if (status == 0) {
            // 0 is refused with a NullPointerException from throw null; otherwise e.g. 3 is stored
            // as 2 and bit value 4 marks it present.
            throw null;
        }
        message.ruleStatus = status - 1;
        message.bitField0 |= 4;
    }

    @Override
    public final Object dynamicMethod(int method, BuilderConfig arg1) {
        Object result = null;
        // Index 0 (method 1) gives byte 1, index 2 the schema, 3 a new message, 4 a builder on the
        // default instance, 5 the default instance, and any other, index 1 included, null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            result = null;
                        } else {
                            result = DEFAULT_INSTANCE;
                        }
                    } else {
                        result = new SpendingRulesMessageBuilder(DEFAULT_INSTANCE);
                    }
                } else {
                    result = new SpendingRulesMessage();
                }
            } else {
                result = new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", RuleType.VERIFIER, "", RuleStatus.VERIFIER});
            }
        } else {
            result = (byte)1;
        }

        return result;
    }

    public static SpendingRulesMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        SpendingRulesMessage defaultInstance = new SpendingRulesMessage();
        DEFAULT_INSTANCE = defaultInstance;
        BuilderConfig.registerDefaultInstance(SpendingRulesMessage.class, defaultInstance);
    }
}
