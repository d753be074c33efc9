/*
 * Holds the views of a spending target list row and forwards taps: the manage link calls onManage
 * and the create button calls onCreateTarget.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.button.PillButton;
import com.minolia.douughapp.widget.progressbar.HorizontalProgressBar;
import kotlin.jvm.functions.Function0;

public final class SpendingTargetViewHolder extends RecyclerView.ViewHolder {
   /**
    * View type 0 identifies this row kind in the adapter.
    */
   public static final int VIEW_TYPE = 0;
   public final TextView amountLeftView;
   public final TextView amountView;
   public final PillButton createTargetButton;
   public final TextView manageView;
   public final HorizontalProgressBar progressBar;
   public final TextView targetAmountView;

   public SpendingTargetViewHolder(View view, Function0 onCreateTarget, Function0 onManage) {
      super(view);
      // All six views are looked up once here; the layout must contain each id, or the casts and
      // the listener setup below fail.
      this.amountView = (TextView)view.findViewById(R.id.amount);
      this.manageView = (TextView)view.findViewById(R.id.manage);
      this.progressBar = (HorizontalProgressBar)view.findViewById(R.id.progress_bar);
      this.amountLeftView = (TextView)view.findViewById(R.id.amount_left);
      this.targetAmountView = (TextView)view.findViewById(R.id.target_amount);
      this.createTargetButton = (PillButton)view.findViewById(R.id.create_target_button);
      // Each click invokes the callback again and ignores its result.
      this.manageView.setOnClickListener(v -> onManage.invoke());
      this.createTargetButton.setOnClickListener(v -> onCreateTarget.invoke());
   }

   // Placeholder constructor; always fails.
   public SpendingTargetViewHolder() {
      super(null);
      throw null;
   }
}
