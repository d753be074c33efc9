/*
 * Android helpers that convert dimensions to pixels and turn a drawable into a small icon bitmap.
 * Bitmap drawables are scaled so their longer side is 24 dp and masked to 8 dp rounded corners. If
 * that fails, an unscaled copy is returned. Other drawables are rasterised at their intrinsic size
 * and scaled to the same 24 dp limit. Both paths use dpToPx and scaleBitmap, which keeps the
 * aspect ratio.
 */
package app.sdk;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.DrawableKt;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableUtilsKt
{
    /**
     * Resolves a dimension resource id to whole pixels via Resources.getDimensionPixelSize.
     */
    public static final int resourceToPixels(int dimen, Context context)
    {
        return context.getResources().getDimensionPixelSize(dimen);
    }


    /**
     * Multiplies by display density and truncates toward zero. For example, 24 at density 2.75
     * gives 66, and 8 at density 1.5 gives 12.
     */
    public static final int dpToPx(
            int value,
            Context context)
    {
        Intrinsics.checkNotNullParameter(context, "<this>");
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale);
    }

    public static final BitmapDrawable toRoundedDrawable(Drawable drawable, ContextWrapper context)
    {
        if(drawable instanceof BitmapDrawable)
        {
            int cornerRadius = dpToPx(8, context);
            int maxSize = dpToPx(24, context);

            Bitmap circularBitmap = null;
            try
            {
                Bitmap originalBitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                // A mutable ARGB_8888 copy gives a known pixel format with alpha for the masking
                // below.
                originalBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Intrinsics.checkNotNullExpressionValue(originalBitmap, "drawable.toBitmap().copy\u2026p.Config.ARGB_8888, true)");

                // Scale the images right here
                originalBitmap = scaleBitmap(originalBitmap, maxSize);

                // The output matches the scaled size, so one rect serves as both source and
                // destination for the mask and the image.
                circularBitmap = Bitmap.createBitmap(originalBitmap.getWidth(),
                        originalBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(circularBitmap);
                final Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(0xFFCEC2B6);
                // Clearing to fully transparent leaves everything outside the rounded rect empty.
                canvas.drawARGB(0, 0, 0, 0);
                final Rect rect = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
                final RectF rectF = new RectF(rect);
                // The rounded rect is drawn first as a mask. SRC_IN then keeps image pixels only
                // where the mask is opaque, which makes the corners transparent. Only the paint
                // color's alpha affects the result.
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(originalBitmap, rect, rect, paint);

            } catch (Throwable e) {}

            // Without a rounded bitmap, fall back to an unscaled copy of the original
            return circularBitmap != null
                    ? new BitmapDrawable(context.getResources(), circularBitmap)
                    : new BitmapDrawable(context.getResources(), DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null).copy(Bitmap.Config.ARGB_8888, true));
        }

        // Other drawables are drawn onto a bitmap of their intrinsic size
        Bitmap copy;
        // Drawables without a positive intrinsic size, such as color drawables that report -1, get
        // a 1x1 bitmap, because createBitmap rejects zero or negative sizes.
        if(drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0)
            copy = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        else
            copy = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(copy, "if (this.intrinsicWidth \u20268\n            )\n        }");
        Canvas copyCanvas = new Canvas(copy);
        // The drawable draws into its bounds, so they are set to the whole canvas before drawing.
        drawable.setBounds(0, 0, copyCanvas.getWidth(), copyCanvas.getHeight());
        drawable.draw(copyCanvas);

        // Then scale it to the icon size
        return new BitmapDrawable(context.getResources(), scaleBitmap(copy, dpToPx(24, context)));
    }

    /**
     * Fits the longer side to maxSize and derives the other side from the width/height ratio,
     * truncating. For example, 200x100 with maxSize 66 gives ratio 2, width 66 and height 33. A
     * 100x200 image gives height 66 and width 33. Square images take the else branch, and smaller
     * images are scaled up.
     */
    public static final Bitmap scaleBitmap(Bitmap image, int maxSize)
    {
        int width;
        int height;

        float ratio = (float) image.getWidth() / (float) image.getHeight();
        if(ratio > 1f)
        {
            width = maxSize;
            height = (int) (width / ratio);
        } else
        {
            height = maxSize;
            width = (int) (height * ratio);
        }

        Bitmap temp = Bitmap.createScaledBitmap(image, width, height, true);
        Intrinsics.checkNotNullExpressionValue(temp, "createScaledBitmap(image, width, height, true)");
        return temp;
    }
}
