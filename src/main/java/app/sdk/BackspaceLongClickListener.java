/*
 * Handles a long press on the numeric keyboard's backspace key: plays a haptic tick on the key
 * view, then runs the keyboard's backspace long-press callback if one is set.
 */
package app.sdk;

import android.view.View;

import com.minolia.douughapp.widget.keyboard.NumericKeyboard;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BackspaceLongClickListener implements View.OnLongClickListener {
    public final View backspaceKeyView;
    public final NumericKeyboard keyboard;

    public BackspaceLongClickListener(View view, NumericKeyboard numericKeyboard) {
        this.backspaceKeyView = view;
        this.keyboard = numericKeyboard;
    }

    @Override
    public final boolean onLongClick(View view) {
        NumericKeyboard keyboard = this.keyboard;
        Intrinsics.checkNotNullParameter(keyboard, "this$0");
        View backspaceKeyView = this.backspaceKeyView;
        Intrinsics.checkNotNullExpressionValue(backspaceKeyView, "backspaceKeyView");
        ViewExtensionsKt.performHapticTick(backspaceKeyView);
        Function0<?> onBackspaceLongClick = keyboard.getOnBackspaceLongClick();
        if (onBackspaceLongClick != null) {
            onBackspaceLongClick.invoke();
        }
        // Returning true consumes the long press, so the view does not also report it as a click,
        // even when no callback was set.
        return true;
    }
}
