package com.renritix.runner;

import android.app.Activity;

import com.renritix.stub.server.StandInServer;
import com.renritix.ui.activity.SplashAc;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Starts the app under Robolectric, from its launcher SplashAc, against the server stand-in, and reads the
 * user's actions from standard input, one a line:
 * <pre>
 *   show                       the current screen as text (also shown after every action)
 *   tap ID|TEXT|TAG|CLASS      tap a view by its id name, text, tag or class name;
 *                              A::B is view B in the nearest group around view A (e.g. a row's switch)
 *   type ID|TEXT TEXT...       type text into a field
 *   press ID / release ID      hold a finger on a view / lift it
 *   back                       the back key
 *   wait MS                    let MS milliseconds pass
 *   start CLASS [KEY=VALUE...] start an activity by class name with string extras (KEY:int=N: an int)
 *   fragment CLASS [KEY=VALUE...] attach a fragment to a plain host activity
 *   png FILE                   save a picture of the screen
 *   quit
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartRunner.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        StandInServer.start();
        Host host = new Host();
        host.start(SplashAc.class);
        System.out.print(host.dump());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] w = line.split("\\s+");
            String rest = line.substring(w[0].length()).trim();
            try {
                switch (w[0]) {
                    case "quit":
                        return;
                    case "show":
                        host.settle();
                        break;
                    case "tap":
                        host.tap(rest);
                        break;
                    case "type":
                        host.type(w[1], rest.substring(w[1].length()).trim());
                        break;
                    case "press":
                        host.touch(rest, true);
                        break;
                    case "release":
                        host.touch(rest, false);
                        break;
                    case "back":
                        host.back();
                        break;
                    case "wait":
                        host.waitMs(Long.parseLong(w[1]));
                        break;
                    case "start":
                        host.start(Class.forName(name(w[1])).asSubclass(Activity.class), extras(w));
                        break;
                    case "fragment":
                        host.startFragment(name(w[1]), extras(w));
                        break;
                    case "png":
                        host.png(w[1]);
                        System.out.println("saved " + w[1]);
                        continue;
                    default:
                        System.out.println("? " + line);
                        continue;
                }
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            System.out.print(host.dump());
        }
    }

    /** A short class name is looked up among the app's screens. */
    private static String name(String cls) {
        if (cls.contains(".")) {
            return cls;
        }
        for (String pkg : Arrays.asList("com.renritix.ui.activity.", "com.renritix.ui.fragment.",
                "com.renritix.activity.", "com.renritix.ui.activity.web.")) {
            try {
                Class.forName(pkg + cls);
                return pkg + cls;
            } catch (ClassNotFoundException ignored) {
                // next package
            }
        }
        return cls;
    }

    private static String[] extras(String[] w) {
        String[] extras = new String[(w.length - 2) * 2];
        for (int i = 2; i < w.length; i++) {
            int eq = w[i].indexOf('=');
            extras[(i - 2) * 2] = w[i].substring(0, eq);
            extras[(i - 2) * 2 + 1] = w[i].substring(eq + 1);
        }
        return extras;
    }
}
