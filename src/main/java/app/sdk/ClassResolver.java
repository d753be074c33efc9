/*
 * Strategy that produces ClassInfo for classes it reports as supported.
 */
package app.sdk;

public interface ClassResolver {

    boolean supports(Class<?> cls);

    ClassInfo resolve(Class<?> cls);

}
