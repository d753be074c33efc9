package app.sdk;

import android.graphics.Shader;

/**
 * A brush that returns the same [android.graphics.Shader] for every size.
 *
 * @property shader The shader returned by [b].
 */
public final class ConstantShaderBrush extends uw9 {
   public final Shader shader;

   public ConstantShaderBrush(Shader shader) {
      super();
      this.shader = shader;
   }

   /**
    * Ignores size and returns the same Shader instance every time, so nothing is rebuilt when the
    * size changes.
    */
   @Override
   public final Shader b(long size) {
      return this.shader;
   }
}
