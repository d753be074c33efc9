package app.sdk;

import androidx.fragment.app.Fragment;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import kotlin.jvm.internal.Intrinsics;

public final class MiscUtils {
    public static ModifierChain combine(ModifierChain modifierChain, ModifierChain other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return other == ModifierChain.Companion.INSTANCE ? modifierChain : new CombinedModifierChain(modifierChain, other);
    }

    public static String concatWithFragment(String str, Fragment fragment, String str2) {
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static StringBuilder addAlgorithmAndAppend(ConfigurableProvider configurableProvider, String str, XmssParams xmssParams, String str2, String str3) {
        configurableProvider.addAlgorithm(str, xmssParams, str2);
        return new StringBuilder().append(str3);
    }
}
