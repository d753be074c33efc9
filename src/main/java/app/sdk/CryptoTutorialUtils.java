/*
 * Maps each tutorial type to the label of its primary button, read from string resources. Also
 * provides an equality check that tolerates null.
 */
package app.sdk;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import android.content.ContextWrapper;

import com.minolia.douughapp.R;


import javax.annotation.CheckForNull;

import net.jcip.annotations.ThreadSafe;

@ThreadSafe
public final class CryptoTutorialUtils {
    /**
     * The switch keys on the enum ordinal, so reordering or inserting TutorialType constants
     * silently changes which label each type gets. Ordinals 0, 1, 4, 5 and 7 share the got-it
     * label, and 9, 10 and 11 share get-started. For example, ordinal 6 returns the learn-more
     * string. An ordinal above 12 throws NoWhenBranchMatchedException.
     */
    public static String getTutorialButtonText(ContextWrapper contextWrapper, TutorialType tutorialType) {
        Intrinsics.checkNotNullParameter(tutorialType, "tutorialType");
        switch (tutorialType.ordinal()) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 7:
                String string = contextWrapper.getString(R.string.got_it);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.got_it)");
                return string;
            case 2:
                String string2 = contextWrapper.getString(R.string.tutorials_primary_button_create_a_jar);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri…mary_button_create_a_jar)");
                return string2;
            case 3:
                String string3 = contextWrapper.getString(R.string.tutorials_primary_button_create_portfolio_jar);
                Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.stri…ton_create_portfolio_jar)");
                return string3;
            case 6:
                String string4 = contextWrapper.getString(R.string.learn_more);
                Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.learn_more)");
                return string4;
            case 8:
                String string5 = contextWrapper.getString(R.string.tutorials_primary_button_link_new_account);
                Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.stri…_button_link_new_account)");
                return string5;
            case 9:
            case 10:
            case 11:
                String string6 = contextWrapper.getString(R.string.tutorials_primary_button_get_started);
                Intrinsics.checkNotNullExpressionValue(string6, "context.getString(R.stri…imary_button_get_started)");
                return string6;
            case 12:
                String string7 = contextWrapper.getString(R.string.tutorials_primary_button_start_earning);
                Intrinsics.checkNotNullExpressionValue(string7, "context.getString(R.stri…ary_button_start_earning)");
                return string7;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns true when both arguments are the same reference, including both null; otherwise it
     * defers to the first argument's equals. A null first argument with a non-null second one
     * gives false.
     */
    public static boolean objectsEqual(@CheckForNull Object parcel, @CheckForNull Object progressBar) {
        return parcel == progressBar || (parcel != null && parcel.equals(progressBar));
    }
}
