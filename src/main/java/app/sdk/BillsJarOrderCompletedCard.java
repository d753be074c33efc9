/*
 * A view model for the card keyed "bills_jar_new_card_order_completed". It builds its success
 * message lazily by expanding the order-success template with a "contact us" link. That link's
 * intent relaunches this app with a custom deep-link action. The object from fve.a() is stored in
 * both deferredAction and deferredAlias, so the two fields refer to the same instance.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import com.minolia.douughapp.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class BillsJarOrderCompletedCard extends BaseViewModel {
    public final ay9 deferredAction;
    public final ay9 deferredAlias;
    public final Lazy lazyMessage;

    public BillsJarOrderCompletedCard(Application application, Logger2 logger2) {
        super(application, logger2);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(logger2, "logger");
        // IntercomLaunchAction runs only on the first read of lazyMessage, and the result is
        // cached. The strings and the current context are therefore resolved once, and later reads
        // return the same text.
        this.lazyMessage = LazyKt.lazy(new IntercomLaunchAction());
        ay9 createChannel = fve.a();
        this.deferredAction = createChannel;
        this.deferredAlias = createChannel;
    }

    @Override
    public final String getCardKey() {
        return "bills_jar_new_card_order_completed";
    }

    public final class IntercomLaunchAction extends Lambda implements Function0 {
        public IntercomLaunchAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            BillsJarOrderCompletedCard billsJarOrderCompletedCard = BillsJarOrderCompletedCard.this;
            String stringRes = billsJarOrderCompletedCard.getStringRes(R.string.contact_us);
            String stringRes2 = billsJarOrderCompletedCard.getStringRes(R.string.order_new_bills_card_success_message_template);
            CharSequence[] charSequenceArr = new CharSequence[1];
            Context currentContext = billsJarOrderCompletedCard.getCurrentContext();
            Context currentContext2 = billsJarOrderCompletedCard.getCurrentContext();
            Context currentContext3 = billsJarOrderCompletedCard.getCurrentContext();
            // getLaunchIntentForPackage returns null when the app has no launchable activity. That
            // case becomes an IllegalStateException instead of a link with no target.
            Intent launchIntentForPackage = currentContext3.getPackageManager().getLaunchIntentForPackage(currentContext3.getPackageName());
            if (launchIntentForPackage == null) {
                throw new IllegalStateException("Required value was null.");
            }
            launchIntentForPackage.setAction("intent.action.IntercomDeepLinkAction");
            // The cast requires the current context to be a ContextWrapper, otherwise
            // ClassCastException is thrown. The linked text is then given the regular font before
            // it is inserted.
            charSequenceArr[0] = MiscUtilsKt.regularFontText(currentContext, MiscUtilsKt.intentLinkText((ContextWrapper) currentContext2, stringRes, launchIntentForPackage));
            // expandTemplate replaces the template's ^1 marker with the styled link and keeps its
            // spans. For example, a template "Done. ^1" yields "Done. " followed by the link.
            return TextUtils.expandTemplate(stringRes2, charSequenceArr);
        }
    }
}
