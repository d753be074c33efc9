/*
 * Writes objects to the current output stream in protobuf wire format. encodeValue dispatches on a
 * value's runtime type. Strings, byte arrays and nested objects go out length-delimited, doubles
 * and floats as little-endian fixed-size values, and integers, booleans and enums as varints.
 * Collections become repeated fields and maps become repeated entries. encodeNested encodes an
 * object twice, first into a counting stream to learn its length and then into the real stream.
 * Field numbers come from each FieldDescriptor's Protobuf property, and a field without one throws
 * EncodingException.
 */
package app.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A {@link ValueEncoder} that writes the protobuf wire format.
 */
public final class ProtoEncoder implements ValueEncoder {

  /**
   * Key and value descriptors for a map entry, carrying tags 1 and 2 in their Protobuf property.
   */
  public static final  FieldDescriptor KEY_DESCRIPTOR =
      new FieldDescriptor("key", MapCopies.unmodifiableCopy(MapBuilders.singletonHashMap(Protobuf.class, new ProtobufImpl(1))));
  public static final  FieldDescriptor VALUE_DESCRIPTOR =
      new FieldDescriptor("value", MapCopies.unmodifiableCopy(MapBuilders.singletonHashMap(Protobuf.class, new ProtobufImpl(2))));
  /**
   * Passed to encodeNested for each map entry, so every entry becomes its own length-delimited
   * field under the map's tag.
   */
  public static final  EntryEncoder nullEncoder =
      new EntryEncoder();

  /**
   * One context is reused for every ValueWriter call; encodeValue resets encoded, field and
   * skipDefault before each use.
   */
  public final  ProtoValueContext contextEncoder =
      new ProtoValueContext(this);
  /**
   * Not final because encodeNested points it at a counting stream during its first pass.
   */
  public OutputStream output;
  public final  Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  public final  Map<Class<?>, ValueWriter<?>> valueEncoders;
  public final  ObjectEncoder<Object> fallbackEncoder;

  public ProtoEncoder(
      ByteArrayOutputStream output,
      Map objectEncoders,
      Map valueEncoders,
      ObjectEncoder fallbackEncoder) {
    super();
    this.output = output;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  @Override
  public final ValueEncoder encodeObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
    this.encodeValue(fieldDescriptor, obj, true);
    return this;
  }

  public final void encodeValue(FieldDescriptor field, Object value, boolean ignoreDefault) throws IOException {
    // Null writes nothing, whatever ignoreDefault is.
    if (value == null) {
      return;
    }
    if (value instanceof CharSequence) {
      CharSequence str = (CharSequence) value;
      if (ignoreDefault && str.length() == 0) {
        return;
      }

      // The key is the tag shifted left by 3 with wire type 2; for tag 3 and "hi" the bytes are
      // 26, 2, 'h', 'i'.
      this.writeVarint32(((ProtoEncoder.tagOf(field) << 3) | 2));
      byte[] bytes = str.toString().getBytes(ProtoEncoder.UTF_8);
      // The length prefix counts UTF-8 bytes, not chars.
      this.writeVarint32(bytes.length);
      this.output.write(bytes);
    } else if (value instanceof Collection) {
      for (Object next : (Collection) value) {
        // Each element becomes a field with the same tag and ignoreDefault false, so zero or empty
        // elements are still written; an empty collection writes nothing.
        this.encodeValue(field, next, false);
      }
    } else if (value instanceof Map) {
      for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
        this.encodeNested(nullEncoder, field, entry, false);
      }
    } else if (value instanceof Double) {
      double d1 = ((Double)value).doubleValue();
      // -0.0 equals 0.0 here, so it is skipped as well.
      if (ignoreDefault && d1 == 0.0) {
        return;
      }

      this.writeVarint32(((ProtoEncoder.tagOf(field) << 3) | 1));
      byte[] b0 = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(d1).array();
      this.output.write(b0);
    }  else if (value instanceof Float) {
      float f = ((Float)value).floatValue();
      if (ignoreDefault && f == 0.0f) {
        return;
      }

      this.writeVarint32(((ProtoEncoder.tagOf(field) << 3) | 5));
      byte[] bytes0 = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(f).array();
      this.output.write(bytes0);
    } else if (value instanceof Number) {
      // Any other Number, such as Integer, Long or Short, is widened to long and written as a
      // varint with wire type 0.
      long j = ((Number) value).longValue();
      if (ignoreDefault && j == 0) {
        return;
      }

      Protobuf config = (Protobuf) field.properties.get(Protobuf.class);
      if (config == null) {
        throw new EncodingException("Field has no @Protobuf config");
      }
      this.writeVarint32((((ProtobufImpl) config).tag << 3));
      this.writeVarint64(j);
    } else if (value instanceof Boolean) {
      // true writes 1; false is 0 and is dropped when ignoreDefault is set.
      this.writeVarintField(field, ((Boolean) value).booleanValue() ? 1 : 0, ignoreDefault);
    } else if (value instanceof byte[] data) {
      if (ignoreDefault && data.length == 0) {
        return;
      }
      this.writeVarint32(((ProtoEncoder.tagOf(field) << 3) | 2));
      this.writeVarint32(data.length);
      this.output.write(data);
    } else {
      // Lookup uses the exact runtime class, so a subclass of a registered class does not match.
      ObjectEncoder objectEncoder = this.objectEncoders.get(value.getClass());
      if (objectEncoder != null) {
        this.encodeNested(objectEncoder, field, value, ignoreDefault);
        return;
      }
      ValueWriter valueWriter = this.valueEncoders.get(value.getClass());
      if (valueWriter != null) {
        ProtoValueContext context = this.contextEncoder;
        context.encoded = false;
        context.field = field;
        context.skipDefault = ignoreDefault;
        valueWriter.encode(value, context);
        return;
      }
      if (value instanceof NumberedEnum) {
        // Both enum paths pass true, so number 0, or the first constant, is always omitted.
        this.writeVarintField(field, ((NumberedEnum) value).getNumber(), true);
        return;
      }
      if (value instanceof Enum) {
        this.writeVarintField(field, ((Enum) value).ordinal(), true);
        return;
      }
      // Used when no registered encoder, writer or enum rule applies.
      this.encodeNested(this.fallbackEncoder, field, value, ignoreDefault);
    }
  }

  @Override
  public final ValueEncoder encodeInt(FieldDescriptor fieldDescriptor, int i) throws IOException {
    this.writeVarintField(fieldDescriptor, i, true);
    return this;
  }

  @Override
  public final ValueEncoder encodeLong(FieldDescriptor fieldDescriptor, long j) throws IOException {
    // Zero writes nothing, matching encodeInt and encodeBoolean.
    if (j != 0) {
      Protobuf config = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
      if (config == null) {
        throw new EncodingException("Field has no @Protobuf config");
      }
      this.writeVarint32((((ProtobufImpl) config).tag << 3));
      this.writeVarint64(j);
    }
    return this;
  }

  @Override
  public final ValueEncoder encodeBoolean(FieldDescriptor fieldDescriptor, boolean b) throws IOException {
    this.writeVarintField(fieldDescriptor, b ? 1 : 0, true);
    return this;
  }

  /**
   * Measures the encoded length first, then writes the length-delimited field.
   */
  public final void encodeNested(
      ObjectEncoder encoder, FieldDescriptor fieldDescriptor, Object obj, boolean ignoreDefault) throws IOException {
    LengthCountingOutputStream counter = new LengthCountingOutputStream();
    counter.length = 0L;
    long length;
    try {
      OutputStream previous = this.output;
      // First pass: bytes go only to the counter, so nothing reaches the real output yet.
      this.output = counter;
      try {
        encoder.encode(obj, this);
      } finally {
        // Restoring in finally keeps output on the real stream even when the encoder throws.
        this.output = previous;
      }
      length = counter.length;
    } catch (Throwable e) {
      try {
        // The counter is closed on failure too, and a close error is attached to the original one
        // as suppressed.
        counter.close();
      } catch (Throwable suppressed) {
        e.addSuppressed(suppressed);
      }
      throw e;
    }
    counter.close();

    // An empty nested object is dropped only when ignoreDefault is set; map entries and collection
    // items pass false, so they still get a key and length 0.
    if (ignoreDefault && length == 0) {
      return;
    }
    this.writeVarint32(((ProtoEncoder.tagOf(fieldDescriptor) << 3) | 2));
    this.writeVarint64(length);
    // Second pass writes the real bytes; the encoder must produce the same output both times or
    // the length prefix will not match.
    encoder.encode(obj, this);
  }

  public static int tagOf(FieldDescriptor field) {
    Protobuf config = (Protobuf) field.properties.get(Protobuf.class);
    if (config == null) {
      throw new EncodingException("Field has no @Protobuf config");
    } else {
      return ((ProtobufImpl) config).tag;
    }
  }

  public final void writeVarintField(FieldDescriptor field, int i, boolean ignoreDefault) throws IOException {
    if (ignoreDefault && i == 0) {
      return;
    }
    Protobuf config = (Protobuf) field.properties.get(Protobuf.class);
    if (config == null) {
      throw new EncodingException("Field has no @Protobuf config");
    } else {
      this.writeVarint32((((ProtobufImpl) config).tag << 3));
      // A negative int takes 5 bytes, because writeVarint32 shifts the 32-bit value without sign.
      this.writeVarint32(i);
    }
  }

  public final void writeVarint32(int i) throws IOException {
    while (true) {
        // The long cast sign-extends, so any negative int keeps looping until the unsigned shifts
        // clear its high bits.
        if ((((long)i) & 0xFFFFFF80L) == 0) {
            break;
        }
        // write keeps the low 8 bits, so this emits the low 7 bits plus the continuation bit; 300
        // becomes 0xAC then 0x02.
        this.output.write(((i & 0xFF7F) | 0x80));
        i = i >>> 7;
    }
    this.output.write(i & 0x7F);
  }

  public final void writeVarint64(long l) throws IOException {
    while (true) {
        // A negative long keeps its sign bit through several shifts, giving 10 bytes.
        if ((l & 0xFFFFFFFFFFFFFF80L) == 0) {
            break;
        }
        this.output.write((int)(l & 0x7F) | 0x80);
        l = l >>> 7;
    }
    this.output.write((int)l & 0x7F);
  }

  static {
      UTF_8 = Charset.forName("UTF-8");
  }

  public static final Charset UTF_8;
}
