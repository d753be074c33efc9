package app.sdk

/** Koin qualifier types for the region the session's API calls go to, fixed and changeable. */
class RegionSetting

class DynamicRegionSetting
