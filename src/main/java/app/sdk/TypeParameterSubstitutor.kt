package app.sdk

/**
 * A type substitution that replaces each of the given type parameters with a projection built from its descriptor.
 */
class TypeParameterSubstitutor
/**
 * @param typeParameters the type constructors of the type parameters to be substituted
 */(
        typeParameters: ArrayList<TypeConstructor>) : TypeSubstitutionRefiner() {

    private val typeParameters: List<TypeConstructor> = typeParameters

    // Keys not in the list yield null. Listed keys must declare a TypeParameterDescriptor, or the
    // cast throws.
    public override fun refineType(key: TypeConstructor): TypeSubstitution? {
        var substitution: TypeParameterDescriptorImpl? = null
        if (typeParameters.contains(key)) {
            val typeParameterDescriptor = key.declarationDescriptor as TypeParameterDescriptor
            substitution = TypeProjections
                    .projectionOf(typeParameterDescriptor)
        }
        return substitution
    }
}
