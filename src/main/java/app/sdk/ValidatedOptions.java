/*
 * Options contract that rebuilds itself from a builder and reports a type, a validity flag and a
 * count.
 */
package app.sdk;

public interface ValidatedOptions extends BaseOptions {
   ValidatedOptions withOptions(OptionsBuilder builder);

   KotlinTypeRefiner getType();

   boolean isValid();

   int getCount();
}
