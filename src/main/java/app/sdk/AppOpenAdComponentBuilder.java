/*
 * Collects the modules for an app-open ad component and assembles them into an
 * AppOpenAdComponentImpl in build. The event, config and ad-loader modules come from the with
 * methods, and each of these stores its argument and returns this so calls can be chained. The
 * request module and view params are public fields that are set directly and checked in build.
 */
package app.sdk;

public final class AppOpenAdComponentBuilder implements AdComponentBuilder {
   public AdRequestModule adRequestModule;
   public final AdsComponent adsComponent;
   public EventModule eventModule;
   public ConfigModule configModule;
   public AdLoaderModule adLoaderModule;
   public ViewParams viewParams;

   public AppOpenAdComponentBuilder(AdsComponent adsComponent) {
      this.adsComponent = adsComponent;
   }

   @Override
   public AdComponentBuilder withEventModule(EventModule eventModule) {
      this.eventModule = eventModule;
      return this;
   }

   @Override
   public AdComponentBuilder withConfigModule(ConfigModule configModule) {
      this.configModule = configModule;
      return this;
   }

   @Override
   public AdComponentBuilder withAdLoaderModule(AdLoaderModule adLoaderModule) {
      this.adLoaderModule = adLoaderModule;
      return this;
   }

   @Override
   public Object build() {
      // Both fields go through CollectionUtils.checkBuilderRequirement before anything is
      // constructed, while the event, config and loader modules are passed on as they stand.
      CollectionUtils.checkBuilderRequirement(this.adRequestModule, AdRequestModule.class);
      CollectionUtils.checkBuilderRequirement(this.viewParams, ViewParams.class);
      // The index, default, base and overflow modules are created fresh on each build; only the
      // last five arguments come from this builder.
      return new AppOpenAdComponentImpl(this.adsComponent, new IndexedModule(0), new DefaultAdModule(), new BaseAdModule(), new IndexOverflowThrower(), this.adRequestModule, this.viewParams, this.adLoaderModule, this.eventModule, this.configModule);
   }
}
