/*
 * Looks up the hidden Typeface factory method and calls it with one font family at a time, using
 * the family class and method fields inherited from the superclass.
 */
package app.sdk;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Builds typefaces through the hidden {@code Typeface.createFromFamiliesWithDefault} method.
 */
public final class ReflectiveTypefaceBuilder extends FontFamilyTypefaceBuilder {

	@Override
	public final Method findCreateMethod(Class<?> class1) throws NoSuchMethodException {
		// The one-element array exists only so its runtime class supplies the array parameter type
		// for the lookup.
		final Object array = Array.newInstance(class1, 1);
		final Method declaredMethod = Typeface.class.getDeclaredMethod(
				"createFromFamiliesWithDefault",
				array.getClass(),
				String.class,
				int.class,
				int.class
		);
		declaredMethod.setAccessible(true);
		return declaredMethod;
	}

	@Override
	public final Typeface createTypeface(Object obj) {
		try {
			Object array = Array.newInstance(fontFamilyClass, 1);
			Array.set(array, 0, obj);
			return (Typeface) createFromFamiliesMethod.invoke(null, array, "sans-serif", -1, -1);
		}
		catch (IllegalAccessException | InvocationTargetException e) {
			// Reflection failures, including exceptions thrown inside the hidden method, surface
			// as RuntimeException.
			throw new RuntimeException(e);
		}
	}

}
