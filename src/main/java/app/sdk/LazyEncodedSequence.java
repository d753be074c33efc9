/*
 * Represents a sequence that keeps its DER-encoded content bytes and decodes them into elements
 * only when an element-level view is first needed. Most accessors call ensureParsed, which fills
 * elements and clears encodedBytes, so later calls fall through to the superclass. getObjects,
 * encode and encodedLength work straight from the bytes while they are still held, so they avoid a
 * parse. The overriding methods are synchronized, so decoding and the switch from bytes to
 * elements happen under one lock.
 */
package app.sdk;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

public final class LazyEncodedSequence extends RequestPayload

{
    /**
     * Non-null means the content is not yet parsed; it becomes null once elements has been filled.
     */
    public byte[] encodedBytes;

    @Override
    public final synchronized Spec toASN1Primitive()

    {
        ensureParsed();
        return super.toASN1Primitive();
    }

    @Override
    public final synchronized Spec toDLObject()

    {
        ensureParsed();
        return super.toDLObject();
    }

    @Override
    public final synchronized Encodable getObjectAt(

        int index)
    {
        ensureParsed();

        // Indexes straight into elements, so an index outside 0 to size()-1 throws
        // ArrayIndexOutOfBoundsException.
        return elements[index];
    }

    @Override
    public final synchronized Enumeration getObjects()
    {
        // While the content is still unparsed, this returns an enumeration that decodes from the
        // bytes itself and leaves this object unparsed.
        if (encodedBytes != null)
        {
            return new DerEnumeration(

                encodedBytes);
        }

        return new RequestPayload.ElementEnumeration(this);
    }

    @Override
    public final synchronized int size()

    {
        ensureParsed();

        return elements.length;
    }

    @Override
    public final synchronized Encodable[] toArray()
    {
        ensureParsed();

        // Returns a copy, so callers cannot change the internal elements array.
        return elements.clone();
    }

    // Decodes the stored bytes into elements on first access and drops the bytes.
    public final void ensureParsed()

    {
        if (encodedBytes != null)
        {
            // Growth example: tmp starts with 10 slots. The 11th element gives minCapacity 11 and
            // a new array of max(10, 11 + 5) = 16 slots.
            Encodable[] tmp = new Encodable[10];
            int count = 0;

            DerEnumeration en = new DerEnumeration(encodedBytes);

            while (en.hasMoreElements())
            {
                Spec obj = (Spec) en.nextElement();

                if (obj == null)

                {
                    throw new NullPointerException("'element' cannot be null");
                }

                int minCapacity = count + 1;
                if (minCapacity > tmp.length)
                {
                    Encodable[] tmp2 = new Encodable[Math.max(tmp.length, minCapacity + (minCapacity >> 1))];

                    System.arraycopy(tmp, 0, tmp2, 0, count);
                    tmp = tmp2;
                }

                tmp[count++] = obj;
            }

            // An empty sequence uses the shared EncodableVector.EMPTY array. Otherwise the array
            // is trimmed to exactly count slots, so elements.length equals size().
            if (count == 0)

            {
                tmp = EncodableVector.EMPTY;
            }
            else
            {
                if (tmp.length != count)
                {
                    Encodable[] tmp2 = new Encodable[count];
                    System.arraycopy(tmp, 0, tmp2, 0, count);
                    tmp = tmp2;
                }
            }

            this.elements = tmp;
            // Clearing the bytes marks the object as parsed, so later calls skip decoding and
            // encode through the superclass.
            this.encodedBytes = null;
        }
    }

    @Override
    public final synchronized int hashCode()
    {
        ensureParsed();

        return super.hashCode();
    }

    @Override
    public final synchronized Iterator<Encodable> iterator()
    {
        ensureParsed();

        return super.iterator();
    }

    @Override
    public final synchronized void encode(

        Encoder out,
        boolean withTag)
        throws IOException

    {
        if (encodedBytes != null)
        {
            // 48 is the constructed SEQUENCE tag
            out.writeEncoded(

                48,
                withTag,
                encodedBytes);
        }
        else
        {
            // Once the content is parsed, it is encoded again from the elements in DL form.
            super.toDLObject().encode(

                out,
                withTag);
        }
    }

    @Override
    public final synchronized int encodedLength()
        throws IOException
    {
        if (encodedBytes != null)
        {
            // The total is one byte for the tag, plus what LengthCalculator.lengthOf reports for
            // the content length, plus the content bytes.
            return 1 + LengthCalculator.lengthOf(encodedBytes.length) + encodedBytes.length;
        }
        else
        {
            return super.toDLObject().encodedLength();
        }
    }
}
