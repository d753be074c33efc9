/*
 * Configures a platform image decoder once the header is known, applying the request's target
 * size, allocator, memory policy, color space, premultiplication and animated post-processing. It
 * also hands the decoder to the caller through a shared holder and records in a shared flag
 * whether the image was downscaled.
 */
package app.sdk;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.util.Size;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final ObjectRef decoderHolder;

    public final AnimatedImageDecoder request;

    public final BooleanRef sizeState;

    public HeaderDecodedListener(ObjectRef decoderHolder, AnimatedImageDecoder request, BooleanRef sizeState) {
        this.decoderHolder = decoderHolder;
        this.request = request;
        this.sizeState = sizeState;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        int targetWidth;
        int targetHeight;
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(source, "source");
        ObjectRef holder = this.decoderHolder;
        // The holder receives the decoder before any option is set.
        holder.element = decoder;
        Size size = info.getSize();
        int width = size.getWidth();
        int height = size.getHeight();
        KeyContext options = this.request.options;
        LayoutSize sizeRaw = options.size;
        LayoutSize sizeUndefined = LayoutSize.DEFAULT;
        // The default layout size keeps the source dimension; otherwise each side is converted to
        // pixels with the request's scale.
        if (Intrinsics.areEqual(sizeRaw, sizeUndefined)) {
            targetWidth = width;
        } else {
            targetWidth = FutureUtils.toPx(sizeRaw.width, options.scale);
        }
        KeyContext options2 = this.request.options;
        LayoutSize size1 = options2.size;
        if (Intrinsics.areEqual(size1, sizeUndefined)) {
            targetHeight = height;
        } else {
            targetHeight = FutureUtils.toPx(size1.height, options2.scale);
        }
        // Resizing is considered only for positive source sizes that differ from the target.
        if (width > 0 && height > 0 && (width != targetWidth || height != targetHeight)) {
            double percentage = TextStyleResolver.scaleMultiplier(width, height, targetWidth, targetHeight, this.request.options.scale);
            BooleanRef sizeState = this.sizeState;
            boolean downscaled = percentage < 1.0D;
            sizeState.element = downscaled;
            // Upscaling is applied only when inexact sizes are not allowed; e.g. a 200x100 source
            // with multiplier 0.5 gets target 100x50.
            if (downscaled || !this.request.options.allowInexactSize) {
                decoder.setTargetSize(MathUtils.roundToInt((double) width * percentage), MathUtils.roundToInt(percentage * (double) height));
            }
        }
        KeyContext options3 = this.request.options;
        // Hardware bitmap configs select the hardware allocator (3); others the software allocator
        // (1).
        decoder.setAllocator(!FutureUtils.isHardwareConfig(options3.bitmapConfig) ? 1 : 3);
        // The low-RAM policy (0) is used only when low memory is allowed; otherwise the default
        // policy (1).
        decoder.setMemorySizePolicy(options3.allowLowMemory ^ true ? 1 : 0);
        ColorSpace colorSpace = options3.colorSpace;
        if (colorSpace != null) {
            decoder.setTargetColorSpace(colorSpace);
        }

        decoder.setUnpremultipliedRequired(options3.premultiplied ^ true);
        // A stored animated transformation is wrapped as a post-processor; without one, null sets
        // no post-processor.
        AnimatedTransformation transformation = (AnimatedTransformation) options3.parameters.get("coil#animated_transformation");
        AnimatedTransformationPostProcessor postProcessor;
        if (transformation == null) {
            postProcessor = null;
        } else {
            postProcessor = new AnimatedTransformationPostProcessor(transformation);
        }

        decoder.setPostProcessor(postProcessor);
    }
}
