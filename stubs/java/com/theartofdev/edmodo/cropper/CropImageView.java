// Stand-in for Android-Image-Cropper's CropImageView, which no registry serves: shows the image with a movable crop rect and crops the bitmap to it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends View {
    public enum RequestSizeOptions { NONE, RESIZE_INSIDE }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Uri uri;
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Uri uri, Bitmap bitmap, Exception error) {
            this.uri = uri;
            this.bitmap = bitmap;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect cropRect = new Rect();
    private Bitmap bitmap;
    private boolean showCropOverlay = true;
    private boolean multiTouchEnabled;
    private boolean fixAspectRatio;
    private OnCropImageCompleteListener onCropImageCompleteListener;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        cropRect.set(0, 0, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
        invalidate();
    }

    /**
     * Decodes synchronously on the calling thread, unlike the library, which loads the image in
     * the background; any failure just leaves no image.
     */
    public void setImageUriAsync(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            setImageBitmap(null);
        }
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    public boolean isShowCropOverlay() {
        return showCropOverlay;
    }

    public void setShowCropOverlay(boolean show) {
        showCropOverlay = show;
        invalidate();
    }

    /**
     * Stored but never read in this stub, so it changes nothing, unlike the library, where it
     * governs multi-touch on the crop overlay.
     */
    public void setMultiTouchEnabled(boolean enabled) {
        multiTouchEnabled = enabled;
    }

    /**
     * Also stored and ignored here, unlike the library, which keeps the crop window at a fixed
     * aspect ratio.
     */
    public void setFixedAspectRatio(boolean fixed) {
        fixAspectRatio = fixed;
    }

    // The rect is in image pixels and is kept inside the image.
    public void setCropRect(Rect rect) {
        if (bitmap == null) return;
        cropRect.set(rect);
        if (!cropRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) cropRect.setEmpty();
        invalidate();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null || cropRect.isEmpty()) return null;
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    // Crops now, scales down to fit reqWidth x reqHeight when asked, writes to saveUri and reports.
    public void saveCroppedImageAsync(Uri saveUri, Bitmap.CompressFormat saveCompressFormat, int saveCompressQuality, int reqWidth, int reqHeight, RequestSizeOptions options) {
        if (onCropImageCompleteListener == null) throw new IllegalArgumentException("mOnCropImageCompleteListener is not set");
        CropResult result;
        try {
            Bitmap cropped = getCroppedImage();
            if (cropped == null) throw new IllegalStateException("No image to crop");
            if (options == RequestSizeOptions.RESIZE_INSIDE && reqWidth > 0 && reqHeight > 0
                    && (cropped.getWidth() > reqWidth || cropped.getHeight() > reqHeight)) {
                float scale = Math.min(reqWidth / (float) cropped.getWidth(), reqHeight / (float) cropped.getHeight());
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)), Math.max(1, Math.round(cropped.getHeight() * scale)), true);
            }
            try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                cropped.compress(saveCompressFormat, saveCompressQuality, out);
            }
            result = new CropResult(saveUri, cropped, null);
        } catch (Exception e) {
            result = new CropResult(null, null, e);
        }
        onCropImageCompleteListener.onCropImageComplete(this, result);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        Matrix m = imageToView();
        canvas.drawBitmap(bitmap, m, null);
        if (showCropOverlay) {
            RectF r = new RectF(cropRect);
            m.mapRect(r);
            canvas.drawRect(r, paint);
        }
    }

    // Dragging moves the crop rect over the image while the overlay is shown.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !showCropOverlay) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float[] d = {event.getX() - lastX, event.getY() - lastY};
            Matrix inverse = new Matrix();
            imageToView().invert(inverse);
            inverse.mapVectors(d);
            int dx = Math.max(-cropRect.left, Math.min(bitmap.getWidth() - cropRect.right, Math.round(d[0])));
            int dy = Math.max(-cropRect.top, Math.min(bitmap.getHeight() - cropRect.bottom, Math.round(d[1])));
            cropRect.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private Matrix imageToView() {
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return m;
    }
}
