/*
 * Value key for a JVM field or method, built by Factory from the member's name and descriptor and
 * compared only by the resulting string.
 */
package app.sdk;

public final class MemberSignature {
    public final String signature;

    public static final class Factory {
        public static MemberSignature fromJvmSignature(JvmMemberSignature jvmMemberSignature) {
            String str;
            if (jvmMemberSignature instanceof JvmMemberSignature.Field) {
                String name = jvmMemberSignature.getName();
                String desc = jvmMemberSignature.getDesc();
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(desc, "desc");
                str = desc + name;
            } else {
                if (!(jvmMemberSignature instanceof JvmMemberSignature.Method)) {
                    // Only Field and Method are handled; any other JvmMemberSignature subtype
                    // throws NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                String name2 = jvmMemberSignature.getName();
                String desc2 = jvmMemberSignature.getDesc();
                Intrinsics.checkNotNullParameter(name2, "name");
                Intrinsics.checkNotNullParameter(desc2, "desc");
                // Method keys put the name first and a # before the descriptor: run with ()V gives
                // run#()V.
                str = name2 + "#" + desc2;
            }
            return new MemberSignature(str);
        }
    }

    public MemberSignature(String str) {
        this.signature = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MemberSignature) {
            return Intrinsics.areEqual(this.signature, ((MemberSignature) obj).signature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing and equality both use only the signature string, so equal strings give equal
        // keys.
        return this.signature.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MemberSignature(signature=");
        return CharSequenceFormatter.appendValue(sb, this.signature, ')');
    }
}
