/*
 * Typed front end for writing protocol buffer fields: each method forwards a field number and
 * value to a FieldWriterOutput, converting floats, doubles and signed zigzag values on the way.
 * The constructor links the two in both directions by storing itself in the MessageOutput's
 * wrapper. writeMessage and writeGroup hand that wrapper to the schema, so nested fields come back
 * through this class.
 */
package app.sdk;

import java.io.IOException;
import java.nio.charset.Charset;

public final class FieldWriter {
    public final FieldWriterOutput writer;

    public FieldWriter(MessageOutput messageOutput) {
        Charset charset = ProtoInternal.UTF_8;
        this.writer = messageOutput;
        // Nested writes reach this object through wrapper, so it must be set before any message is
        // written.
        messageOutput.wrapper = this;
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        this.writer.writeFixed32(fieldNumber, value);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        // Signed and unsigned 64-bit values take the same varint path.
        this.writer.writeUInt64(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        this.writer.writeFixed64(fieldNumber, value);
    }

    public final void writeFloat(float value, int fieldNumber) throws IOException {
        // Raw bits keep NaN payloads as they are; the value comes first here, unlike in the other
        // methods.
        this.writer.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    public final void writeDouble(int fieldNumber, double value) throws IOException {
        this.writer.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        this.writer.writeInt32(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        this.writer.writeUInt64(fieldNumber, value);
    }

    public final void writeEnum(int fieldNumber, int value) throws IOException {
        // Enum values are written as int32 varints.
        this.writer.writeInt32(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        this.writer.writeFixed64(fieldNumber, value);
    }

    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        this.writer.writeFixed32(fieldNumber, value);
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        this.writer.writeBool(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, ByteString value) throws IOException {
        this.writer.writeBytes(fieldNumber, value);
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        this.writer.writeUInt32(fieldNumber, value);
    }

    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        // Zigzag maps small magnitudes to small unsigned values: 0 to 0, -1 to 1, 1 to 2, -2 to 3;
        // e.g. -1 gives (-2) ^ (-1) = 1.
        int zigZagValue = (value + value) ^ (value >> 31);
        this.writer.writeUInt32(fieldNumber, zigZagValue);
    }

    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        // Same zigzag mapping over 64 bits, with the sign taken from bit 63.
        long zigZagValue = (value + value) ^ (value >> 63);
        this.writer.writeUInt64(fieldNumber, zigZagValue);
    }

    public final void writeMessage(int fieldNumber, MessageSchema schema, Object value) throws IOException {
        MessageLite message = (MessageLite) value;
        MessageOutput messageOutput = (MessageOutput) this.writer;
        // Tag with wire type 2 (length-delimited); field 5 gives 42.
        messageOutput.writeUInt32NoTag((fieldNumber << 3) | 2);
        CachedSizeHolder holder = (CachedSizeHolder) message;
        // -1 marks a size not yet computed; it is then computed once through the schema and cached
        // on the message, so later writes skip that work.
        int size = holder.getCachedSize();

        if (size == -1) {
            size = schema.getSerializedSize(holder);
            holder.setCachedSize(size);
        }

        // The length must precede the body, which is why the size is needed before writing.
        messageOutput.writeUInt32NoTag(size);
        schema.writeTo(message, messageOutput.wrapper);
    }

    public final void writeGroup(int fieldNumber, MessageSchema schema, Object value) throws IOException {
        MessageLite message = (MessageLite) value;
        FieldWriterOutput writerOutput = this.writer;
        // Start-group tag (wire type 3), then the fields, then an end-group tag (wire type 4) with
        // the same field number; no length is written.
        writerOutput.writeTag(fieldNumber, 3);
        schema.writeTo(message, writerOutput.wrapper);
        writerOutput.writeTag(fieldNumber, 4);
    }
}
