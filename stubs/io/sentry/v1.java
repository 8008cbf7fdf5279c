// Stand-in for the error-reporting SDK's span.
package io.sentry;

public interface v1 {}
