/*
 * List adapter that always reports exactly one item and inflates a repayment-plan shimmer layout
 * for it. Binding only null-checks the holder, so the row shows the layout's static content.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

public final class RepaymentPlanShimmerAdapter extends BaseListAdapter {
   public RepaymentPlanShimmerAdapter() {
      // Stable ids are turned on, and getItemId returns the position, so the single row always has
      // id 0.
      setHasStableIds(true);
   }

   @Override
   public final int itemCount() {
      return 1;
   }

   public final long getItemId(int position) {
      return (long)position;
   }

   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter((ShimmerViewHolder)holder, "holder");
   }

   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      int holderType = ShimmerViewHolder.SHIMMER_VIEW_TYPE;
      int layoutId = R.layout.view_pnpl_repayment_plan_shimmer_item;
      // attachToRoot is false because RecyclerView attaches the holder's view to the parent
      // itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new ShimmerViewHolder(view);
   }
}
