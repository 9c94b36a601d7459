package com.renritix;

import com.lzy.okgo.OkGo;
import com.renritix.runner.Host;
import com.renritix.stub.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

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

    @After
    public void closeScreens() {
        host.closeAll();
    }

    protected void assertShown(String text) {
        String screen = host.dump();
        assertTrue(text + " not in\n" + screen, screen.contains(text));
    }

    /** The network is down: requests go to a port where nothing listens (the next test's start restores it). */
    protected static void networkDown() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
