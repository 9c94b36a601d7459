package com.renritix;

import com.renritix.runner.Host;
import com.renritix.stub.server.StandInServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** Each test starts from fresh server data, and drives the app as the start runner does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandInServer server;
    protected Host host;

    @Before
    public void startServer() {
        server = StandInServer.start();
        server.reset();
        host = new Host();
    }

    protected void assertShown(String text) {
        String screen = host.dump();
        assertTrue(text + " not in\n" + screen, screen.contains(text));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
