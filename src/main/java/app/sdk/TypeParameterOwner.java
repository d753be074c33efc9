/*
 * Declares a source of type parameters that returns them as a list.
 */
package app.sdk;

import java.util.ArrayList;

public interface TypeParameterOwner extends TypeParameterSource {
  ArrayList getTypeParameters();
}
