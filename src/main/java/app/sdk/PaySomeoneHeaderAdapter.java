/*
 * Supplies a single header row to a RecyclerView. The row's view is inflated from the pay-someone
 * header layout and receives the add-contact callback when its holder is created, so binding has
 * nothing left to set.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PaySomeoneHeaderAdapter extends RecyclerView.Adapter {
    public final Function0<Unit> onAddContactClicked;

    public PaySomeoneHeaderAdapter(Function0<Unit> addContactRef) {
        this.onAddContactClicked = addContactRef;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one; no data here can change it.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // With stable ids on and only position 0 in use, the header always has id 0, so it keeps
        // its identity across refreshes.
        return (long) position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only the holder's type and non-null state are checked; the click callback was attached
        // when the holder was created.
        Intrinsics.checkNotNullParameter((PaySomeoneHeaderViewHolder) viewHolder, "holder");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int holderViewType = PaySomeoneHeaderViewHolder.VIEW_TYPE;
        Function0<Unit> onAddContactClicked = this.onAddContactClicked;
        // The callback must be non-null before a holder is built, or construction fails here.
        Intrinsics.checkNotNullParameter(onAddContactClicked, "onAddContactClicked");
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_pay_someone_header, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new PaySomeoneHeaderViewHolder(itemView, onAddContactClicked);
    }
}
