/*
 * Holds two unrelated jobs. findMethod, invokeComposable and invokeWithComposer call a composable
 * function by reflection. They pass the caller's arguments, then the composer (a ye1), zeroed
 * changed ints and all-ones default masks, with the counts derived from the composer's position.
 * The location overrides wrap their arguments in a new object, pass it to the client's a and
 * return the result. The two reads query the client's service instead and give null on any
 * exception.
 */
package app.sdk

import android.app.PendingIntent
import android.location.Location
import android.os.Looper
import android.view.KeyEvent
import com.google.android.gms.location.FusedLocationProviderApi
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.math.ceil
import app.sdk.adh
import app.sdk.ejh
import app.sdk.fnh
import app.sdk.gfc
import kotlin.NoWhenBranchMatchedException
import app.sdk.h8c
import app.sdk.hd4
import app.sdk.heh
import app.sdk.i7h
import app.sdk.ikh
import app.sdk.kte
import app.sdk.nfh
import app.sdk.os6
import app.sdk.ps6
import app.sdk.uh8
import app.sdk.ulh
import app.sdk.vgh
import app.sdk.xnc
import app.sdk.y38
import app.sdk.ye1
import app.sdk.zhh

/** The library members the shrinker merged into LocationHelper (Play services location, Compose previews); LocationHelper keeps the app's. */
object LocationHelperRest : FusedLocationProviderApi, kte, gfc {

    fun findMethod(type: Class<*>, name: String, vararg values: Any?): Method {
        return try {
            // Guesses the int slots after the composer from the value count. No values gives 1;
            // otherwise there is one per started group of 15. For example, 3 values give ceil(3 /
            // 15.0) = 1, so the lookup asks for the 3 value classes, then ye1, then 1 + 2 = 3
            // ints.
            val paramTypesCountWithoutComposer = if (values.isEmpty()) 1 else (values.size / 15.0).ceilToInt()
            // Null values are dropped, which shortens the signature looked up. Values match by
            // runtime class, so primitives appear boxed.
            val argumentTypes = values.mapNotNull { it?.javaClass }.toTypedArray()
            findMethodBySignature(
                type, name,
                *argumentTypes,
                ye1::class.java, Int::class.javaPrimitiveType!!,
                *Array(paramTypesCountWithoutComposer + 1) { Int::class.javaPrimitiveType!! }
            )
        } catch (e: ReflectiveOperationException) {
            // Used when the exact lookup throws. It takes the first declared method with that
            // name, whatever its parameters, so any overload may win, and inherited methods are
            // not searched. A null here becomes NoSuchMethodException.
            try {
                type.declaredMethods.firstOrNull { name == it.name }
            } catch (e: ReflectiveOperationException) {
                null
            }
        } ?: throw NoSuchMethodException("${type.name}.$name")
    }

    private fun Double.ceilToInt() = ceil(this).toInt()

    fun invokeComposable(className: String, methodName: String, composer: ye1, vararg params: Any?) {
        try {
            val type = Class.forName(className)
            findMethod(type, methodName, *params).let { method ->
                method.isAccessible = true
                // Instance methods get a fresh object from the public no-argument constructor on
                // each call; static methods get a null receiver.
                return if (Modifier.isStatic(method.modifiers)) {
                    method.invokeWithComposer(null, composer = composer, params = *params)
                } else {
                    method.invokeWithComposer(type.getConstructor().newInstance(), composer = composer, params = *params)
                }
            }
        } catch (e: ReflectiveOperationException) {
            // Every ReflectiveOperationException becomes ClassNotFoundException with the original
            // as its cause. This includes exceptions thrown inside the invoked method, which
            // arrive as InvocationTargetException. The IllegalStateException from
            // invokeWithComposer's check passes through uncaught.
            throw ClassNotFoundException("Composable Method '$className.$methodName' not found", e)
        }
    }

    @Suppress("SpreadOperator")
    fun Method.invokeWithComposer(instance: Any?, composer: ye1, vararg params: Any?) {
        val parameterTypes = parameterTypes
        // The last ye1 parameter is taken as the composer. With none the index is -1, and the
        // check below then fails for any method that has parameters.
        val composerParamIndex = parameterTypes.indexOfLast { it == ye1::class.java }

        // Works out how many changed ints there are, counting the receiver if there is one. For
        // example, a static method with its composer at index 1 gives ceil(1 / 15.0) = 1.
        val paramTypesCountWithoutComposer = if (composerParamIndex == 0) 1 else ((composerParamIndex + (instance?.let { 1 }
            ?: 0)) / 15.0).ceilToInt()
        val changedParamIndex = composerParamIndex + 1
        val defaultParamIndex = changedParamIndex + paramTypesCountWithoutComposer
        val parametersCount = this.parameterTypes.size

        // Masks exist only if parameters remain after the changed ints, one per started group of
        // 31 parameters before the composer.
        val defaultParamsCount =
            if (parametersCount != defaultParamIndex) (composerParamIndex / 31.0).ceilToInt() else 0

        // For a (String, ye1, int, int) method: the composer is at 1, changed at 2 and defaults at
        // 3, with one mask, and 3 + 1 = 4 matches the parameter count.
        check((defaultParamIndex + defaultParamsCount) == parametersCount)

        val parameterValues = Array<Any?>(parametersCount) { index ->
            when (index) {
                in 0 until composerParamIndex -> {
                    // Caller arguments fill the slots before the composer in order. Unsupplied
                    // slots get zero, false, the '0' character or null. Arguments beyond the
                    // composer's position are ignored.
                    when (index) {
                        in params.indices -> {
                            params[index]
                        }

                        else -> {
                            when (this.parameterTypes[index].name) {
                                "float" -> 0f
                                "double" -> 0.0
                                "int" -> 0
                                "long" -> 0L
                                "short" -> 0.toShort()
                                "byte" -> 0.toByte()
                                "boolean" -> false
                                "char" -> '0'
                                else -> null // Object type
                            }
                        }
                    }
                }

                composerParamIndex -> composer // Composer

                in changedParamIndex until defaultParamIndex -> {
                    0 // `changed` parameter
                }

                in defaultParamIndex until parametersCount -> {
                    0b1_1111_1111_1111_1111_1111 // `default` parameters (all)
                }

                else -> error("Unexpected index")
            }
        }
        invoke(instance, *parameterValues)
    }

    override fun a(): Any = h8c(0)

    override fun flushLocations(client: hd4): y38 = client.a(zhh(client))

    override fun getLastLocation(client: hd4): Location? {
        // Any exception in this chain gives null, so callers cannot tell a failure from an absent
        // location.
        val clientImpl = LocationServices.zza(client)
        return try {
            val manager = clientImpl.l2
            val service = manager.a
            service.a()
            service.b().zza(manager.b.packageName)
        } catch (e: Exception) {
            null
        }
    }

    override fun getLocationAvailability(client: hd4): LocationAvailability? {
        val clientImpl = LocationServices.zza(client)
        return try {
            val manager = clientImpl.l2
            val service = manager.a
            service.a()
            service.b().s(manager.b.packageName)
        } catch (e: Exception) {
            null
        }
    }

    override fun removeLocationUpdates(client: hd4, intent: PendingIntent): y38 =
        client.a(xnc(client, intent))

    override fun requestLocationUpdates(client: hd4, request: LocationRequest, intent: PendingIntent): y38 =
        client.a(ulh(client, request, intent))

    override fun setMockLocation(client: hd4, location: Location): y38 =
        client.a(vgh(client, location))

    override fun setMockMode(client: hd4, isMockMode: Boolean): y38 =
        client.a(nfh(client, isMockMode))

    override fun zza_6(instance: Any?) {
        (instance as i7h).O3()
    }

    override fun removeLocationUpdates(client: hd4, callback: os6): y38 =
        client.a(heh(client, callback))

    override fun requestLocationUpdates(client: hd4, request: LocationRequest, callback: os6, looper: Looper): y38 =
        client.a(ikh(client, request, callback, looper))

    override fun removeLocationUpdates(client: hd4, listener: ps6): y38 =
        client.a(fnh(client, listener))

    override fun requestLocationUpdates(client: hd4, request: LocationRequest, listener: ps6): y38 {
        // Looper.myLooper() is null on a thread without a prepared Looper. It is handed to uh8.i
        // with that message, because this overload takes no looper of its own.
        uh8.i(Looper.myLooper(), "Calling thread must be a prepared Looper thread.")
        return client.a(adh(client, request, listener))
    }

    override fun requestLocationUpdates(client: hd4, request: LocationRequest, listener: ps6, looper: Looper): y38 =
        client.a(ejh(client, request, listener, looper))
}
