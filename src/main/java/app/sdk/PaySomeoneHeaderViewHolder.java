package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The contacts list's header row: tapping it starts adding a contact. */
public final class PaySomeoneHeaderViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public PaySomeoneHeaderViewHolder(View itemView, Function0<Unit> onAddContactClicked) {
        super(itemView);
        itemView.setOnClickListener(v -> onAddContactClicked.invoke());
    }
}
