/*
 * Declares an activity that adds nothing of its own to TauriActivity.
 */
package site.valdevio.app;

public class MainActivity extends TauriActivity {}
