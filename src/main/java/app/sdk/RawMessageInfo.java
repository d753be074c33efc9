/*
 * Describes one message type by keeping a default instance, an info string and an object table,
 * and decodes a flags integer from the start of the info string; bit 0 picks the result of
 * getSyntax and bit 1 the message-set wire format.
 */
package app.sdk;

public final class RawMessageInfo implements ConfigProvider2 {
    public final int flags;
    public final String info;
    public final Object[] objects;
    public final MessageContract defaultInstance;

    public RawMessageInfo(GeneratedMessageBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // The first char of info is always read, so an empty string throws
        // StringIndexOutOfBoundsException.
        char charAt = info.charAt(0);
        if (charAt < 0xd800) {
            this.flags = charAt;
            return;
        }
        // Larger flag values are spread over several chars, 13 bits per char
        int value = charAt & 0x1fff;
        int index = 1;
        int shift = 13;
        char next;
        while (true) {
            int nextIndex = index + 1;
            next = info.charAt(index);
            if (next < 0xd800) {
                break;
            }
            value |= (next & 0x1fff) << shift;
            shift += 13;
            index = nextIndex;
        }
        // The first char below 0xd800 ends the run and supplies the top bits: chars 0xe005 then
        // 0x0002 give 5 | (2 << 13) = 16389. A string with no such char after the first runs off
        // its end and throws.
        this.flags = value | (next << shift);
    }

    public String getStringInfo() {
        return this.info;
    }

    public Object[] getObjects() {
        return this.objects;
    }

    @Override
    public MessageContract getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public boolean isMessageSetWireFormat() {
        return (this.flags & 2) == 2;
    }

    @Override
    public int getSyntax() {
        return (this.flags & 1) == 1 ? 1 : 2;
    }
}
