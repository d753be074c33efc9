/*
 * Static helpers: one builds a dialog from an inflated layout, one joins three strings, and one
 * registers a provider algorithm entry.
 */
package app.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import androidx.appcompat.app.AlertDialog;

public final class UiAndStringUtils {

    public static AlertDialog createDialog(Context context, int layoutId, ViewGroup root, AlertDialog.Builder builder, boolean cancelable) {
        // With a non-null root, inflate attaches the layout to the root and returns the root, so
        // the dialog shows the root; with a null root it shows the layout itself.
        AlertDialog dialog = builder.setView(LayoutInflater.from(context).inflate(layoutId, root)).create();
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static StringBuilder concatStrings(String first, String second, String third) {
        // Throws a NullPointerException if first is null.
        return (new StringBuilder(first)).append(second).append(third);
    }

    // Registers the built algorithm entry and starts a new builder with the next prefix
    public static StringBuilder appendAlgorithm(StringBuilder builder, String suffix, ConfigurableProvider provider, String key, String nextPrefix) {
        builder.append(suffix);
        // For example, a builder holding "A." with suffix "B" registers "A.B" under key.
        provider.addAlgorithm(key, builder.toString());
        return (new StringBuilder()).append(nextPrefix);
    }
}
