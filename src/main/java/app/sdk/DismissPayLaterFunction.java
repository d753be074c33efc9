/*
 * Binds HomeTabViewModel.onDismissPayLaterBannerClicked as a no-argument Kotlin function
 * reference. Invoking it logs a "pay_later_hide" click event, stores has_hidden_pay_later_banner
 * as true in SharedPreferences, and sets payLaterBannerHidden to true.
 */
package app.sdk;

import android.content.SharedPreferences;

import com.minolia.douughapp.logging.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class DismissPayLaterFunction extends FunctionReferenceImpl implements Function0 {
    public DismissPayLaterFunction(HomeTabViewModel viewModel) {
        super(0, viewModel, HomeTabViewModel.class, "onDismissPayLaterBannerClicked", "onDismissPayLaterBannerClicked()V", 0);
    }

    @Override
    public final Object invoke() {
        HomeTabViewModel receiver = (HomeTabViewModel) this.receiver;
        receiver.getClass();
        receiver.logger.log(Event.EventFactory.clickEvent("pay_later_hide"));
        SharedPreferences.Editor editor = receiver.sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("has_hidden_pay_later_banner", true);
        // apply writes to disk asynchronously, while the in-memory preference value changes at
        // once.
        editor.apply();
        receiver.payLaterBannerHidden.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
