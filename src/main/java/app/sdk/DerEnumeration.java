/*
 * Enumerates the top-level objects of a DER-encoded byte array by reading one object ahead. The
 * constructor and each nextElement call pre-read the following object, and a null read marks the
 * end.
 */
package app.sdk;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.NoSuchElementException;

public final class DerEnumeration
    implements Enumeration
{
    public final DerInputStream parser;
    public Spec nextElement;

    public DerEnumeration(byte[] encoded)
    {
        parser = new DerInputStream(new ByteArrayInputStream(encoded), encoded.length, true);
        nextElement = readNextObject();
    }

    @Override
    public final boolean hasMoreElements()
    {
        return nextElement != null;
    }

    @Override
    public final Object nextElement()
    {
        Spec element = nextElement;
        if (element == null)
        {
            throw new NoSuchElementException();
        }

        nextElement = readNextObject();

        return element;
    }

    public final Spec readNextObject()
    {
        try
        {
            return parser.readObject();
        }
        catch (IOException e)
        {
            // I/O failures are rethrown as an unchecked exception because Enumeration methods
            // cannot throw checked ones; the constructor can also throw it, on the first read.
            throw new MalformedDerException("malformed DER construction: " + e, e);
        }
    }
}
