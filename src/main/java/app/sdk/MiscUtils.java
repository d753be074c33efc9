/*
 * Unrelated static helpers that combine Compose modifiers, build a string around a fragment, and
 * register an algorithm on a provider.
 */
package app.sdk;

import androidx.fragment.app.Fragment;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import kotlin.jvm.internal.Intrinsics;

public final class MiscUtils {
    public static androidx.compose.ui.Modifier combine(androidx.compose.ui.Modifier modifierChain, androidx.compose.ui.Modifier other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Combining with the empty Modifier companion returns the chain unchanged instead of
        // wrapping it in a CombinedModifier.
        return other == androidx.compose.ui.Modifier.Companion ? modifierChain : new androidx.compose.ui.CombinedModifier(modifierChain, other);
    }

    public static String concatWithFragment(String str, Fragment fragment, String str2) {
        // The fragment goes through StringBuilder.append(Object), so its toString() text appears
        // between the two strings.
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static StringBuilder addAlgorithmAndAppend(ConfigurableProvider configurableProvider, String str, org.bouncycastle.asn1.ASN1ObjectIdentifier xmssParams, String str2, String str3) {
        // Registers the algorithm on the provider, then returns a new builder that holds only
        // str3; str3 plays no part in the registration.
        configurableProvider.addAlgorithm(str, xmssParams, str2);
        return new StringBuilder().append(str3);
    }
}
