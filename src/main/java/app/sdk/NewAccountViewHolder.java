/*
 * Holds a list row for adding a new account. It finds the button and shimmer views once, and it
 * routes button clicks to the callback it is given.
 */
package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import kotlin.jvm.functions.Function0;

public final class NewAccountViewHolder extends RecyclerView.ViewHolder {
    public static final int stable = 0;
    public final View newAccountButton;
    public final View shimmerView;

    public NewAccountViewHolder(View itemView, final Function0 onClicked) {
        super(itemView);
        // The item layout must contain both ids. If the button id is missing, setting the listener
        // below fails with a NullPointerException.
        newAccountButton = itemView.findViewById(R.id.new_account);
        shimmerView = itemView.findViewById(R.id.shimmer_new_account);
        // Each click on the button invokes the given callback through the shared listener, with
        // kind 1.
        newAccountButton.setOnClickListener(new CallbackClickListener(onClicked, 1));
    }

    public NewAccountViewHolder() {
        super(null);
        throw null;
    }
}
