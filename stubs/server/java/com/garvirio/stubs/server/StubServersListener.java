/*
 * STUB (test support, not app code): a JUnit run listener that starts the local replacement servers
 * when the test run starts, before any Robolectric sandbox and before the JVM's first TLS use (the
 * servers write the trust store the JVM is pointed at). Named in surefire's "listener" property.
 */
package com.garvirio.stubs.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StubServersListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        StubServers.start();
    }
}
