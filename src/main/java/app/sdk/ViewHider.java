package app.sdk;

import android.view.View;

public final class ViewHider implements Runnable {
    public final View view;

    public ViewHider(View view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 8 is View.GONE: the view is hidden and takes no layout space.
        this.view.setVisibility(8);
    }
}
