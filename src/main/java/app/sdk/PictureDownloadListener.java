/*
 * Dialog click handler that queues a DownloadManager request for the stored URL, saving it under
 * the given file name in the public Pictures directory with media scanning allowed. If building or
 * queuing the request throws IllegalStateException, the host shows an error message instead.
 */
package app.sdk;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

public final class PictureDownloadListener implements DialogInterface.OnClickListener {
    public final PictureDialogHost host;
    public final String url;
    public final String fileName;

    public PictureDownloadListener(PictureDialogHost host, String url, String fileName) {
        this.host = host;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PictureDialogHost pictureDialogHost = this.host;
        DownloadManager downloadManager = (DownloadManager) pictureDialogHost.context.getSystemService("download");
        try {
            String url = this.url;
            String fileName = this.fileName;
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // This call throws IllegalStateException when the external public directory can't be
            // used or created, which the catch below turns into the error message.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName);
            ServiceHelper helper = ServiceRegistry.instance.helper;
            request.allowScanningByMediaScanner();
            // 1 keeps the notification shown during the download and after it completes.
            request.setNotificationVisibility(1);
            downloadManager.enqueue(request);
        } catch (IllegalStateException e) {
            pictureDialogHost.showError("Could not store picture.");
        }
    }
}
