/*
 * Builds the styled description text for the account-closure confirmation screen when invoked. It
 * colors a bullet string red, renders the "emptied" phrase in the regular font, and substitutes
 * both into a template string. Strings, the color and the context all come from the view model
 * captured at construction, read at the time invoke runs.
 */
package app.sdk;
import kotlin.jvm.internal.Lambda;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

public final class CloseAccountDescriptionProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final AccountClosureConfirmViewModel viewModel;

    public CloseAccountDescriptionProvider(AccountClosureConfirmViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        ResourceViewModel resources = this.viewModel;
        String bullet = resources.getStringRes(com.minolia.douughapp.R.string.close_account_confirmation_description_bullet);
        SpannableStringBuilder coloredBullet = MiscUtilsKt.colorSpannedText(resources.getColor(com.minolia.douughapp.R.color.primary_red), bullet);
        SpannableStringBuilder emptiedText = MiscUtilsKt.regularFontText(resources.getCurrentContext(),
                resources.getStringRes(com.minolia.douughapp.R.string.close_account_confirmation_description_bullet_1_emptied));
        // expandTemplate puts the colored bullet at ^1 and the emptied text at ^2 and keeps their
        // spans; a placeholder above ^2 in the template makes it throw IllegalArgumentException.
        return TextUtils.expandTemplate(resources.getStringRes(com.minolia.douughapp.R.string.close_account_confirmation_description_bullet_1_template),
                coloredBullet, emptiedText);
    }
}
