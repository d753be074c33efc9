/*
 * When a dialog button is pressed, sends the stored text as plain text through the system share
 * chooser, started from the share context's Android context; which button was pressed is not
 * checked.
 */
package app.sdk;

import android.content.DialogInterface;
import android.content.Intent;

public final class ShareDialogClickListener implements DialogInterface.OnClickListener {
    public final ShareContext context;
    public final String shareText;

    public ShareDialogClickListener(ShareContext context, String shareText) {
        this.context = context;
        this.shareText = shareText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ShareContext ctx = this.context;
        AppContainer appContainer = AppContainer.instance;
        ActivityLauncher launcher = appContainer.launcher;

        String text = this.shareText;

        Intent shareIntent = new Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text);

        Intent chooserIntent = Intent.createChooser(shareIntent, "Share via");

        ActivityLauncher.launch(ctx.context, chooserIntent);
    }
}
