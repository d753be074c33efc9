/*
 * Describes a class through collections of its functions, constructors, nested classes, properties
 * and fields, plus its source name, container and flags, with several argument-free void methods
 * whose required order is left to implementations.
 */
package app.sdk;

import java.util.Collection;

public interface ClassModel extends ModifierOwner, AnnotationOwner, TypeParameterOwner
{
    Collection<FunctionModel> getFunctions();

    Collection<ConstructorModel> getConstructors();

    void prepare();

    boolean isDeprecated();

    void release();

    Collection<NestedClassModel> getNestedClasses();

    FqName getSource();

    Collection<PropertyModel> getProperties();

    Collection<FieldModel> getFields();

    void flush();

    boolean isExternal();

    ContainerModel getContainer();

    void freeze();

    void clear();

    boolean isInline();

    void close();
}
