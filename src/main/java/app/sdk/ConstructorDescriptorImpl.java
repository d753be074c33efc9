/*
 * A concrete constructor descriptor that passes every argument unchanged to
 * ConstructorDescriptorBase and adds no behavior of its own.
 */
package app.sdk;

public final class ConstructorDescriptorImpl extends ConstructorDescriptorBase {
    public ConstructorDescriptorImpl(ExpressionNode containingDeclaration, Annotations annotations, ResolvedModality modality, ConstructorDescriptor original, boolean copyOverrides, SubstitutionOptions substitutionOptions, Identifiable original2, DescriptorName name, ObservableHolder.Entry visibility, boolean source, Pair2 capacityKind) {
        super(containingDeclaration, annotations, modality, original, copyOverrides, substitutionOptions, original2, name, visibility, source, capacityKind);
    }
}
