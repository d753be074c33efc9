/*
 * Assembles the legal consent text as a spanned CharSequence from string resources and link spans,
 * chosen by terms version. Ordinals 1 and 2 fill one flat template with five browser links.
 * Ordinals 3 and 4 build a bulleted summary, three titled sections and a footer, then nest them in
 * an outer template. A feature flag decides whether the spending-jar summary item and disclosure
 * link are included. Any other ordinal throws IllegalStateException.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import android.content.ContextWrapper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BulletSpan;

import com.minolia.douughapp.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the consent text the KYC terms screens show.
 */
public final class TermsHelper {

    /**
     * The branch depends on the version's ordinal, not the constant itself, so reordering the
     * TermsVersion constants changes which layout each version gets.
     */
    public static CharSequence buildTerms(ContextWrapper contextWrapper, FlagStore featureFlagManager, TermsVersion termsVersion) {
        CharSequence terms;
        CharSequence partnerSection;
        Intrinsics.checkNotNullParameter(featureFlagManager, "featureFlagManager");
        Intrinsics.checkNotNullParameter(termsVersion, "termsVersion");
        int ordinal = termsVersion.ordinal();
        // Default terms link; the region comparison in the ordinal 3–4 branch replaces it with the
        // AU terms page.
        String termsUrl = "https://fintech.example/t-and-cs/";
        // Ordinals 1 and 2 share one flat template whose links go in as FSG, terms, privacy,
        // direct-debit and brokerage disclosure.
        if (ordinal == 1 || ordinal == 2) {
            String fsgLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_fsg);
            Intrinsics.checkNotNullExpressionValue(fsgLabel, "context.getString(R.stri…terms_and_conditions_fsg)");
            SpannableStringBuilder fsgLink = MiscUtilsKt.browserLinkText(contextWrapper, fsgLabel, "https://www.fintech.example/au/fsg");
            String tosLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_tos);
            Intrinsics.checkNotNullExpressionValue(tosLabel, "context.getString(R.stri…terms_and_conditions_tos)");
            // Both sides of the region comparison are the same literal, so the AU terms link is
            // the one used.
            SpannableStringBuilder tosLink = MiscUtilsKt.browserLinkText(contextWrapper, tosLabel, Intrinsics.areEqual("AU", "AU") ? "https://fintech.example/terms-and-conditions" : "https://fintech.example/t-and-cs/");
            String privacyLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_privacy);
            Intrinsics.checkNotNullExpressionValue(privacyLabel, "context.getString(R.stri…s_and_conditions_privacy)");
            SpannableStringBuilder privacyLink = MiscUtilsKt.browserLinkText(contextWrapper, privacyLabel, Intrinsics.areEqual("AU", "AU") ? "https://fintech.example/au/privacy-policy" : "https://fintech.example/privacy-policy/");
            String directDebitLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_here);
            Intrinsics.checkNotNullExpressionValue(directDebitLabel, "context.getString(R.stri…erms_and_conditions_here)");
            SpannableStringBuilder directDebitLink = MiscUtilsKt.browserLinkText(contextWrapper, directDebitLabel, "https://www.fintech.example/au/direct-debit-request");
            // Uses the same "here" label resource as the direct-debit link; the two links differ
            // only in their URLs.
            String driveWealthLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_here);
            Intrinsics.checkNotNullExpressionValue(driveWealthLabel, "context.getString(R.stri…erms_and_conditions_here)");
            // The five links fill placeholders ^1 to ^5 in argument order; any ^N above ^5 in the
            // template would make expandTemplate throw IllegalArgumentException.
            terms = TextUtils.expandTemplate(contextWrapper.getString(R.string.kyc_au_terms_and_conditions_template_202210), fsgLink, tosLink, privacyLink, directDebitLink, MiscUtilsKt.browserLinkText(contextWrapper, driveWealthLabel, "https://apps.drivewealth.com/disclosures?citzenship=AUS&country=AUS&tradingType=c"));
            Intrinsics.checkNotNullExpressionValue(terms, "expandTemplate(\n        …it, driveWealth\n        )");
            return terms;
        } else if (ordinal == 3 || ordinal == 4) {
            // Read once and used twice: it trims the summary list and chooses between the two
            // partner-section templates.
            boolean isFlagEnabled = featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED);
            String fsgLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_fsg);
            Intrinsics.checkNotNullExpressionValue(fsgLabel, "context.getString(R.stri…terms_and_conditions_fsg)");
            SpannableStringBuilder fsgLink = MiscUtilsKt.browserLinkText(contextWrapper, fsgLabel, "https://www.fintech.example/au/fsg");
            String adviserFsgLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_amplus_fsg);
            Intrinsics.checkNotNullExpressionValue(adviserFsgLabel, "context.getString(R.stri…nd_conditions_amplus_fsg)");
            SpannableStringBuilder adviserFsgLink = MiscUtilsKt.browserLinkText(contextWrapper, adviserFsgLabel, "https://fintech.example/adviser-fsg");
            String termsLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_tandc);
            Intrinsics.checkNotNullExpressionValue(termsLabel, "context.getString(R.stri…rms_and_conditions_tandc)");
            // Literal-to-literal comparison, so the AU terms URL replaces the default here.
            if (Intrinsics.areEqual("AU", "AU")) {
                termsUrl = "https://fintech.example/terms-and-conditions";
            }
            SpannableStringBuilder termsLink = MiscUtilsKt.browserLinkText(contextWrapper, termsLabel, termsUrl);
            String partnerTermsLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_1derful_terms);
            Intrinsics.checkNotNullExpressionValue(partnerTermsLabel, "context.getString(R.stri…conditions_1derful_terms)");
            SpannableStringBuilder partnerTermsLink = MiscUtilsKt.browserLinkText(contextWrapper, partnerTermsLabel, "https://fintech.example/disclosures/");
            String privacyLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_privacy);
            Intrinsics.checkNotNullExpressionValue(privacyLabel, "context.getString(R.stri…s_and_conditions_privacy)");
            SpannableStringBuilder privacyLink = MiscUtilsKt.browserLinkText(contextWrapper, privacyLabel, Intrinsics.areEqual("AU", "AU") ? "https://fintech.example/au/privacy-policy" : "https://fintech.example/privacy-policy/");
            // A separate span builder for the partner section, with the same label and URL as
            // privacyLink.
            String partnerPrivacyLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_privacy);
            Intrinsics.checkNotNullExpressionValue(partnerPrivacyLabel, "context.getString(R.stri…s_and_conditions_privacy)");
            SpannableStringBuilder partnerPrivacyLink = MiscUtilsKt.browserLinkText(contextWrapper, partnerPrivacyLabel, Intrinsics.areEqual("AU", "AU") ? "https://fintech.example/au/privacy-policy" : "https://fintech.example/privacy-policy/");
            String driveWealthLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_here);
            Intrinsics.checkNotNullExpressionValue(driveWealthLabel, "context.getString(R.stri…erms_and_conditions_here)");
            SpannableStringBuilder driveWealthLink = MiscUtilsKt.browserLinkText(contextWrapper, driveWealthLabel, "https://apps.drivewealth.com/disclosures?citzenship=AUS&country=AUS&tradingType=c");
            String spotTmdLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_1derful_spot_tmd);
            Intrinsics.checkNotNullExpressionValue(spotTmdLabel, "context.getString(R.stri…ditions_1derful_spot_tmd)");
            // The spot and spend disclosure links point to the same page as the partner terms
            // link.
            SpannableStringBuilder spotTmdLink = MiscUtilsKt.browserLinkText(contextWrapper, spotTmdLabel, "https://fintech.example/disclosures/");
            String spendTmdLabel = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_1derful_spend_tmd);
            Intrinsics.checkNotNullExpressionValue(spendTmdLabel, "context.getString(R.stri…itions_1derful_spend_tmd)");
            SpannableStringBuilder spendTmdLink = MiscUtilsKt.browserLinkText(contextWrapper, spendTmdLabel, "https://fintech.example/disclosures/");
            // Summary bullets come from a string-array resource; the item at index 1 is dropped
            // when the flag is off.
            String[] summaryItems = contextWrapper.getResources().getStringArray(R.array.kyc_au_terms_and_conditions_summary_list_202306);
            Intrinsics.checkNotNullExpressionValue(summaryItems, "context.resources.getStr…ions_summary_list_202306)");
            ArrayList summaryList = CollectionsKt.arrayListOf(summaryItems);
            if (!isFlagEnabled) {
                // The int argument removes by position, so the array needs at least two items or
                // this throws IndexOutOfBoundsException; for example items [A, B, C] become [A,
                // C].
                summaryList.remove(1);
            }
            SpannableStringBuilder summary = new SpannableStringBuilder();
            Iterator iterator = summaryList.iterator();
            // The position counter lets the loop leave the trailing newline off the last bullet.
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // index overflow guard
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Each item gets its own BulletSpan, indented by the default padding dimension and
                // covering only the appended text; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
                // inserted at either edge does not pick up the bullet.
                summary.append((CharSequence) item, new BulletSpan(contextWrapper.getResources().getDimensionPixelSize(R.dimen.padding_default)), 33);
                // A newline goes only between items: with three items it follows the first and
                // second, giving A\nB\nC with no trailing break; an empty list leaves the builder
                // empty.
                if (index < summaryList.size() - 1) {
                    summary.append('\n');
                }
                index = nextIndex;
            }
            String appSectionTitle = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_section_title_minolia);
            Intrinsics.checkNotNullExpressionValue(appSectionTitle, "context.getString(R.stri…ons_section_title_minolia)");
            // Section titles get a typeface span from the tt_hoves_700 font resource.
            SpannableStringBuilder appTitle = MiscUtilsKt.typefaceSpannedText(R.font.tt_hoves_700, contextWrapper, appSectionTitle);
            // Argument order sets the placeholders: ^1 title, ^2 terms, ^3 FSG, ^4 adviser FSG, ^5
            // privacy.
            CharSequence appSection = TextUtils.expandTemplate(contextWrapper.getString(R.string.kyc_au_terms_and_conditions_section_minolia), appTitle, termsLink, fsgLink, adviserFsgLink, privacyLink);
            String partnerSectionTitle = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_section_title_1derful);
            Intrinsics.checkNotNullExpressionValue(partnerSectionTitle, "context.getString(R.stri…ns_section_title_1derful)");
            SpannableStringBuilder partnerTitle = MiscUtilsKt.typefaceSpannedText(R.font.tt_hoves_700, contextWrapper, partnerSectionTitle);
            // With the flag on, four links fill ^2 to ^5, including the spend disclosure. With it
            // off, a separate template takes three links, and partnerPrivacyLink moves to ^4.
            if (isFlagEnabled) {
                partnerSection = TextUtils.expandTemplate(contextWrapper.getString(R.string.kyc_au_terms_and_conditions_section_1derful), partnerTitle, partnerTermsLink, spotTmdLink, spendTmdLink, partnerPrivacyLink);
            } else {
                partnerSection = TextUtils.expandTemplate(contextWrapper.getString(R.string.kyc_au_terms_and_conditions_section_1derful_no_spend_jar), partnerTitle, partnerTermsLink, spotTmdLink, partnerPrivacyLink);
            }
            String brokerSectionTitle = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_section_title_drivewealth);
            Intrinsics.checkNotNullExpressionValue(brokerSectionTitle, "context.getString(R.stri…ection_title_drivewealth)");
            SpannableStringBuilder brokerTitle = MiscUtilsKt.typefaceSpannedText(R.font.tt_hoves_700, contextWrapper, brokerSectionTitle);
            // Brokerage section: ^1 is the title and ^2 the disclosure link.
            CharSequence brokerSection = TextUtils.expandTemplate(contextWrapper.getString(R.string.kyc_au_terms_and_conditions_section_drivewealth), brokerTitle, driveWealthLink);
            String footer = contextWrapper.getString(R.string.kyc_au_terms_and_conditions_footer);
            Intrinsics.checkNotNullExpressionValue(footer, "context.getString(R.stri…ms_and_conditions_footer)");
            // The outer template takes the bulleted summary at ^1, the three sections at ^2 to ^4
            // and the plain-text footer at ^5.
            terms = TextUtils.expandTemplate(contextWrapper.getString(R.string.kyc_au_terms_and_conditions_template_202306), summary, appSection, partnerSection, brokerSection, footer);
            Intrinsics.checkNotNullExpressionValue(terms, "expandTemplate(\n        …ewealth, footer\n        )");
            return terms;
        }
        // Ordinal 0 and every ordinal above 4 end here, and the message includes the enum's string
        // form.
        throw new IllegalStateException(("Unsupported terms version: " + termsVersion).toString());
    }
}
