/*
 * RecyclerView view holder for a weekly breakdown card. The constructor resolves the amount and
 * subtitle text views and, for each of the seven day rows from Monday to Sunday, that row's amount
 * text and horizontal progress bar, then writes single-letter day labels. animateBars reads the
 * page held in pendingAnimation and, after a short delay, sets each day's bar to that day's
 * percentage. With no page stored, it does nothing.
 */
package app.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.progressbar.HorizontalProgressBar;

public final class DailyBreakdownViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
    public final ViewGroup fridayRow;
    public final TextView fridayAmount;
    public final HorizontalProgressBar fridayBar;
    public final ViewGroup mondayRow;
    public final TextView mondayAmount;
    public final HorizontalProgressBar mondayBar;
    /**
     * Page whose day percentages the next animateBars call applies; while it is null, animateBars
     * schedules nothing.
     */
    public DailyBreakdownPage pendingAnimation;
    public final ViewGroup saturdayRow;
    public final TextView saturdayAmount;
    public final HorizontalProgressBar saturdayBar;
    public final ViewGroup sundayRow;
    public final TextView sundayAmount;
    public final HorizontalProgressBar sundayBar;
    public final TextView subtitleView;
    public final ViewGroup thursdayRow;
    public final TextView thursdayAmount;
    public final HorizontalProgressBar thursdayBar;
    public final ViewGroup tuesdayRow;
    public final TextView tuesdayAmount;
    public final HorizontalProgressBar tuesdayBar;
    public final TextView amountView;
    public final ViewGroup wednesdayRow;
    public final TextView wednesdayAmount;
    public final HorizontalProgressBar wednesdayBar;

    public static final int ZERO = 0;

    public DailyBreakdownViewHolder(View view) {
        super(view);
        this.amountView = (TextView) view.findViewById(R.id.amount);
        this.subtitleView = (TextView) view.findViewById(R.id.subtitle);
        // Every day row uses the same child ids, so day_name_label, amount_text and progress_bar
        // are looked up inside the row rather than in the whole item view. Searching the item view
        // would return the first row's widgets for every day.
        this.mondayRow = (ViewGroup) view.findViewById(R.id.monday);
        // The label stays a local because it is only written once, below, and the holder never
        // touches it again.
        TextView mondayLabel = (TextView) this.mondayRow.findViewById(R.id.day_name_label);
        this.mondayAmount = (TextView) this.mondayRow.findViewById(R.id.amount_text);
        this.mondayBar = (HorizontalProgressBar) this.mondayRow.findViewById(R.id.progress_bar);
        this.tuesdayRow = (ViewGroup) view.findViewById(R.id.tuesday);
        TextView tuesdayLabel = (TextView) this.tuesdayRow.findViewById(R.id.day_name_label);
        this.tuesdayAmount = (TextView) this.tuesdayRow.findViewById(R.id.amount_text);
        this.tuesdayBar = (HorizontalProgressBar) this.tuesdayRow.findViewById(R.id.progress_bar);
        this.wednesdayRow = (ViewGroup) view.findViewById(R.id.wednesday);
        TextView wednesdayLabel = (TextView) this.wednesdayRow.findViewById(R.id.day_name_label);
        this.wednesdayAmount = (TextView) this.wednesdayRow.findViewById(R.id.amount_text);
        this.wednesdayBar = (HorizontalProgressBar) this.wednesdayRow.findViewById(R.id.progress_bar);
        this.thursdayRow = (ViewGroup) view.findViewById(R.id.thursday);
        TextView thursdayLabel = (TextView) this.thursdayRow.findViewById(R.id.day_name_label);
        this.thursdayAmount = (TextView) this.thursdayRow.findViewById(R.id.amount_text);
        this.thursdayBar = (HorizontalProgressBar) this.thursdayRow.findViewById(R.id.progress_bar);
        this.fridayRow = (ViewGroup) view.findViewById(R.id.friday);
        TextView fridayLabel = (TextView) this.fridayRow.findViewById(R.id.day_name_label);
        this.fridayAmount = (TextView) this.fridayRow.findViewById(R.id.amount_text);
        this.fridayBar = (HorizontalProgressBar) this.fridayRow.findViewById(R.id.progress_bar);
        this.saturdayRow = (ViewGroup) view.findViewById(R.id.saturday);
        TextView saturdayLabel = (TextView) this.saturdayRow.findViewById(R.id.day_name_label);
        this.saturdayAmount = (TextView) this.saturdayRow.findViewById(R.id.amount_text);
        this.saturdayBar = (HorizontalProgressBar) this.saturdayRow.findViewById(R.id.progress_bar);
        this.sundayRow = (ViewGroup) view.findViewById(R.id.sunday);
        TextView sundayLabel = (TextView) this.sundayRow.findViewById(R.id.day_name_label);
        this.sundayAmount = (TextView) this.sundayRow.findViewById(R.id.amount_text);
        this.sundayBar = (HorizontalProgressBar) this.sundayRow.findViewById(R.id.progress_bar);
        // Labels are written after all rows are resolved. Tuesday and Thursday both read T, and
        // Saturday and Sunday both read S, so only a row's position tells those days apart.
        mondayLabel.setText("M");
        tuesdayLabel.setText("T");
        wednesdayLabel.setText("W");
        thursdayLabel.setText("T");
        fridayLabel.setText("F");
        saturdayLabel.setText("S");
        sundayLabel.setText("S");
    }

    @Override
    public final void animateBars() {
        // The page is read into a local so the delayed update applies the page present at call
        // time, even if pendingAnimation is replaced before the runnable fires.
        DailyBreakdownPage page = this.pendingAnimation;
        // With a page present, the seven bar updates are posted to the item view to run 150
        // milliseconds later on the UI thread, not immediately. Each call posts its own runnable,
        // so two quick calls apply their pages one after the other.
        if (page != null) {
            // Bars are filled Monday to Sunday from the matching day percentages of the page.
            this.itemView.postDelayed(() -> {
                // Each percentage is handed to setPercentage as the page reports it; this method
                // does no clamping or scaling.
                mondayBar.setPercentage(page.getMonday().getPercentage());
                tuesdayBar.setPercentage(page.getTuesday().getPercentage());
                wednesdayBar.setPercentage(page.getWednesday().getPercentage());
                thursdayBar.setPercentage(page.getThursday().getPercentage());
                fridayBar.setPercentage(page.getFriday().getPercentage());
                saturdayBar.setPercentage(page.getSaturday().getPercentage());
                sundayBar.setPercentage(page.getSunday().getPercentage());
            }, 150L);
        }
    }
}
