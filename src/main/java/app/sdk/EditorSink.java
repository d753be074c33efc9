package app.sdk;

import java.io.IOException;

/**
 * Sink for one cache entry editor; closing gives up this editor's hold on the entry.
 */
public final class EditorSink extends DelegatingSink {
    public final FileCache cache;
    public final FileCache.Entry entry;
    public boolean closed;
    public final DataSink delegate;

    public EditorSink(DataSink dataSink, FileCache cache, FileCache.Entry entry) {
        super(dataSink);
        this.delegate = dataSink;
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // The delegate is closed on every call, but the count drops only once; removal happens
        // after the last editor closes on an entry marked for removal (a zombie).
        if (this.closed) {
            return;
        }
        this.closed = true;
        synchronized (this.cache) {
            this.entry.openEditorCount--;
            if (this.entry.openEditorCount == 0 && this.entry.zombie) {
                this.cache.removeEntry(this.entry);
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
