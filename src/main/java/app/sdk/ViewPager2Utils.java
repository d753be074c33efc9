/*
 * Forwards a view's styled attributes to ViewPager2.saveAttributeDataForStyleable, with both the
 * default style attribute and default style resource set to 0.
 */
package app.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPager2Utils {
    public static void saveViewPagerAttributes(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, 0);
    }
}
