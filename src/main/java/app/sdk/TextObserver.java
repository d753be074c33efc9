/*
 * Shows each new observed text on the host's TextView, when one is present, and restarts the
 * host's delayed action. That action therefore runs only after the text has stayed unchanged for
 * two seconds.
 */
package app.sdk;

import android.widget.TextView;

public final class TextObserver implements um7 {
    public final StatusTextHost owner;

    public TextObserver(StatusTextHost host) {
        this.owner = host;
    }

    @Override // mdi.sdk.um7
    public final void onChanged(Object obj) {
        CharSequence charSequence = (CharSequence) obj;
        this.owner.handler.removeCallbacks(this.owner.pendingAction);
        TextView textView = this.owner.textView;
        if (textView != null) {
            textView.setText(charSequence);
        }
        this.owner.handler.postDelayed(this.owner.pendingAction, 2000L);
    }
}
