/*
 * Runnable that forwards a stored width and height to the progress listener of the host's view,
 * which must be a ProgressView.
 */
package app.sdk;

public final class DimensionUpdateTask implements Runnable {
    public final HostHolder host;
    public final int width;
    public final int height;

    public DimensionUpdateTask(HostHolder host, int width, int height, int oldWidth, float density) {
        this.host = host;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        HostView hostView = (HostView) this.host.view;
        ProgressListener progressListener = ((ProgressView) hostView).progressListener;
        // Without a listener the new size is dropped.
        if (progressListener != null) {
            progressListener.onSizeChanged(this.width, this.height);
        }
    }
}
