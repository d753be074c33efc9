/*
 * RecyclerView adapter for a single crypto overview header row. The row is shown while loading or
 * once an overview is set, and there are zero items otherwise. Binding sets the change indicators
 * and shimmer placeholders to opposite visibilities from the loading flag. It then fills the
 * returns indicator from the overview when one exists. Both public fields are read at count and
 * bind time.
 */
package app.sdk;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.change.ChangeIndicatorView;
import com.minolia.douughapp.widget.shimmer.ShimmerView;
import kotlin.jvm.internal.Intrinsics;

public final class CryptoOverviewAdapter extends RecyclerView.Adapter {
  public boolean loading;
  public OverviewHeader overview;

  public CryptoOverviewAdapter() {
    setHasStableIds(true);
  }

  @Override
  public final int getItemCount() {
    // For example, loading false with a null overview gives 0, while loading true with no overview
    // still gives 1, so the shimmer row can show.
    return (!loading && overview == null) ? 0 : 1;
  }

  @Override
  public final long getItemId(int position) {
    // With at most one row the id is always 0, which satisfies the stable-id setting made in the
    // constructor.
    return position;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CryptoOverviewHolder viewHolder = (CryptoOverviewHolder) holder;
    Intrinsics.checkNotNullParameter(viewHolder, "holder");

    boolean isLoading = loading;

    ChangeIndicatorView[] indicators = viewHolder.indicatorViews;
    for (ChangeIndicatorView it : indicators) {
      Intrinsics.checkNotNullExpressionValue(it, "it");
      // INVISIBLE rather than GONE keeps each view's layout space, so the header does not change
      // size when loading flips.
      it.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }

    ShimmerView[] shimmerViews = viewHolder.shimmerViews;
    for (ShimmerView it : shimmerViews) {
      Intrinsics.checkNotNullExpressionValue(it, "it");
      it.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    OverviewHeader data = this.overview;
    if (data != null) {
      ChangeIndicatorView indicator = viewHolder.returnsIndicator;
      if (data.isEmpty) {
        indicator.setText(R.string.crypto_returns_empty);
        indicator.setDirection(0);
      } else {
        indicator.setText(data.returns);
        indicator.setDirection(data.returnsDirection);
      }
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View inflated = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.view_crypto_overview_header, parent, false);
    Intrinsics.checkNotNullExpressionValue(inflated, "view");
    return new CryptoOverviewHolder(inflated);
  }
}
