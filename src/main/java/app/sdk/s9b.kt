/*
 * Builds a type substitution from a type constructor and its arguments, choosing f05 or r9b, and
 * resolves each type through g using type.H0().
 */
package app.sdk

abstract class s9b : vab() {
    companion object a {
        fun a(typeConstructor: p9b, arguments: List<qab>): vab {
            val parameters = typeConstructor.parameters
            val parameter = la1.Q(parameters)
            if (parameter == null || !parameter.N()) {
                return f05(parameters.toTypedArray(), arguments.toTypedArray(), false)
            }
            // Otherwise each parameter's constructor is mapped to its argument
            val map = typeConstructor.parameters.map { it.f() }.zip(arguments).toMap()
            return r9b(map, false)
        }
    }

    final override fun d(type: k66): qab {
        return g(type.H0())
    }

    abstract fun g(typeConstructor: p9b): qab
}
