/*
 * Describes a declaration's visibility and whether it is abstract, final or open.
 */
package app.sdk;

public interface ModalityDescriptor extends TypeParameterSource {
    Delegate getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();
}
