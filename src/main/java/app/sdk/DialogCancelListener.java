/*
 * Cancels the wrapped WebView JavaScript result when its dialog is cancelled, so the page's
 * pending dialog call gets a cancel answer.
 */
package app.sdk;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final JsResult jsResult;

    public DialogCancelListener(JsResult jsResult) {
        this.jsResult = jsResult;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.jsResult.cancel();
    }
}
