/*
 * Supplies the reflective Java Type for one parameter of parameter.b. Normally it takes the entry
 * at index parameter.c of callable.l().a(). For a FAKE_OVERRIDE whose descriptor is an sw8 equal
 * to pmb.e(callable.o()), it derives the type from the containing class instead.
 */
package app.sdk

import java.lang.reflect.Type
import app.sdk.cy5
import app.sdk.g66
import app.sdk.gw0
import app.sdk.pmb
import app.sdk.sw8
import org.jetbrains.kotlin.descriptors.ClassDescriptor

class ReceiverJavaType(
    private val parameter: cy5
) : Function0<Type> {

    override fun invoke(): Type {
        val descriptor = parameter.g()
        val callable = parameter.b
        return if (descriptor is sw8 && pmb.e(callable.o()) == descriptor && callable.o().kind == gw0.a.FAKE_OVERRIDE) {
            // A fake override takes its receiver type from the containing class.
            pmb.h(callable.o().d_4() as ClassDescriptor)
                ?: throw g66("Cannot determine receiver Java type of inherited declaration: $descriptor")
        } else {
            callable.l().a()[parameter.c] as Type
        }
    }
}
