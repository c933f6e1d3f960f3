/*
 * Robolectric tests that launch the app through the manifest's launcher entry and follow the
 * splash screen to the home screen, once logged out and once with a logged-in user who already has
 * an order. Both tests use the start helper, which checks that the splash starts the home screen
 * and finishes itself, then builds the home screen from that intent and waits for its farmer page
 * to fill.
 */
package com.telvora.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.telvora.AppTest;
import com.telvora.activity.mainpage.MainActivity;
import com.telvora.intelligentfarmers.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app's start: launcher (splash) → home screen; also the README's start command. */
public class StartTest extends AppTest {

    /** Starts the manifest's launcher entry and follows it to the home screen. */
    private Activity start() throws Exception {
        // The launcher activity is looked up through the package manager rather than named, so the
        // test follows whatever entry the manifest declares.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Moves the main looper's clock on by 2.1 s so the splash's delayed start of the next
        // screen runs; the asserts below fail if it has not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Robolectric records the started intent but does not open the next activity itself, so
        // the home screen is built from that intent.
        Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> texts(home.findViewById(R.id.farmerPageView)).contains("拖拉机"));
        return home;
    }

    @Test
    public void startsOnTheFarmerPageWithItsJobTypes() throws Exception {
        Activity home = start();
        String shown = texts(home.getWindow().getDecorView());
        System.out.println("== home screen (logged out) ==\n" + shown);
        assertTrue(shown.contains("农主"));
        // Exactly one row in the stub server's launches table means this start was recorded once.
        assertEquals(1, server.store.table("launches").size());
    }

    @Test
    public void showsTheLoggedInUsersUnfinishedOrder() throws Exception {
        loginAs("13800000001", "张三");
        // The order is created through the API before launching, so the home screen has an
        // unfinished order to load.
        send(r -> r.createOrder(orderForm("10", "11", "21", "12", "郑州市中牟县城关镇")));

        Activity home = start();
        waitFor(() -> texts(home.findViewById(R.id.order_listview)).contains("郑州市中牟县城关镇"));
        String shown = texts(home.getWindow().getDecorView());
        System.out.println("== home screen (logged in) ==\n" + shown);
        assertTrue(shown.contains("12"));
    }
}
