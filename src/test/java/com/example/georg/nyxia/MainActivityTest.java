/*
 * Checks the main screen under Robolectric: what it shows when started from the launcher intent,
 * how it behaves with no network, and how its drawer opens, closes and starts the contact and
 * about screens. launch and slide are shared with the other test classes and with AppStart, which
 * open the main screen and settle its drawer the same way.
 */
package com.example.georg.nyxia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.widget.Button;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Opens the activity that the manifest's launcher intent names, as the launcher does. */
    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checks that the manifest's launcher entry names MainActivity, so the screen built below
        // is the one a launcher would start.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void opensWithActionBarToggleAndElevenShopButtons() {
        MainActivity activity = launch();
        ActionBar bar = activity.getSupportActionBar();
        assertTrue(bar.isShowing());
        // The DISPLAY_HOME_AS_UP bit being set means the action bar shows the drawer toggle at its
        // home position.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        String[] shops = {"LS Άλφα 10, Πόλη Α", "LS Βήτα 20, Πόλη Α", "ΓΑΜΜΑ 30 ΠΟΛΗ Β",
                "ΔΕΛΤΑ 40 ΠΟΛΗ Γ", "ΕΨΙΛΟΝ 50 ΠΟΛΗ Δ", "ΖΗΤΑ 60 ΠΟΛΗ Ε", "ΗΤΑ 70 ΠΟΛΗ ΣΤ",
                "ΘΗΤΑ 80 ΠΟΛΗ Ζ", "ΙΩΤΑ 90 ΠΟΛΗ Η", "ΚΑΠΠΑ 100 ΠΟΛΗ Θ", "ΛΑΜΔΑ 110 ΠΟΛΗ Ι"};
        Button[] buttons = {activity.btn1, activity.btn2, activity.btn3, activity.btn4,
                activity.btn5, activity.btn6, activity.btn7, activity.btn8, activity.btn9,
                activity.btn10, activity.btn11};
        // Shops and buttons are matched by index: btn1 must read shops[0] and btn11 shops[10], and
        // each button must be on screen.
        for (int i = 0; i < shops.length; i++) {
            assertEquals(shops[i], buttons[i].getText().toString());
            assertTrue(buttons[i].isShown());
        }
        // With the network Robolectric's connectivity manager reports by default, no alert is
        // raised at startup.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutNetworkTheAlertShowsOverAWorkingScreen() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Cleared before launch, because the activity checks the network while it is being
        // created.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = launch();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertTrue(shadowOf(alert).getMessage().toString().startsWith("Δεν υπάρχει σύνδεση"));
        Button close = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Κλείσιμο", close.getText().toString());
        close.performClick();
        // The negative button's dismissal is posted, so the looper must run before isShowing turns
        // false.
        ShadowLooper.idleMainLooper();
        assertFalse(alert.isShowing());

        // The closed alert leaves the screen working: btn5 still starts WebViewActivity, naming
        // its shop as shop5 in the value extra.
        activity.btn5.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shop5", next.getStringExtra("value"));
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as frames would. */
    static void slide(DrawerLayout drawer) {
        // 30 frames of 16 ms advance the clock by 480 ms, and each computeScroll moves the drawer
        // on, as the frame it follows would.
        for (int frame = 0; frame < 30; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerTogglesAndItsItemsStartContactAndAbout() {
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer);

        // The home item toggles the drawer: the first click opens it, the second closes it.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView navigation = activity.findViewById(R.id.navigation);
        // performIdentifierAction returns true when the item was handled. Each started intent is
        // read right away, so the contact intent is not mistaken for the about intent.
        assertTrue(navigation.getMenu().performIdentifierAction(R.id.contact, 0));
        assertEquals(nav_contact.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(navigation.getMenu().performIdentifierAction(R.id.about, 0));
        assertEquals(nav_about.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
