package app.sdk;

import android.view.View;

public final class ViewHider implements Runnable {
    public final View view;

    public ViewHider(View view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The view is hidden and takes no layout space.
        this.view.setVisibility(View.GONE);
    }
}
