package app.sdk;

public final class Placeholder7 {}
