/*
 * Collects a context and a name; build passes the context to checkBuilderRequirement and creates a
 * ModuleComponent with the parent dependencies.
 */
package app.sdk;

import android.content.Context;

public final class ModuleBuilder  {
  public final ParentComponent dependencies;
  public Context context;
  public String name;
  public ModuleBuilder(ParentComponent dependencies) {
    this.dependencies = dependencies;
  }

  public final ModuleComponent build() {
    CollectionUtils.checkBuilderRequirement(this.context, Context.class);

    Context ctx = this.context;
    String nm = this.name;
    ParentComponent parent = this.dependencies;

    return new ModuleComponent(parent, ctx, nm);
  }
}
