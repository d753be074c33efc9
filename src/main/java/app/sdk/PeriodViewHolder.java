/*
 * Holds the views of one list row that shows a weekly and a monthly period. Each period has a
 * container, an image, an empty-state title and subtitle, and call-to-action text, and the weekly
 * one also has from and to texts, a monthly name label, and content and shimmer containers. The
 * constructor looks every view up once so binding code can reuse the references. It wires the
 * see-more link to the no-argument callback, while the one-argument onSeeMoreClick is only stored
 * and is attached to no view in this class.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

public final class PeriodViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;

    public final TextView monthlyTitle;
    public final TextView monthlyCtaText;
    public final TextView monthlyEmptySubtitle;
    public final TextView monthlyEmptyTitle;
    public final ViewGroup monthlyContainer;
    public final ImageView monthlyImage;
    public final View seeMoreButton;
    public final Function1<String, Unit> onSeeMoreClick;
    public final View contentContainer;
    public final View shimmerContainer;
    public final TextView weeklyCtaText;
    public final ViewGroup weeklyContainer;
    public final TextView weeklyEmptySubtitle;
    public final TextView weeklyEmptyTitle;
    public final ImageView weeklyImage;
    public final TextView weeklyFromText;
    public final TextView weeklyToText;

    public PeriodViewHolder(View view, Function0 onSeeMoreLinkClick, Function1 onSeeMoreClick) {
        super(view);
        this.onSeeMoreClick = onSeeMoreClick;
        // Every lookup searches the row's own view, so the layout must contain all these ids;
        // findViewById returns null for a missing one, and the later listener and clipping calls
        // would then fail.
        View viewFindViewById = view.findViewById(R.id.see_more_link);
        this.seeMoreButton = viewFindViewById;
        this.contentContainer = view.findViewById(R.id.content_container);
        this.shimmerContainer = view.findViewById(R.id.shimmer_container);
        this.weeklyContainer = (ViewGroup) view.findViewById(R.id.weekly_container);
        this.weeklyImage = (ImageView) view.findViewById(R.id.weekly_image);
        this.weeklyEmptyTitle = (TextView) view.findViewById(R.id.weekly_empty_state_title);
        this.weeklyEmptySubtitle = (TextView) view.findViewById(R.id.weekly_empty_state_subtitle);
        this.weeklyFromText = (TextView) view.findViewById(R.id.weekly_from_text);
        this.weeklyToText = (TextView) view.findViewById(R.id.weekly_to_text);
        this.weeklyCtaText = (TextView) view.findViewById(R.id.weekly_cta_text);
        this.monthlyContainer = (ViewGroup) view.findViewById(R.id.monthly_container);
        this.monthlyImage = (ImageView) view.findViewById(R.id.monthly_image);
        this.monthlyEmptyTitle = (TextView) view.findViewById(R.id.monthly_empty_state_title);
        this.monthlyEmptySubtitle = (TextView) view.findViewById(R.id.monthly_empty_state_subtitle);
        this.monthlyTitle = (TextView) view.findViewById(R.id.month_name);
        this.monthlyCtaText = (TextView) view.findViewById(R.id.monthly_cta_text);
        // The lambda ignores the clicked view and calls onSeeMoreLinkClick with no arguments.
        viewFindViewById.setOnClickListener(v -> onSeeMoreLinkClick.invoke());
        // With clipping on, each container cuts its children to its outline, so images inside
        // cannot paint past its shape.
        this.weeklyContainer.setClipToOutline(true);
        this.monthlyContainer.setClipToOutline(true);
    }

    public PeriodViewHolder() {
        this(java.util.Objects.requireNonNull((View) null), null, null);
    }
}
