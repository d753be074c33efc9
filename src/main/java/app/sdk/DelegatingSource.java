/*
 * Source provider that serves a fixed byte array, paired with a freshly opened source from the
 * delegate.
 */
package app.sdk;

public final class DelegatingSource implements DataSourceProvider {
    public final DataSourceProvider delegate;
    public final byte[] data;

    public DelegatingSource(DataSourceProvider delegate, byte[] data) {
        this.delegate = delegate;
        this.data = data;
    }

    @Override
    public final DataSource openSource() {
        int mode = SourceSettings.DEFAULT_MODE;
        // The delegate is opened again on every openSource call, and its source becomes the third
        // argument of SizedSource.
        DataSource source = this.delegate.openSource();
        // The array's length is passed as the declared size.
        return new SizedSource(new ByteArraySource(this.data), this.data.length, source);
    }
}
