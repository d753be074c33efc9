/*
 * Adapter for a list section with exactly one footer row. The row holds two tappable TextViews,
 * disclosures and feedback, and each one runs the callback given to the constructor. All view
 * setup happens once, in onCreateViewHolder: colours, highlight colour and click listeners.
 * onBindViewHolder has no per-position data to apply.
 */
package app.sdk;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FooterAdapter extends BaseListAdapter {
    public final Function0<Unit> onDisclosuresClicked;
    public final Function0<Unit> onFeedbackClicked;

    public FooterAdapter(Function0<Unit> function0, Function0<Unit> function02) {
        this.onDisclosuresClicked = function0;
        this.onFeedbackClicked = function02;
        // Stable ids are safe here because getItemId returns the position and there is only ever
        // position 0, so the footer always has id 0.
        setHasStableIds(true);
    }

    @Override
    public final int itemCount() {
        return 1;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The footer shows no position-dependent data, so binding does nothing after the cast and
        // null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((FooterViewHolder) viewHolder, "holder");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Function0<Unit> disclosuresAction = this.onDisclosuresClicked;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disclosuresAction, "onDisclosuresClicked");
        Function0<Unit> feedbackAction = this.onFeedbackClicked;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedbackAction, "onFeedbackClicked");
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_jar_overview_portfolio_holdings_footer, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");
        FooterViewHolder holder = new FooterViewHolder(view);
        // Clips the options container's children to the container's outline, so they are drawn
        // inside its background shape rather than past its edges.
        view.findViewById(R.id.options_container).setClipToOutline(true);
        TextView disclosures = (TextView) view.findViewById(R.id.disclosures);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disclosures, "_init_$lambda$1");
        Context context = disclosures.getContext();
        disclosures.setTextColor(ContextCompat.getColor(context, R.color.textColor3));
        Context disclosuresContext = disclosures.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disclosuresContext, "context");
        TypedValue disclosuresValue = new TypedValue();
        // With resolveRefs set to true, a theme attribute that points to another resource is
        // followed, so disclosuresValue.data holds the final colour value.
        disclosuresContext.getTheme().resolveAttribute(R.attr.colorOnPrimary, disclosuresValue, true);
        // The highlight colour comes from the theme's colorOnPrimary, while the text colour comes
        // from the fixed textColor3 resource.
        disclosures.setHighlightColor(disclosuresValue.data);
        disclosures.setOnClickListener(new ActionClickListener(disclosuresAction, 0));
        TextView feedback = (TextView) view.findViewById(R.id.feedback);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(feedback, "_init_$lambda$3");
        feedback.setTextColor(ContextCompat.getColor(feedback.getContext(), R.color.textColor3));
        Context feedbackContext = feedback.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(feedbackContext, "context");
        TypedValue feedbackValue = new TypedValue();
        feedbackContext.getTheme().resolveAttribute(R.attr.colorOnPrimary, feedbackValue, true);
        feedback.setHighlightColor(feedbackValue.data);
        // Both listeners wrap their callback in ActionClickListener. Only the int passed differs:
        // 0 for disclosures and 8 for feedback.
        feedback.setOnClickListener(new ActionClickListener(feedbackAction, 8));
        return holder;
    }
}
