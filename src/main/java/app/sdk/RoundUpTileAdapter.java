/*
 * Shows at most one round-up tile: the item exists only while state is non-null. Binding switches
 * between a boosted layout with one image and an unboosted one with three stacked images. Both
 * variants set the top and bottom messages and send taps on either tile container to the round-up
 * click callback. The prompt-closed callback is only handed to each holder at creation.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

public final class RoundUpTileAdapter extends RecyclerView.Adapter {
    public final Function0<Unit> onPromptClosed;
    public final Function0<Unit> onRoundUpTileClicked;
    /**
     * The current tile, or null for no item. getItemCount and onBindViewHolder both read it, and
     * assigning it does not notify the list by itself.
     */
    public Tile state;

    public RoundUpTileAdapter(Function0<Unit> onPromptClosed, Function0<Unit> onRoundUpTileClicked) {
        this.onPromptClosed = onPromptClosed;
        this.onRoundUpTileClicked = onRoundUpTileClicked;
        // Ids are positions, so the single tile always has id 0.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        // A null state means no item, so a bind normally finds a non-null tile.
        return this.state == null ? 0 : 1;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoundUpTileHolder roundUpTileHolder = (RoundUpTileHolder) holder;
        Intrinsics.checkNotNullParameter(roundUpTileHolder, "holder");
        Tile value = this.state;
        // A bind with a null state throws IllegalStateException, for example when state was
        // cleared without notifying the list.
        if (value == null) {
            throw new IllegalStateException("Required value was null.".toString());
        } else if (value instanceof Tile.BoostedTile) {
            View boostedImage = roundUpTileHolder.boostedImage;
            Intrinsics.checkNotNullExpressionValue(boostedImage, "boostedImage");
            boostedImage.setVisibility(View.VISIBLE);

            View unBoostedTop = roundUpTileHolder.unBoostedTop;
            Intrinsics.checkNotNullExpressionValue(unBoostedTop, "unBoostedTop");
            unBoostedTop.setVisibility(View.GONE);

            View unBoostedMid = roundUpTileHolder.unBoostedMid;
            Intrinsics.checkNotNullExpressionValue(unBoostedMid, "unBoostedMid");
            unBoostedMid.setVisibility(View.GONE);

            View unBoostedBottom = roundUpTileHolder.unBoostedBottom;
            Intrinsics.checkNotNullExpressionValue(unBoostedBottom, "unBoostedBottom");
            unBoostedBottom.setVisibility(View.GONE);

            // The image field is a drawable resource id, resolved against the holder's context.
            roundUpTileHolder.boostedImage.setImageDrawable(
                    ContextCompat.getDrawable(roundUpTileHolder.view.getContext(), ((Tile.BoostedTile) value).image));

            roundUpTileHolder.messageTop.setText(((Tile.BoostedTile) value).messageTop);
            roundUpTileHolder.messageBottom.setText(((Tile.BoostedTile) value).messageBottom);

        } else if (value instanceof Tile.UnBoostedTile) {
            View boostedImage = roundUpTileHolder.boostedImage;
            Intrinsics.checkNotNullExpressionValue(boostedImage, "boostedImage");
            boostedImage.setVisibility(View.GONE);

            View unBoostedTop = roundUpTileHolder.unBoostedTop;
            Intrinsics.checkNotNullExpressionValue(unBoostedTop, "unBoostedTop");
            unBoostedTop.setVisibility(View.VISIBLE);

            View unBoostedMid = roundUpTileHolder.unBoostedMid;
            Intrinsics.checkNotNullExpressionValue(unBoostedMid, "unBoostedMid");
            unBoostedMid.setVisibility(View.VISIBLE);

            View unBoostedBottom = roundUpTileHolder.unBoostedBottom;
            Intrinsics.checkNotNullExpressionValue(unBoostedBottom, "unBoostedBottom");
            unBoostedBottom.setVisibility(View.VISIBLE);

            roundUpTileHolder.unBoostedTop.setImageDrawable(
                    ContextCompat.getDrawable(roundUpTileHolder.view.getContext(), ((Tile.UnBoostedTile) value).imageTop));

            roundUpTileHolder.unBoostedMid.setImageDrawable(
                    ContextCompat.getDrawable(roundUpTileHolder.view.getContext(), ((Tile.UnBoostedTile) value).imageMid));

            roundUpTileHolder.unBoostedBottom.setImageDrawable(
                    ContextCompat.getDrawable(roundUpTileHolder.view.getContext(), ((Tile.UnBoostedTile) value).imageBottom));

            roundUpTileHolder.messageTop.setText(((Tile.UnBoostedTile) value).messageTop);
            roundUpTileHolder.messageBottom.setText(((Tile.UnBoostedTile) value).messageBottom);

        }

        // Listeners are set on both containers on every bind, whatever the variant; a Tile of any
        // other subtype reaches here with its views left as the last bind set them.
        roundUpTileHolder.boostedTile.setOnClickListener(
                v -> roundUpTileHolder.onRoundUpTileClicked.invoke());
        roundUpTileHolder.unBoostedTile.setOnClickListener(
                v -> roundUpTileHolder.onRoundUpTileClicked.invoke());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Both callbacks are null-checked and passed to the holder; this adapter uses
        // onPromptClosed nowhere else.
        Function0<Unit> onPromptClosed = this.onPromptClosed;
        Intrinsics.checkNotNullParameter(onPromptClosed, "onPromptClosed");
        Function0<Unit> onRoundUpTileClicked = this.onRoundUpTileClicked;
        Intrinsics.checkNotNullParameter(onRoundUpTileClicked, "onRoundUpTileClicked");
        // Inflated with attachToRoot false, so the RecyclerView attaches the view itself while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_home_roundup_tile, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new RoundUpTileHolder(view, onPromptClosed, onRoundUpTileClicked);
    }
}
