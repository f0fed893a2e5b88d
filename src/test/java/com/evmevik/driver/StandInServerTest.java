/*
 * Subclasses share one StandInServer through the static field. It is started and given
 * setSystemProperties before the class's first test and stopped after its last; a test that
 * replaces it must store the new server here for stopServer.
 */
package com.evmevik.driver;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.server.StandInServer;

/** A test class whose app talks to the stand-in server, started once for the class. */
public abstract class StandInServerTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start().setSystemProperties();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
