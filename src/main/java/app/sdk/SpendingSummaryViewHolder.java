/*
 * Row for the spending summary card. The constructor looks up its text views and arc chart once.
 * animateBars draws a two-segment chart from the overview in listener. The first segment is the
 * spent share, solid rose when the target is exceeded and a pacific segment otherwise; the second
 * is the remaining share in the default chart colour.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import androidx.core.content.ContextCompat;
import com.minolia.douughapp.widget.chart.arc.ArcChartView;
import com.minolia.douughapp.widget.chart.arc.Segment;

public final class SpendingSummaryViewHolder extends RecyclerView.ViewHolder implements ItemBinder {

  public static final int VIEW_TYPE = 0;

  public final TextView summary;
  public final TextView targetTotalAmount;
  public final TextView totalSpentAmount;
  public final TextView totalSpentLabel;
  public final ArcChartView chart;

  /**
   * Must be set before animateBars is called, which does nothing while it is null.
   */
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
  public final void animateBars() {
    // Copied to a local so the delayed drawing uses the overview present at call time, even if the
    // field changes meanwhile.
    SpendingTargetOverview targetOverview = listener;
    if (targetOverview == null) return;

    // Segments are set 150 ms later through the view's message queue, not immediately.
    itemView.postDelayed(() -> chart.setSegments(java.util.Arrays.asList(
        targetOverview.showAsTargetExceeded
            ? new Segment.SolidSegment(targetOverview.totalSpentPercent, ContextCompat.getColor(itemView.getContext(), R.color.rose))
            : new Segment.PacificSegment(targetOverview.totalSpentPercent),
        new Segment.SolidSegment(targetOverview.totalRemainingPercent, ContextCompat.getColor(itemView.getContext(), R.color.insights_report_viewer_monthly_chart_default)))), 150);
  }
}
