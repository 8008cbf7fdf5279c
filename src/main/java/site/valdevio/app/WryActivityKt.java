/*
 * Empty final class with no fields, members or behavior.
 */
package site.valdevio.app;

public final class WryActivityKt  {}
