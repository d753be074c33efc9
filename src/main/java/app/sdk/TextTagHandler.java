/*
 * View property that reads and writes a view's text through the text accessors.
 */
package app.sdk;

import android.text.TextUtils;
import android.view.View;

public final class TextTagHandler extends ViewSupport.ViewProperty {
    public TextTagHandler(int i, Class cls, int i2, int i3) {
        super(i, cls, i2, i3);
    }

    @Override
    public final Object getValue(View view) {
        return ViewSupport.TextAccess.get(view);
    }

    @Override
    public final void setValue(View view, Object value) {
        ViewSupport.TextAccess.set(view, (CharSequence) value);
    }

    /**
     * Counts two values as different only when their character content differs; TextUtils.equals
     * treats two nulls as equal and a null and a non-null value as different.
     */
    @Override
    public final boolean valuesDiffer(Object value, Object other) {
        return !TextUtils.equals((CharSequence) value, (CharSequence) other);
    }
}
