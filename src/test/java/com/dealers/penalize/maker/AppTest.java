package com.dealers.penalize.maker;

import com.alderio.pediatrics.huiyi.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Server;

/** Base of the app's tests: each test gets a fresh host (server stand-in, app pointed at it). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppHost host;

    @Before
    public void startHost() throws Exception {
        host = new AppHost();
    }

    @After
    public void closeHost() {
        // Stops the server and the risk timer so neither outlives the test.
        host.close();
    }

    /** Starts the app as a user does and waits for the main screen. */
    protected MainActivity launchMain() throws Exception {
        host.launch();
        host.waitFor("main screen", () -> host.top() instanceof MainActivity);
        return (MainActivity) host.top();
    }

    /** The first (usually only) user on the server. */
    protected Server.User user() {
        // Throws NoSuchElementException if the server has no user; with several users, the order
        // is the map's.
        return host.server.users.values().iterator().next();
    }
}
