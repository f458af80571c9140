package com.dealers.penalize.maker;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): runs the app under Robolectric against the server stand-in and saves a
 * PNG of each screen it reaches under target/screens. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        AppHost host = new AppHost();
        // An array lets the lambda count shots; the count prefixes each file name in start order.
        int[] n = {0};
        host.onScreen = a -> {
            try {
                System.out.println("screen: " + a.getClass().getName() + " -> "
                        + host.shot(++n[0] + "-" + a.getClass().getSimpleName()));
            } catch (Exception e) {
                // onScreen is a Consumer, which cannot throw checked exceptions.
                throw new RuntimeException(e);
            }
        };
        host.launch();
        // Extra time after the launch so later screens are reached and shot.
        host.settle(3000);
        System.out.println("now at " + (host.top() == null ? "none" : host.top().getClass().getName()));
        host.shot(++n[0] + "-last");
        host.close();
    }
}
