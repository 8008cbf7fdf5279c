// Stand-in for the error-reporting SDK's activity lifecycle integration.
package io.sentry.android.core;

/**
 * Empty here, unlike the SDK's integration, which registers activity lifecycle callbacks.
 */
public final class ActivityLifecycleIntegration {}
