/*
 * Computes, as a boxed Float, the widest line-break segment of a text under a paint. A
 * locale-aware line BreakIterator splits the text, and a priority queue keeps up to ten spans,
 * treating its head as the span to evict when a longer one appears. Only those kept spans are
 * measured with Layout.getDesiredWidth, and the largest width is returned.
 */
package app.sdk;
import kotlin.Pair;

import android.text.Layout;
import android.text.TextPaint;

import java.text.BreakIterator;
import java.util.Iterator;
import java.util.PriorityQueue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LineWidthCalculator extends Lambda implements Function0 {

    public final TextPaint paint;

    public final CharSequence text;

    public LineWidthCalculator(StyledTextPaint styledTextPaint, CharSequence text) {
        super(0);
        this.paint = styledTextPaint;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        float max;

        CharSequence charSequence = this.text;
        Intrinsics.checkNotNullParameter(charSequence, "text");

        TextPaint textPaint = this.paint;
        Intrinsics.checkNotNullParameter(textPaint, "paint");

        BreakIterator lineInstance = BreakIterator.getLineInstance(textPaint.getTextLocale());
        CharSequenceCharacterIterator charSequenceCharacterIterator = new CharSequenceCharacterIterator(charSequence, charSequence.length());
        lineInstance.setText(charSequenceCharacterIterator);

        PriorityQueue priorityQueue = new PriorityQueue(10, new SpanLengthComparator());

        int start = 0;
        // BreakIterator.next returns -1 (DONE) after the last boundary, so text with no boundaries
        // skips the loop and the result is 0.0.
        int end = lineInstance.next();
        // Keep the ten longest line-break spans
        while (end != -1) {
            // Example: with twelve segments, the first ten fill the queue; each later segment
            // replaces the head only if strictly longer, so a tie keeps the older span.
            if (priorityQueue.size() < 10) {
                priorityQueue.add(new Pair(Integer.valueOf(start), Integer.valueOf(end)));
            } else {
                Pair pair2 = (Pair) priorityQueue.peek();
                if (pair2 != null && ((Number) pair2.second).intValue() - ((Number) pair2.first).intValue() < end - start) {
                    priorityQueue.poll();
                    priorityQueue.add(new Pair(Integer.valueOf(start), Integer.valueOf(end)));
                }
            }

            start = end;
            end = lineInstance.next();
        }

        // Widths start at zero, so the result is never negative.
        float maxLineWidth = 0.0f;

        Iterator iterator = ((Iterable) priorityQueue).iterator();
        while (iterator.hasNext()) {
            Pair pair2 = (Pair) iterator.next();

            CharSequence charSequence2 = charSequence;

            max = Math.max(maxLineWidth, Layout.getDesiredWidth(charSequence2, ((Number) pair2.first).intValue(), ((Number) pair2.second).intValue(), textPaint));

            charSequence = charSequence2;
            maxLineWidth = max;
        }

        return Float.valueOf(maxLineWidth);
    }
}
