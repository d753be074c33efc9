/*
 * Builds a notification action from a title and a pending intent. It uses a fixed phone icon and
 * these defaults: no remote inputs, generated replies allowed, no semantic action, not contextual,
 * and no user interface shown.
 */
package app.sdk;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.minolia.douughapp.R;

public final class NotificationAction {
    @Deprecated
    public int iconResId;
    public final RemoteInput[] remoteInputs;
    public final PendingIntent actionIntent;
    public final CharSequence title;
    public final Bundle extras;
    public boolean enabled;
    public final boolean isContextual;
    public final boolean allowGeneratedReplies;
    public IconCompat icon;
    public final int semanticAction;
    public final boolean showsUserInterface;

    public NotificationAction(String title, PendingIntent actionIntent) {
    Bundle extras = new Bundle();
    this.enabled = true;
    // The icon is created from a drawable resource, and its type then decides whether the
    // iconResId field is filled in; otherwise that field keeps its default of 0.
    IconCompat icon = IconCompat.b("", R.drawable.common_full_open_on_phone);
    this.icon = icon;
    int type = icon.mType;
    // type 2 is a resource icon, so its id can be kept
    if ((type == -1 ? IconCompat.a.c(icon.mObj1) : type) == 2) {
    this.iconResId = icon.getResId();
    }
    // The title passes through a length limit before it is stored.
    CharSequence title2 = TextCompat.limitLength(title);
    this.title = title2;
    this.actionIntent = actionIntent;
    this.extras = extras;
    this.remoteInputs = null;
    this.allowGeneratedReplies = true;
    this.semanticAction = 0;
    this.enabled = true;
    this.showsUserInterface = false;
    this.isContextual = false;
    }
}
