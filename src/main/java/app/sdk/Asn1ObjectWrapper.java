/*
 * Wraps a single Spec value and turns loose inputs into wrappers. Existing wrappers pass through,
 * Spec objects are wrapped, and byte arrays go through Spec.w first.
 */
package app.sdk;

public final class Asn1ObjectWrapper
    extends AbstractEncodable
    implements Marker9
{
    public Spec value;

    public Asn1ObjectWrapper(
        y0 object)
    {
        this.value = object;
    }

    public static Asn1ObjectWrapper getInstance2(Object o)
    {
        // Null comes back as null, and an existing wrapper is returned as is rather than wrapped
        // again.
        if (o == null || o instanceof Asn1ObjectWrapper)
        {
            return (Asn1ObjectWrapper)o;
        }

        if (o instanceof Spec)
        {
            return new Asn1ObjectWrapper((Spec)o);
        }

        if (o instanceof byte[])
        {
            try
            {
                return new Asn1ObjectWrapper(Spec.w((byte[])o));
            }
            catch (Exception e)
            {
                // Any exception from Spec.w is rethrown as IllegalArgumentException carrying the
                // original message.
                throw new IllegalArgumentException("unable to parse encoded data: " + e.getMessage());
            }
        }

        // Any other type, such as a String, is rejected.
        throw new IllegalArgumentException("unknown object in getInstance()");
    }

    @Override
    public final Spec g()
    {
        return this.value;
    }

    public Asn1ObjectWrapper(
        Spec object)
    {
        this.value = object;
    }

    public Asn1ObjectWrapper(
        h82 o)
    {
        this.value = o;
    }

    public Asn1ObjectWrapper(
        p3c object)
    {
        // The value is then replaced by whatever the p3c object's g returns.
        this.value = null;
        this.value = object.g();
    }
}
