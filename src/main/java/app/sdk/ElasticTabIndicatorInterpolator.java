/*
 * Animates a tab indicator between two tabs so that its edges move at different speeds, stretching
 * it during the move. The edge in the direction of travel follows a sine curve and the other
 * follows one minus cosine, both over a quarter period of the fraction.
 */
package app.sdk;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class ElasticTabIndicatorInterpolator extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startTitle, final View endTitle, final float fraction, final Drawable indicator) {
        RectF startRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTitle);
        float left, right;
        // The leading edge eases out and the trailing edge eases in, depending on direction.
        if (startRect.left < endRect.left) {
            // At fraction 0.5, left is 1 - cos(pi/4), about 0.293, and right is sin(pi/4), about
            // 0.707, so when moving right the right edge leads and the indicator is widest
            // mid-way.
            left = (float) (1f - Math.cos(fraction * Math.PI / 2.0));
            right = (float) Math.sin(fraction * Math.PI / 2.0);
        } else {
            // Moving left swaps the curves so the left edge leads.
            left = (float) Math.sin(fraction * Math.PI / 2.0);
            right = (float) (1f - Math.cos(fraction * Math.PI / 2.0));
        }
        // Only left and right change; top and bottom are kept from the current bounds, and tab
        // edges are truncated to int before interpolation.
        indicator.setBounds(AnimationMath.lerp(left, (int) startRect.left, (int) endRect.left), indicator.getBounds().top, AnimationMath.lerp(right, (int) startRect.right, (int) endRect.right), indicator.getBounds().bottom);
    }
}
