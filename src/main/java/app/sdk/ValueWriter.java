/*
 * Wraps one value that is used two ways: accept reads it as a ValuePair and passes its second half
 * on, and writeTo writes it as a String.
 */
package app.sdk;

public final class ValueWriter implements WritableValue, Composable {
    public Object value;

    public ValueWriter(Object value) {
        this.value = value;
    }

    @Override
    public final void accept(Object o) {
        ValuePair pair = (ValuePair) value;
        ValueReceiver receiver = (ValueReceiver) o;
        PairHead firstValue = (PairHead) pair.first;
        receiver.receive(pair.second);
    }

    @Override
    public final void writeTo(OutputWriter writer) {
        writer.writeString((String) value);
    }

    public ValueWriter() {}
}
