/*
 * Scales each incoming size by a fixed factor and stores the result in a mutable state.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SizeUpdater extends Lambda implements Function1 {
        public final float scale;
        public final MutableState<SizeValue> sizeState;

        public SizeUpdater(MutableState mutableState, float f) {
          super(1);
          this.scale = f;
          this.sizeState = mutableState;
        }

        @Override
        public final Object invoke(Object obj) {
          long j = ((SizeValue) obj).packedValue;
          float xOf = SizeValue.xOf(j) * this.scale;
          float yOf = SizeValue.yOf(j) * this.scale;
          MutableState<SizeValue> mutableState2 = this.sizeState;
          // The state is written only when either scaled coordinate differs from the stored one.
          // For example, with scale 2, an input of 10x5 writes 20x10 once, and repeating that
          // input writes nothing.
          if (SizeValue.xOf(((SizeValue) mutableState2.getValue()).packedValue) != xOf || SizeValue.yOf(((SizeValue) mutableState2.getValue()).packedValue) != yOf) {
            mutableState2.setValue(new SizeValue(ClassReference2.pack(xOf, yOf)));
          }
          return Unit.INSTANCE;
        }
      }
