package com.miletro.miletro.console;

import android.Manifest;
import android.net.Uri;

import com.miletro.miletro.R;
import com.miletro.miletro.ui.welcome.WelcomeActivity;
import com.miletro.server.MileTroServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Starts the app in its host (Robolectric) from the launcher screen, with the server stand-in,
 * and reads one command a line: tap ID|TEXT, long ID|TEXT, type ID TEXT, pick ID N, swipe ID up|down|left|right,
 * back, menu ID, file PATH..., location LAT LNG, show, quit.
 * Run by ./run.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Console.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        MileTroServer server = MileTroServer.start(Uri.parse(
                RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        ScreenDriver driver = new ScreenDriver().grantAll(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        driver.start(WelcomeActivity.class);
        System.out.print(driver.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        System.out.print("> ");
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "tap": driver.tap(line.trim().substring(4).trim()); break;
                    case "type": driver.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "pick": driver.pick(w[1], Integer.parseInt(w[2])); break;
                    case "back": driver.back(); break;
                    case "menu": driver.menu(w[1]); break;
                    case "long": driver.longPress(line.trim().substring(4).trim()); break;
                    case "swipe": driver.swipe(w[1], w[2]); break;
                    case "file": driver.file(line.trim().substring(4).trim().split("\\s+")); break;
                    case "location": driver.location(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
                    case "show": driver.settle(); break;
                    case "quit": server.stop(); return;
                    case "": break;
                    default: System.out.println("commands: tap ID|TEXT, long ID|TEXT, type ID TEXT, pick ID N, swipe ID up|down|left|right, back, menu ID, file PATH..., location LAT LNG, show, quit");
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            System.out.print(driver.screen());
            System.out.print("> ");
        }
        server.stop();
    }
}
