/*
 * Shows a single card listing numbered steps, built from the BillsOverviewState held in steps. The
 * adapter reports one item only while that state is set and inflates the empty-state layout for
 * it. On bind it fills the title, icon and footer, plus one row per step inside the holder's
 * stepsContainer. Each row is styled as completed, highlighted or pending, and only highlighted
 * rows forward clicks to the callback given to the constructor, by way of the holder. Callers set
 * steps before the list binds; binding while steps is still null throws.
 */
package app.sdk;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.text.style.TypefaceSpan;
import kotlin.collections.IndexedValue;
import kotlin.collections.IndexingIterable;
import kotlin.collections.IndexingIterator;

public final class BillsOverviewStepsAdapter extends BaseListAdapter {
    /**
     * Holds the whole card state, not just its step list; null means the adapter has no item.
     */
    public BillsOverviewState steps;
    /**
     * Invoked when a highlighted step row is clicked; it is passed to each holder, and the row
     * listeners call the holder's own reference.
     */
    public final Function0<Unit> onStepClicked;

    public BillsOverviewStepsAdapter(Function0<Unit> emptyStateClickHandler) {
        this.onStepClicked = emptyStateClickHandler;
        setHasStableIds(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Function0<Unit> onStepClicked = this.onStepClicked;
        View view = android.view.LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_bills_overview_empty_state, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new BillsOverviewStepHolder(view, onStepClicked);
    }

    @Override // app.sdk.BaseListAdapter
    public final int itemCount() {
        // At most one card: 0 before steps is assigned and 1 afterwards, however many step items
        // the state holds.
        return this.steps == null ? 0 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BillsOverviewStepHolder billsOverviewViewHolder = (BillsOverviewStepHolder) viewHolder;
        Intrinsics.checkNotNullParameter(billsOverviewViewHolder, "holder");
        BillsOverviewState billsOverviewState = this.steps;
        if (billsOverviewState == null) {
            // Binding only happens while itemCount returns 1, so state is set here.
            throw new IllegalStateException("Required value was null.".toString());
        }
        billsOverviewViewHolder.titleText.setText(billsOverviewState.title);
        billsOverviewViewHolder.iconImage.setImageResource(billsOverviewState.iconRes);
        LinearLayout linearLayout = billsOverviewViewHolder.stepsContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "stepsContainer");
        // Asks ensureChildCount to match the container's children to the step count, using an
        // EmptyStateInflater for this holder. The loop below pairs steps with whatever children
        // exist and stops at the shorter side, so a step without a child row is not drawn.
        EnsureChildCountKt.ensureChildCount(linearLayout, billsOverviewState.steps.size(), new EmptyStateInflater(billsOverviewViewHolder));
        View footerView = billsOverviewViewHolder.footerText;
        Intrinsics.checkNotNullExpressionValue(footerView, "footer");
        // A null footer hides the footer view so no empty gap remains; setText below still runs
        // with the null value.
        footerView.setVisibility(billsOverviewState.footer != null ? View.VISIBLE : View.GONE);
        billsOverviewViewHolder.footerText.setText(billsOverviewState.footer);
        // withIndex pairs each step with its position so the bullet can show a one-based number.
        Iterable indexedSteps = CollectionsKt.withIndex((Iterable) billsOverviewState.steps);
        LinearLayout stepsContainer = billsOverviewViewHolder.stepsContainer;
        Intrinsics.checkNotNullExpressionValue(stepsContainer, "stepsContainer");
        // Snapshots the current children into a list so they can be walked in order next to the
        // steps.
        Iterable stepViews = (Iterable) SequencesKt.toList(androidx.core.view.ViewGroupKt.getChildren(stepsContainer));
        Iterator stepIterator = indexedSteps.iterator();
        Iterator viewIterator = stepViews.iterator();
        ArrayList arrayList = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(indexedSteps, 10), CollectionsKt.collectionSizeOrDefault(stepViews, 10)));
        while (true) {
            IndexingIterator indexingIterator = (IndexingIterator) stepIterator;
            // Zips the two sequences: the loop ends and the method returns as soon as either the
            // steps or the child views run out.
            if (indexingIterator.hasNext() && viewIterator.hasNext()) {
                Object next = indexingIterator.next();
                View stepView = (View) viewIterator.next();
                IndexedValue indexedValue = (IndexedValue) next;
                BillsOverviewState.StepItem stepItem = (BillsOverviewState.StepItem) indexedValue.getValue();
                int index = indexedValue.getIndex();
                View tickImage = (ImageView) stepView.findViewById(R.id.tick_image);
                TextView bulletIndex = (TextView) stepView.findViewById(R.id.bullet_index);
                TextView stepText = (TextView) stepView.findViewById(R.id.text);
                // The bullet shows index + 1, so the first step (index 0) reads "1" and the third
                // reads "3".
                bulletIndex.setText(String.valueOf(index + 1));
                // Completed is checked first, so a step that is both completed and highlighted is
                // styled as completed.
                if (stepItem.completed) {
                    Intrinsics.checkNotNullExpressionValue(tickImage, "tickImage");
                    tickImage.setVisibility(View.VISIBLE);
                    bulletIndex.setVisibility(View.GONE);
                    Context context = stepView.getContext();
                    stepText.setTextColor(ContextCompat.getColor(context, R.color.primary_green));
                    // Rows are reused across binds, so the chevron that a highlighted bind may
                    // have set is removed here and in the pending branch.
                    stepText.setCompoundDrawablesRelative(null, null, null, null);
                    stepText.setText(stepItem.text);
                } else if (stepItem.highlighted) {
                    Intrinsics.checkNotNullExpressionValue(tickImage, "tickImage");
                    tickImage.setVisibility(View.GONE);
                    bulletIndex.setVisibility(View.VISIBLE);
                    bulletIndex.setBackgroundResource(R.drawable.primary_blue_10_circle_background);
                    Context context = stepView.getContext();
                    bulletIndex.setTextColor(ContextCompat.getColor(context, R.color.primary_blue));
                    stepText.setTextColor(ContextCompat.getColor(stepView.getContext(), R.color.primary_blue));
                    Context viewContext = stepView.getContext();
                    Intrinsics.checkNotNullExpressionValue(viewContext, "view.context");
                    CharSequence charSequence = stepItem.text;
                    Intrinsics.checkNotNullParameter(charSequence, "text");
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    // The highlighted text is wrapped in a span with the font loaded by
                    // FontLoader; if that font cannot be loaded, the bind fails with an
                    // IllegalStateException rather than falling back.
                    Typeface loadTypeface = FontLoader.load(R.font.tt_hoves_500, viewContext);
                    if (loadTypeface != null) {
                        spannableStringBuilder.append(charSequence, new TypefaceSpan(loadTypeface), 33);
                        Intrinsics.checkNotNullExpressionValue(spannableStringBuilder, "SpannableStringBuilder()…E_EXCLUSIVE\n            )");
                        stepText.setText(spannableStringBuilder);
                        // The chevron is placed at the end side of the text in relative order,
                        // using the drawable's intrinsic bounds.
                        stepText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(stepView.getContext(), R.drawable.ic_inline_chevron), null);
                    } else {
                        throw new IllegalStateException("Required value was null.".toString());
                    }
                } else {
                    Intrinsics.checkNotNullExpressionValue(tickImage, "tickImage");
                    tickImage.setVisibility(View.GONE);
                    bulletIndex.setVisibility(View.VISIBLE);
                    // Pending steps get the ghost circle and muted color; background and color
                    // must be reset here because a reused row may still carry highlighted styling.
                    bulletIndex.setBackgroundResource(R.drawable.ghost_circle_background);
                    Context context = stepView.getContext();
                    bulletIndex.setTextColor(ContextCompat.getColor(context, R.color.textColor3));
                    stepText.setTextColor(ContextCompat.getColor(stepView.getContext(), R.color.textColor3));
                    stepText.setCompoundDrawablesRelative(null, null, null, null);
                    stepText.setText(stepItem.text);
                }
                // The listener depends only on highlighted, not on completed; clearing it
                // otherwise keeps a reused row from holding a listener from an earlier bind.
                if (!stepItem.highlighted) {
                    stepView.setOnClickListener(null);
                } else {
                    stepView.setOnClickListener(v -> billsOverviewViewHolder.onStepClicked.invoke());
                }
                arrayList.add(Unit.INSTANCE);
            } else {
                return;
            }
        }
    }
}
