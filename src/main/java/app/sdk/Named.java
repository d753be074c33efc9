package app.sdk;

/**
 * Something that has a {@link Name}.
 */
public interface Named extends TypeParameterSource {
  Name getName();
}
