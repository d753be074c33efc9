/*
 * Builds objects by calling a stored no-argument constructor reflectively and turns reflection
 * failures into unchecked errors.
 */
package app.sdk;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ConstructorFactory implements Factory<Object> {
    public final Constructor constructor;

    public ConstructorFactory(Constructor constructor) {
        this.constructor = constructor;
    }

    @Override
    public final Object create() {
        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            // Unwraps the exception thrown by the constructor itself, so the cause chain shows the
            // real failure and not the reflection wrapper.
            Throwable cause = e.getTargetException();
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", cause);
        } catch (IllegalAccessException e) {
            // An access failure is treated as impossible and raised as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
