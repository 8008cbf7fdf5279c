// Stand-in for the error-reporting SDK's transaction, a span.
package io.sentry;

public final class f7 implements v1 {}
