/*
 * Singleton serving as a Play services SuccessContinuation that maps any success to a task already
 * completed with true, an IntTransform returning its argument, and a ValueProvider3 yielding a new
 * ConcurrentHashMap per call. Two static helpers run a block on DispatcherRegistry.main and attach
 * an animation effect to a ModifierChain.
 */
package app.sdk;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class MapContinuation implements SuccessContinuation, IntTransform, ValueProvider3 {
   public static final MapContinuation INSTANCE;

   @Override
   public int identity(int x) {
      return x;
   }

   @Override
   public Task then(Object result) throws Exception {
      Void VOID = (Void)result;
      // The incoming result is only cast to Void and never read.
      Task task = Tasks.forResult(true);
      return task;
   }

   @Override
   public Object get() {
      return new ConcurrentHashMap<>();
   }

   public static Object withMainDispatcher(Function0 block, do1 continuation) {
      return CoroutineBuilders.runInContext(DispatcherRegistry.main, new BlockInvoker(block, null), continuation);
   }

   public static ModifierChain animateWithSpec(ModifierChain modifier, j7b animationSpec, int defaultsMask) {
      MotionSpec spec = animationSpec;
      // Bit 0 set means the caller omitted the spec
      if ((defaultsMask & 1) != 0) {
         // The passed spec is then discarded and replaced by a default from SpecFactory.create.
         spec = SpecFactory.create(0.0F, null, 7);
      }

      Intrinsics.checkNotNullParameter(modifier, "<this>");
      Intrinsics.checkNotNullParameter(spec, "animationSpec");
      return ModifierComposer.compose(modifier, InspectorInfos.NONE, new ComposedEffect(spec, null));
   }

   static {
      INSTANCE = new MapContinuation();
   }
}
