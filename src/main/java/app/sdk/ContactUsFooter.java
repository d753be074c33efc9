/*
 * A no-argument function that builds the personal-details footer text. It reads the localized
 * contact-us label and lowercases it. It turns the label into a tappable link that relaunches this
 * app's own launch intent with a custom action, sets the link in the regular font, and puts it
 * into the first placeholder of the footer template. Each call rebuilds the text from the view
 * model's current context.
 */
package app.sdk;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import com.minolia.douughapp.R;

import java.util.Locale;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactUsFooter extends Lambda implements Function0 {
    public final ContactUsViewModel host;

    public ContactUsFooter(ContactUsViewModel viewModel) {
        super(0);
        this.host = viewModel;
    }

    @Override
    public final Object invoke() {
        ResourceViewModel resourceViewModel = this.host;
        String contactUs = resourceViewModel.getString(R.string.contact_us);
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        // Casing follows the default locale's rules; for example "Contact Us" becomes "contact
        // us".
        String lowerCase = contactUs.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        String template = resourceViewModel.getString(R.string.profile_personal_details_info_footer_template);
        CharSequence[] sequences = new CharSequence[1];
        Context fontContext = resourceViewModel.getCurrentContext();
        Context linkContext = resourceViewModel.getCurrentContext();
        Context packageContext = resourceViewModel.getCurrentContext();
        Intent launchIntent = packageContext.getPackageManager().getLaunchIntentForPackage(packageContext.getPackageName());
        // If the package has no launch intent, the call ends with IllegalStateException and no
        // link is built.
        if (launchIntent == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        // relaunches the app with the Intercom deep link action
        launchIntent.setAction("intent.action.IntercomDeepLinkAction");
        sequences[0] = MiscUtilsKt.regularFontText(fontContext, MiscUtilsKt.intentLinkText((ContextWrapper) linkContext, lowerCase, launchIntent));
        return TextUtils.expandTemplate(template, sequences);
    }
}
