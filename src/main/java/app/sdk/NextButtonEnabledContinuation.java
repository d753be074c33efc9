/*
 * Suspend lambda that combines the current screen State and the entered phone number into whether
 * the next button is enabled. invoke builds a fresh instance on every call, stores both arguments
 * in it and runs invokeSuspend right away. invokeSuspend does not suspend and returns a Boolean.
 */
package app.sdk;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(
   c = "com.minolia.douughapp.kyc.KycMobileNumberViewModel$isNextButtonEnabled$1",
   f = "KycMobileNumberViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class NextButtonEnabledContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public String phoneNumber;
   public KycMobileNumberViewModel.State state;

   public NextButtonEnabledContinuation(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   public final Object invoke(Object stateArg, Object numberArg, Object continuationArg) {
      // A new instance per call keeps the stored state and number separate across overlapping
      // invocations.
      NextButtonEnabledContinuation continuation = new NextButtonEnabledContinuation(3, (Continuation)continuationArg);
      continuation.state = (KycMobileNumberViewModel.State)stateArg;
      continuation.phoneNumber = (String)numberArg;
      return continuation.invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      // Rethrows a failure carried in the resumed result before reading the stored fields.
      ResultKt.throwOnFailure(result);
      KycMobileNumberViewModel.State state = this.state;
      String phoneNumber = this.phoneNumber;
      int length = phoneNumber.length();
      boolean enabled = false;
      // An empty number is always disabled, even when the rule's minLength is 0.
      if(length != 0) {
         PhoneNumberRule rule = state.rule;
         int minLength = rule.minLength;
         int numberLength = phoneNumber.length();
         // Both bounds are inclusive: with minLength 9 and maxLength 11, a length of 11 enables
         // the button and a length of 12 does not.
         if(minLength <= numberLength && numberLength <= rule.maxLength) {
            enabled = true;
         }
      }

      return Boolean.valueOf(enabled);
   }
}
