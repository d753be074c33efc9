/*
 * Shows a single round-ups empty-state row while hasItems is true and no rows otherwise. Each
 * row's view is inflated with the click callback, and binding wires the more-info button and
 * starts a looping Lottie animation. Ids are stable and equal the position, so the only row always
 * has id 0.
 */
package app.sdk;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.minolia.douughapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RoundUpsEmptyStateAdapter extends RecyclerView.Adapter {
    /**
     * Decides getItemCount: true gives 1 row and false gives 0.
     */
    public boolean hasItems;
    public final Function0<Unit> onMoreInfoClicked;

    public RoundUpsEmptyStateAdapter(Function0<Unit> onMoreInfoClicked) {
        this.onMoreInfoClicked = onMoreInfoClicked;
        this.setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.hasItems ? 1 : 0;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RoundUpsEmptyStateViewHolder holder = (RoundUpsEmptyStateViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        boolean showAnimation = this.hasItems;
        // The click runs the callback held by the holder, which is the one passed in at creation.
        holder.moreInfoButton.setOnClickListener(v -> holder.onMoreInfoClicked.invoke());
        LottieAnimationView lottieAnimationView = holder.animationView;
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "animationView");
        // View.INVISIBLE keeps the layout space.
        lottieAnimationView.setVisibility(showAnimation ^ true ? View.INVISIBLE : View.VISIBLE);
        // Repeats forever, and restarts from the beginning each loop.
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        lottieAnimationView.setRepeatMode(LottieDrawable.RESTART);
        // The range runs from frame 0 up to Integer.MAX_VALUE, so the whole animation plays.
        lottieAnimationView.setMinAndMaxFrame(0, Integer.MAX_VALUE);
        lottieAnimationView.playAnimation();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int itemType = RoundUpsEmptyStateViewHolder.ITEM_TYPE;
        Function0<Unit> onMoreInfoClicked = this.onMoreInfoClicked;
        // The callback is null-checked under the name onMoreInfoClicked before the empty-state
        // layout is inflated without attaching to parent.
        View view = InflaterUtils.checkAndGetInflater(onMoreInfoClicked, "onMoreInfoClicked", parent).inflate(R.layout.view_round_ups_empty_state, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new RoundUpsEmptyStateViewHolder(view, onMoreInfoClicked);
    }
}
