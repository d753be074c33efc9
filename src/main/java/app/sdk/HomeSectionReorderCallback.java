/*
 * Lets the user drag home screen sections into a new order. getMovementFlags allows dragging only
 * for reorderable rows of a HomeSectionsAdapter. onMove rewrites the full section order held by
 * the view model, saves it to shared preferences, publishes it to the state flow and then moves
 * the adapter row. onSelectedChanged dims and tilts a row while it is dragged, and clearView
 * restores it when the drag ends.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Collection;

public final class HomeSectionReorderCallback extends ItemTouchHelper.SimpleCallback {
    public final HomeTabFragment sectionsHolder;

    public HomeSectionReorderCallback(HomeTabFragment sectionsHolder) {
        // drag up, down, start and end; no swiping
        super(51, 0);
        this.sectionsHolder = sectionsHolder;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
        viewHolder.itemView.setRotation(0.0f);
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        RecyclerView.Adapter bindingAdapter = viewHolder.getBindingAdapter();
        HomeSectionsAdapter adapter = bindingAdapter instanceof HomeSectionsAdapter ? (HomeSectionsAdapter) bindingAdapter : null;
        // Returning 0 disables any drag for rows that are not reorderable or that belong to
        // another adapter.
        return adapter != null && HomeSectionsAdapter.isReorderable(viewHolder) ? super.getMovementFlags(recyclerView, viewHolder) : 0;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(from, "viewHolder");
        Intrinsics.checkNotNullParameter(to, "target");
        RecyclerView.Adapter bindingAdapter = from.getBindingAdapter();
        HomeSectionsAdapter adapter = bindingAdapter instanceof HomeSectionsAdapter ? (HomeSectionsAdapter) bindingAdapter : null;
        if (adapter == null) {
            return false;
        }
        // A drop onto a row of another adapter, or onto a row that is not reorderable, is refused,
        // so only reorderable sections change places.
        if (!Intrinsics.areEqual(to.getBindingAdapter(), adapter) || !HomeSectionsAdapter.isReorderable(to)) {
            return false;
        }
        int fromPos = from.getBindingAdapterPosition();
        int toPos = to.getBindingAdapterPosition();
        HomeTabViewModel model = (HomeTabViewModel) ((WeakReference) this.sectionsHolder.viewModelRefLazy.getValue()).get();
        // The view model is held weakly; once it has been collected the move is refused and
        // nothing is saved.
        if (model == null) {
            return false;
        }
        kotlin.Lazy<kotlinx.coroutines.flow.MutableStateFlow<java.util.List<FeatureSource>>> colorRes = model.sectionOrderState;
        java.util.List<FeatureSource> mutable = CollectionsKt.toMutableList((Collection<FeatureSource>) colorRes.getValue().getValue());
        // Remove then insert beside the target section (the order also holds sections that don't show): moving
        // B onto D in [A, B, C, D] gives [A, C, D, B].
        FeatureSource moved = adapter.sourceAt(fromPos);
        mutable.remove(moved);
        // Moving up inserts before the target: moving D onto B in [A, B, C, D] removes D to give
        // [A, B, C], finds B at index 1 and inserts there, giving [A, D, B, C].
        mutable.add(mutable.indexOf(adapter.sourceAt(toPos)) + (toPos > fromPos ? 1 : 0), moved);
        SharedPreferences.Editor editor = model.sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // Saved as the sections joined by a vertical bar with no prefix, suffix or length limit,
        // each mapped through NAME_MAPPER.
        editor.putString("home_section_order", CollectionsKt.joinToString(mutable, "|", "", "", -1, "...", EnumNameMapper.NAME_MAPPER));
        editor.apply();
        // The state flow gets a read-only copy, so later edits to the mutable list do not reach
        // it; the adapter row moves last.
        colorRes.getValue().setValue(CollectionsKt.toList(mutable));
        adapter.moveItem(fromPos, toPos);
        return true;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        View itemView = viewHolder != null ? viewHolder.itemView : null;
        // Action state 2 is the drag state; the tilt and half opacity stay until clearView resets
        // them.
        if (itemView != null && actionState == 2) {
            itemView.setAlpha(0.5f);
            itemView.setRotation(-3.6f);
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is never enabled, so nothing happens here.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
