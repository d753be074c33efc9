package app.sdk;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.List;

/**
 * Draws a vertical timeline over divider rows: line segments above and below each row's title, or
 * a dot with gaps for rows without a title.
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Paint linePaint;
    public final Paint fillPaint;
    public final int dotSpacing;
    public final float dotRadius;

    public DividerItemDecoration(Context context) {
        Paint line = new Paint();
        line.setAntiAlias(true);
        line.setDither(true);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeCap(Paint.Cap.ROUND);
        line.setStrokeWidth(DrawableUtilsKt.dpToPx(2, context));
        line.setColor(ContextCompat.getColor(context, R.color.divider1));
        this.linePaint = line;

        // Copies anti-aliasing, dither, cap and stroke width from the line paint, then switches to
        // fill so the same settings draw the dots.
        Paint fill = new Paint(line);
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(ContextCompat.getColor(context, R.color.textColor3));
        this.fillPaint = fill;

        this.dotSpacing = DrawableUtilsKt.dpToPx(3, context);
        this.dotRadius = DrawableUtilsKt.dpToPx(3, context);
    }

    /**
     * Lines are drawn at x = 0, so the caller must first translate the canvas to the timeline's x
     * position.
     */
    public final void drawVerticalLine(Canvas canvas, int start, int stop) {
        canvas.drawLine(0.0f, (float) start, 0.0f, (float) stop, this.linePaint);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        List holders;

        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        RecyclerView.ItemAnimator itemAnimator = parent.getItemAnimator();
        // Nothing is drawn while the item animator is running; with no animator set, drawing
        // always happens.
        if (itemAnimator == null || !itemAnimator.isRunning()) {
            holders = IndexOverflowThrower.optimizeReadOnlyList(
                    SequenceBuilder.toMutableList(
                            SequenceBuilder.filter(
                                    SequenceBuilder.map(
                                            NativeAbiUtils.createGroupHelper(parent),
                                            new ChildViewHolderMapper(parent)
                                    ),
                                    HolderTypeFilter.INSTANCE
                            )))
            ;

            // A timeline needs at least two divider rows, so a single one gets nothing.
            if (holders.size() > 1) {
                int index = 0;

                for (Object item : holders) {
                    int nextIndex = index + 1;

                    // The index can only go negative after int overflow, which throws instead of
                    // drawing.
                    if (index < 0) {
                        IndexOverflowThrower.throwIndexOverflow();
                    }

                    DividerViewHolder viewHolder = (DividerViewHolder) item;
                    // Each row's translate is undone in finally, so the next row starts from the
                    // untranslated canvas.
                    int save = canvas.save();
                    try {
                        TextView textView = viewHolder.titleView;
                        // Moves the origin to the horizontal centre of the title at the row's top,
                        // so the y values below are relative to the row.
                        canvas.translate(
                                textView.getLeft() + ((float) textView.getWidth()) / 2.0f,
                                viewHolder.itemView.getTop());

                        CharSequence text = textView.getText();
                        // True when the title has text.
                        if (!(text != null && text.length() != 0 ? false : true)) {
                            // The first row draws only below its title, and the last row only
                            // above it, so the timeline starts and ends at a title.
                            if (index == 0) {
                                drawVerticalLine(canvas, textView.getBottom(), viewHolder.itemView.getHeight());
                            } else {
                                drawVerticalLine(canvas, 0, textView.getTop());
                                if (index != IndexOverflowThrower.getLastIndex(holders)) {
                                    drawVerticalLine(canvas, textView.getBottom(), viewHolder.itemView.getHeight());
                                }
                            }
                        } else {
                            // Items without a title get a dot in the middle instead
                            int center = viewHolder.itemView.getHeight() / 2;
                            // Leaves a gap of dotSpacing plus dotRadius around the centre. For
                            // example, with both at 9 px and a row height of 100, the line ends at
                            // 32 and the lower one starts at 68.
                            drawVerticalLine(canvas, 0, ((center - this.dotSpacing) - ((int) this.dotRadius)));

                            // The last row gets no segment below the dot.
                            if (index != IndexOverflowThrower.getLastIndex(holders)) {
                                int center2 = viewHolder.itemView.getHeight() / 2;
                                drawVerticalLine(canvas, center2 + this.dotSpacing + ((int) this.dotRadius),
                                        viewHolder.itemView.getHeight());
                            }

                            Intrinsics.checkNotNullExpressionValue(viewHolder.itemView, "viewHolder.itemView");
                            canvas.drawCircle(0.0f, ((float) viewHolder.itemView.getHeight()) / 2.0f, this.dotRadius, this.fillPaint);
                        }

                        index = nextIndex;
                    } finally {
                        canvas.restoreToCount(save);
                    }
                }
            }
        }
    }
}
