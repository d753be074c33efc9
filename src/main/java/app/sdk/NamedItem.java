/*
 * Abstract parcel entry holding one label, which toString returns as is. describeContents reports
 * 0, so no special content flags such as file descriptors are declared.
 */
package app.sdk;

public abstract class NamedItem implements ParcelEntry
{
    public final String label;

    public NamedItem(String label)
    {
        this.label = label;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        return label;
    }
}
