/*
 * Turns typed field writes into tag-based calls on the Sizes output. Signed variants are
 * ZigZag-encoded, floating-point values go out as raw bit patterns, and groups and nested messages
 * are written through a schema. The constructor makes the ArrayOutput point back at this writer.
 * That way, nested schemas write into the same output through this same instance.
 */
package app.sdk;

import java.io.IOException;
import java.nio.charset.Charset;

public final class CodedFieldWriter
{
  public final Sizes output;
  
  public CodedFieldWriter(ArrayOutput paramArrayOutput)
  {
    Charset localCharset = TextEncoding.UTF_8;
    this.output = paramArrayOutput;
    // writeGroup and writeMessage hand output.writer to the schema, so this back-reference is what
    // lets nested bodies reach the same output.
    paramArrayOutput.writer = this;
  }
  
  public final void writeSInt32(int paramInt1, int paramInt2)
    throws IOException
  {
    Sizes localSizes = this.output;
    // ZigZag encoding computes (n << 1) ^ (n >> 31), so small magnitudes stay small as unsigned
    // values. For example, 0 becomes 0, -1 becomes 1, 1 becomes 2 and -2 becomes 3. Doubling wraps
    // on overflow exactly as the shift would.
    int i = paramInt2 + paramInt2;
    int j = paramInt2 >> 31;
    localSizes.writeUInt32(paramInt1, j ^ i);
  }
  
  public final void writeSInt64(int paramInt, long paramLong)
    throws IOException
  {
    Sizes localSizes = this.output;
    // Uses the same ZigZag mapping as writeSInt32, with a 63-bit shift so the sign fills all 64
    // bits.
    long l1 = paramLong + paramLong;
    long l2 = paramLong >> 63;
    localSizes.writeUInt64(paramInt, l2 ^ l1);
  }
  
  public final void writeInt32(int paramInt1, int paramInt2)
    throws IOException
  {
    this.output.writeInt32(paramInt1, paramInt2);
  }
  
  public final void writeInt64(int paramInt, long paramLong)
    throws IOException
  {
    // The value is passed unchanged to writeUInt64, so a negative number is written as its
    // two's-complement bits.
    this.output.writeUInt64(paramInt, paramLong);
  }
  
  public final void writeBool(int paramInt, boolean paramBoolean)
    throws IOException
  {
    this.output.writeBool(paramInt, paramBoolean);
  }
  
  public final void writeFieldValue(int paramInt, ByteSequence paramByteSequence)
    throws IOException
  {
    this.output.writeBytes(paramInt, paramByteSequence);
  }
  
  public final void writeDouble(int paramInt, double paramDouble)
    throws IOException
  {
    this.output.writeFixed64(paramInt, Double.doubleToRawLongBits(paramDouble));
  }
  
  public final void writeUInt32(int paramInt1, int paramInt2)
    throws IOException
  {
    this.output.writeUInt32(paramInt1, paramInt2);
  }
  
  public final void writeFixed32(int paramInt1, int paramInt2)
    throws IOException
  {
    this.output.writeFixed32(paramInt1, paramInt2);
  }
  
  public final void writeSFixed64(int paramInt, long paramLong)
    throws IOException
  {
    this.output.writeFixed64(paramInt, paramLong);
  }
  
  /**
   * Unlike the other writers, this one takes the value first and the field number second.
   */
  public final void writeFloat(float paramFloat, int paramInt)
    throws IOException
  {
    this.output.writeFixed32(paramInt, Float.floatToRawIntBits(paramFloat));
  }
  
  public final void writeGroup(int paramInt, MessageWriterSchema paramSchema, Object paramObject)
    throws IOException
  {
    Sender localSender = (Sender)paramObject;
    Sizes localSizes = this.output;
    // Tags with wire type 3 and wire type 4 surround the group body. The body gets no length
    // prefix, so it must end with the matching tag for the same field number.
    localSizes.writeTag(paramInt, 3);
    paramSchema.writeTo(localSender, localSizes.writer);
    localSizes.writeTag(paramInt, 4);
  }
  
  public final void writeEnum(int paramInt1, int paramInt2)
    throws IOException
  {
    this.output.writeUInt32(paramInt1, paramInt2);
  }
  
  public final void writeUInt64(int paramInt, long paramLong)
    throws IOException
  {
    this.output.writeUInt64(paramInt, paramLong);
  }
  
  public final void writeMessage(int paramInt, MessageWriterSchema paramSchema, Object paramObject)
    throws IOException
  {
    Sender localSender = (Sender)paramObject;
    ArrayOutput localArrayOutput = (ArrayOutput)this.output;
    // Builds a length-delimited tag as (field << 3) | 2, so field 5 gives 42. The byte length from
    // getSerializedSize is written next, so a reader knows the body size before the schema writes
    // the body. This assumes the output really is an ArrayOutput.
    localArrayOutput.writeUInt32NoTag(2 | paramInt << 3);
    AbstractMessageBase localMessage = (AbstractMessageBase)localSender;
    localArrayOutput.writeUInt32NoTag(localMessage.getSerializedSize(paramSchema));
    paramSchema.writeTo(localSender, localArrayOutput.writer);
  }
  
  public final void writeSFixed32(int paramInt1, int paramInt2)
    throws IOException
  {
    this.output.writeFixed32(paramInt1, paramInt2);
  }
  
  public final void writeFixed64(int paramInt, long paramLong)
    throws IOException
  {
    this.output.writeFixed64(paramInt, paramLong);
  }
}
