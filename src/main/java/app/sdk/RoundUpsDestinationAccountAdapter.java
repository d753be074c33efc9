/*
 * Shows at most one row: the destination account, when one is set. Item ids equal positions and
 * are declared stable. Binding loads the account icon with Coil, with corners rounded by the
 * padding_xsmall dimension, and sets the name and balance texts. The change button calls the
 * callback given to the holder when it is created, which is the adapter's onClick.
 */
package app.sdk;
import coil.ImageLoader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import coil.Coil;
import coil.request.ImageRequest;
import coil.transform.Transformation;
import coil.transform.RoundedCornersTransformation;

public final class RoundUpsDestinationAccountAdapter extends BaseListAdapter {
    public final Function0<Unit> onClick;
    /**
     * Null means there is nothing to show, and the list then has no items.
     */
    public DestinationAccount accountItem;

    public RoundUpsDestinationAccountAdapter(Function0<Unit> onClick) {
        this.onClick = onClick;
        // Stable ids let RecyclerView keep the row across updates; with only one item, the id is
        // always 0.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        if (this.accountItem == null) {
            return 0;
        }
        return 1;
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        RoundUpsDestinationAccountViewHolder viewHolder = (RoundUpsDestinationAccountViewHolder) vh;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        DestinationAccount accountItem = this.accountItem;
        // With no account, the image and texts keep their earlier content, but the change button
        // is still wired.
        if (accountItem != null) {
            ImageView imageView = viewHolder.icon;
            Intrinsics.checkNotNullExpressionValue(imageView, "jarIcon");
            Integer valueOf = accountItem.icon;
            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(valueOf);
            builder.target(imageView);
            // The same radius is used for all four corners and is read from the padding_xsmall
            // dimension in pixels.
            float f = imageView.getResources().getDimension(R.dimen.padding_xsmall);
            builder.transformations(new Transformation[]{new RoundedCornersTransformation(f, f, f, f)});
            // The load is queued and the image reaches the view asynchronously.
            imageLoader.enqueue(builder.build());
            viewHolder.name.setText(accountItem.name);
            viewHolder.balance.setText(accountItem.balance);
        }
        viewHolder.changeButton.setOnClickListener(v -> viewHolder.onChangeClick.invoke());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int i2 = RoundUpsDestinationAccountViewHolder.DEFAULT_TYPE;
        Function0<Unit> function0 = this.onClick;
        View inflate = InflaterUtils.checkAndGetInflater(function0, "onChangeDestinationAccountClicked", viewGroup)
                .inflate(R.layout.view_round_ups_destination_account, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new RoundUpsDestinationAccountViewHolder(inflate, function0);
    }
}
