/*
 * Exposes a Java Locale as a named item whose name is its BCP 47 language tag; e.g. a US English
 * locale yields en-US.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class JavaLocaleProvider implements NamedItem2 {
    public final Locale locale;

    public JavaLocaleProvider(final Locale locale) {
        this.locale = locale;
    }

    @Override
    public final String getName() {
        final String languageTag = this.locale.toLanguageTag();
        Intrinsics.checkNotNullExpressionValue(languageTag, "javaLocale.toLanguageTag()");
        return languageTag;
    }
}
