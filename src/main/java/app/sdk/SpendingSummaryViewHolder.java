package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.chart.arc.ArcChartView;

public final class SpendingSummaryViewHolder extends RecyclerView.ViewHolder implements ItemBinder {

  public static final int VIEW_TYPE = 0;

  public final TextView summary;
  public final TextView targetTotalAmount;
  public final TextView totalSpentAmount;
  public final TextView totalSpentLabel;
  public final ArcChartView chart;

  public SpendingTargetOverview listener;

  public SpendingSummaryViewHolder(View itemView) {
    super(itemView);

    summary = itemView.findViewById(R.id.summary);
    targetTotalAmount = itemView.findViewById(R.id.target_total_amount);
    totalSpentAmount = itemView.findViewById(R.id.total_spent_amount);
    totalSpentLabel = itemView.findViewById(R.id.total_spent_label);
    chart = itemView.findViewById(R.id.chart);
  }

  @Override
  public final void scheduleAnimation() {
    // The listener is read once, so the posted task keeps the listener that was set at scheduling
    // time.
    SpendingTargetOverview targetOverview = listener;
    if (targetOverview == null) return;

    itemView.postDelayed(new MultiTaskRunnable(0, this, targetOverview), 150);
  }
}
