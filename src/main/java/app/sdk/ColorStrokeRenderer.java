/*
 * Draws a shape's stroke in an animated color, adding an optional color-filter animation supplied
 * through a value callback. The constructor turns the stroke model into paint settings for the
 * superclass, then registers the color animation with the layer and subscribes this renderer to
 * its updates. draw reads the color again each time it runs, so any keyframe change shows up on
 * the next frame.
 */
package app.sdk;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class ColorStrokeRenderer extends PathStrokeRenderer {
   public ValueCallbackAnimation colorFilterAnimation = null;
   public final ColorKeyframeAnimation colorAnimation;
   public final AnimationLayer lottieDrawable;
   public final boolean hidden;
   public final String name;

   public ColorStrokeRenderer(LottieHost host, AnimationLayer layer, ShapeStrokeModel stroke) {
      // Cap ordinals map as 0 to BUTT, 1 to ROUND and anything else to SQUARE. Join ordinals map
      // as 0 to MITER, 1 to ROUND and 2 to BEVEL, and any other join ordinal passes null.
      super(host, layer, stroke.capType.ordinal() == 0?Paint.Cap.BUTT:(stroke.capType.ordinal() == 1?Paint.Cap.ROUND:Paint.Cap.SQUARE), stroke.joinType.ordinal() == 0?Paint.Join.MITER:(stroke.joinType.ordinal() == 1?Paint.Join.ROUND:(stroke.joinType.ordinal() == 2?Paint.Join.BEVEL:null)), stroke.miterLimit, stroke.opacity, stroke.width, stroke.dashPattern, stroke.dashOffset);
      this.lottieDrawable = layer;
      this.name = stroke.name;
      this.hidden = stroke.hidden;
      KeyframeAnimation<Integer, Integer> animation = stroke.color.createAnimation();
      this.colorAnimation = (ColorKeyframeAnimation)animation;
      animation.addUpdateListener(this);
      layer.addAnimation(animation);
   }

   @Override
   public void applyValueCallback(ValueCallbackHolder callback, Object property) {
      super.applyValueCallback(callback, property);
      // Property keys are compared by identity, so only the exact LayoutConstants objects select a
      // branch.
      if(property == LayoutConstants.MODE_TWO) {
         this.colorAnimation.setValueCallback(callback);
      } else if(property == LayoutConstants.emptyColorFilter) {
         // Any earlier filter animation is detached from the layer before it is replaced. A null
         // callback then leaves no filter, so draw stops setting one.
         if(this.colorFilterAnimation != null) {
            this.lottieDrawable.removeAnimation(this.colorFilterAnimation);
         }

         if(callback == null) {
            this.colorFilterAnimation = null;
         } else {
            this.colorFilterAnimation = new ValueCallbackAnimation<>(callback, null);
            this.colorFilterAnimation.addUpdateListener(this);
            this.lottieDrawable.addAnimation(this.colorAnimation);
         }
      }

   }

   @Override
   public void draw(Canvas canvas, Matrix matrix, int alpha) {
      if(!this.hidden) {
         // The color comes from the current keyframe and the progress through it, and is computed
         // again on every draw. A hidden stroke skips this step and the superclass draw as well.
         int color = this.colorAnimation.colorAt(this.colorAnimation.currentKeyframe(), this.colorAnimation.keyframeProgress());
         this.strokePaint.setColor(color);
         if(this.colorFilterAnimation != null) {
            this.strokePaint.setColorFilter((ColorFilter)this.colorFilterAnimation.getValue());
         }

         super.draw(canvas, matrix, alpha);
      }

   }

   @Override
   public String getName() {
      return this.name;
   }
}
