/*
 * Builds the confirmation's second point as styled text: the bullet string, coloured primary_red,
 * and the funds sentence, in the regular font, fill a template through TextUtils.expandTemplate.
 * The text is rebuilt from the view model's resources on each invoke.
 */
package app.sdk;
import kotlin.jvm.internal.Lambda;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

/** The close-account confirmation's second point: what happens to the account's money. */
public final class CloseAccountTextProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Source of strings, colours and the current context for invoke.
     */
    public final AccountClosureConfirmViewModel viewModel;

    public CloseAccountTextProvider(AccountClosureConfirmViewModel viewModel) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Read through its ResourceViewModel type, which supplies getStringRes, getColor and
        // getCurrentContext.
        ResourceViewModel resources = this.viewModel;
        String bullet = resources.getStringRes(com.minolia.douughapp.R.string.close_account_confirmation_description_bullet);
        SpannableStringBuilder coloredBullet = MiscUtilsKt.colorSpannedText(resources.getColor(com.minolia.douughapp.R.color.primary_red), bullet);
        SpannableStringBuilder fundsText = MiscUtilsKt.regularFontText(resources.getCurrentContext(),
                resources.getStringRes(com.minolia.douughapp.R.string.close_account_confirmation_description_bullet_2_funds));
        // Fills ^1 with the red bullet and ^2 with the regular-font text.
        return TextUtils.expandTemplate(resources.getStringRes(com.minolia.douughapp.R.string.close_account_confirmation_description_bullet_2_template),
                coloredBullet, fundsText);
    }
}
