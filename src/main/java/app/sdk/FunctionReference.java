/*
 * Serializable function-reference value identified by a target, an owner class, a name and a
 * signature, with arity and flags fixed at 2 and flag fixed at false. equals compares all seven
 * fields and hashCode combines the same seven, so equal references hash alike. toString defers to
 * the rendering of Reflection.factory.
 */
package app.sdk;

import java.io.Serializable;

public class FunctionReference implements ArityFunction, Serializable {
   public final int arity;
   public final int flags;
   public final Object target;
   public final Class ownerClass;
   public final String name;
   public final String signature;
   public final boolean flag;

   /**
    * target and ownerClass may be null because equals and hashCode handle null for them; name and
    * signature must be non-null because both methods dereference them.
    */
   public FunctionReference(Object target, Class ownerClass, String name, String signature) {
      this.target = target;
      this.ownerClass = ownerClass;
      this.name = name;
      this.signature = signature;
      this.flag = false;
      this.arity = 2;
      this.flags = 2;
   }

   public final boolean equals(Object other) {
      // Starts as true so that only a failed field check or a different class can turn the result
      // false.
      boolean equal = true;
      if(this == other) {
         equal = true;
      } else if(other instanceof FunctionReference) {
         FunctionReference reference = (FunctionReference)other;
         boolean otherFlag = reference.flag;
         // Cheap primitive fields are compared first, and object fields only after all of them
         // match.
         if(this.flag != otherFlag) {
            equal = false;
         } else if(this.arity != reference.arity) {
            equal = false;
         } else if(this.flags != reference.flags) {
            equal = false;
         } else if(!Intrinsics.areEqual(this.target, reference.target)) {
            equal = false;
         } else if(!Intrinsics.areEqual(this.ownerClass, reference.ownerClass)) {
            equal = false;
         } else if(!this.name.equals(reference.name)) {
            equal = false;
         } else if(!this.signature.equals(reference.signature)) {
            equal = false;
         }
      } else {
         equal = false;
      }

      return equal;
   }

   public final int getArity() {
      return this.arity;
   }

   public final int hashCode() {
      int targetHash;
      if(this.target != null) {
         targetHash = this.target.hashCode();
      } else {
         targetHash = 0;
      }

      // Hashing runs in the same field order as equals; a null target or owner adds 0, so with
      // both null the partial hash before the name is 0.
      targetHash *= 31;
      int hash;
      if(this.ownerClass != null) {
         hash = this.ownerClass.hashCode();
      } else {
         hash = 0;
      }

      hash = HashCodes.combine(this.signature, HashCodes.combine(this.name, (targetHash + hash) * 31, 31), 31);
      int flagHash;
      if(this.flag) {
         // 1231 and 1237 match Boolean.hashCode for true and false.
         flagHash = 1231;
      } else {
         flagHash = 1237;
      }

      // Folds in arity and flags last with the usual multiply-by-31 step.
      return ((hash + flagHash) * 31 + this.arity) * 31 + this.flags;
   }

   public final String toString() {
      return Reflection.factory.render(this);
   }
}
