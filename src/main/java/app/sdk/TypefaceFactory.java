/*
 * Loads a Typeface for a font weight and an int value, either with or without a named font family.
 */
package app.sdk;

import android.graphics.Typeface;

public interface TypefaceFactory {
    Typeface loadTypeface(FontWeight fontWeight, int i);

    Typeface loadTypefaceWithWeight(NamedFontFamily family, FontWeight fontWeight, int i);
}
