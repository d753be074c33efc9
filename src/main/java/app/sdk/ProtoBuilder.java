/*
 * Builder for ValueMessage that starts from a fresh message or from a given one.
 */
package app.sdk;

public final class ProtoBuilder extends MessageBuilder2<ValueMessage, ProtoBuilder> {
   public ProtoBuilder() {
        super(ValueMessage.create());
    }

    public final void setValue(int value) {
        if (instanceShared) {
            // Create a copy if shared
            copyOnWrite();
            // Clearing the flag after copyOnWrite lets later setValue calls write directly to the
            // private copy.
            instanceShared = false;
        }
        ValueMessage.setValue(instance, value);
    }

    public ProtoBuilder(GeneratedMessageBase message) {
        super(message);
    }

}
