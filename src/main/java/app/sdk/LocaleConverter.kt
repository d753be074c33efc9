/*
 * Converts a LocaleSet into platform locale lists, keeping the set's order, either returning the
 * wrapped list or applying it directly to a text paint.
 */
package app.sdk

object LocaleConverter {
    fun toPlatformLocales(localeList: LocaleSet): Any {
        val locales = localeList.locales
            .map { FlowCombineFactory.toJavaLocale(it) }
            .toTypedArray()
        // The result is typed Any, so callers must cast it to whatever LocaleListWrapper.wrap
        // produces.
        return LocaleListWrapper.wrap(LocaleListFactory.create(*locales))
    }

    fun applyTextLocales(textPaint: StyledTextPaint, localeList: LocaleSet) {
        val locales = localeList.locales
            .map { FlowCombineFactory.toJavaLocale(it) }
            .toTypedArray()
        textPaint.setTextLocales(LocaleListFactory.create(*locales))
    }
}
