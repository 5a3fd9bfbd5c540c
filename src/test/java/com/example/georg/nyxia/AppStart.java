/*
 * Drives the app as a person would and reports each screen. start builds the launcher's activity,
 * then passes each name from -Dtaps to tap. Open activities are kept in screens, a stack whose top
 * is the current screen: open pushes onto it, and tap pops it when the top finishes. Every change
 * goes through show, which numbers the step, prints the title, drawer state and visible text, and
 * draws the window plus any alert into a PNG. Each intent a tap starts decides what comes next:
 * one for this package is opened as the new top, and any other is only described.
 */
package com.example.georg.nyxia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start here: opens the activity of the manifest's launcher intent under Robolectric,
 * then taps what -Dtaps names, in order: a view id on the screen (shop3, callButton2), a drawer
 * item (contact, about), home (the action bar's toggle or Up arrow), back, share or close (the
 * alert's button). After each step it prints the screen and saves it as target/screens/N.png.
 * -Doffline=true starts it with no network. Robolectric has no other apps, so it is given a mail
 * app that takes shares; intents for other apps are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Taps go to the top screen; once the last screen pops, later taps do nothing and show reports
     * the app closed.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    /**
     * Counts calls to show, starting at 1; it heads each printout and names each PNG.
     */
    private int step;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean is true only when the system property offline equals "true", ignoring
        // case.
        if (Boolean.getBoolean("offline")) {
            // This runs before the activity is built, so the activity's startup network check
            // already finds no network.
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .setActiveNetworkInfo(null);
        }
        // Registered before any page is built, since a page's share menu lists only the apps known
        // at that time.
        WebViewActivityTest.addMailApp(context);
        open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // An unset taps gives one empty name, which the isEmpty check skips; "shop3, back" yields
        // shop3 and back after trim.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.isEmpty()) {
                tap(tap.trim());
            }
        }
    }

    private void open(Intent intent) throws Exception {
        // The started class is looked up by name from the intent; asSubclass fails for any class
        // that is not an Activity.
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so it is on screen before
        // show prints it.
        screens.push(Robolectric.buildActivity(screen, intent).setup().get());
        show("opened " + screen.getSimpleName());
    }

    private void tap(String name) throws Exception {
        Activity top = screens.peek();
        if (top == null) {
            return;
        }
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // getIdentifier returns 0 when no id resource has this name, which the id != 0 check below
        // relies on.
        int id = top.getResources().getIdentifier(name, "id", top.getPackageName());
        NavigationView navigation = top.findViewById(R.id.navigation);
        // Reserved words are tried before ids, so a view or item whose id is home, back, share or
        // close is never reached. close acts only while the latest alert is still showing.
        if (name.equals("close") && alert != null && alert.isShowing()) {
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        } else if (name.equals("home")) {
            shadowOf(top).clickMenuItem(android.R.id.home);
        } else if (name.equals("back")) {
            top.onBackPressed();
        } else if (name.equals("share") && top instanceof WebViewActivity) {
            System.out.println("shared: " + describe(WebViewActivityTest.share((WebViewActivity) top)));
            return;
        } else if (navigation != null && navigation.getMenu().findItem(id) != null) {
            navigation.getMenu().performIdentifierAction(id, 0);
        } else if (id != 0 && top.findViewById(id) != null) {
            top.findViewById(id).performClick();
        } else {
            System.out.println("nothing named " + name + " on this screen");
            return;
        }
        // Runs what the click posted to the main thread, such as a dialog's dismissal, before the
        // screen is read.
        ShadowLooper.idleMainLooper();
        if (top.findViewById(R.id.drawer) != null) {
            // Lets an opening or closing drawer finish sliding, so isDrawerOpen and the picture
            // show its end state.
            MainActivityTest.slide(top.findViewById(R.id.drawer));
        }
        // getNextStartedActivity consumes the intent, so each one is handled once. An intent
        // naming a class of this package becomes the new top screen.
        Intent started = shadowOf(top).getNextStartedActivity();
        if (started != null && started.getComponent() != null
                && started.getComponent().getPackageName().equals(top.getPackageName())) {
            open(started);
            return;
        }
        // An intent without a component, such as the contact screen's dial intent, lands here and
        // is only printed.
        if (started != null) {
            System.out.println("started for another app: " + describe(started));
            return;
        }
        // After back or Up finishes the top, it is popped and show prints the screen beneath it.
        if (top.isFinishing()) {
            screens.pop();
            show(top.getClass().getSimpleName() + " left");
        } else {
            show("tapped " + name);
        }
    }

    private static String describe(Intent intent) {
        // toUri(0) writes string extras as ;S.key=value pieces, which are cut here because every
        // extra is listed below, one per line. A nested Intent, such as a chooser carries, is
        // described the same way, and a String[] such as mail addresses is printed as its items.
        StringBuilder text = new StringBuilder(intent.toUri(0).replaceAll(";S\\.[^;]*", ""));
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                text.append("\n  ").append(key).append(": ").append(value instanceof Intent
                        ? describe((Intent) value) : value instanceof String[]
                        ? Arrays.toString((String[]) value) : value);
            }
        }
        return text.toString();
    }

    private void show(String what) throws Exception {
        Activity top = screens.peek();
        System.out.println("\n== " + ++step + ": " + what + " ==");
        if (top == null) {
            System.out.println("(the app is closed)");
            return;
        }
        System.out.println("title: " + top.getTitle() + ", action bar: "
                + (((AppCompatActivity) top).getSupportActionBar().isShowing() ? "shown" : "hidden"));
        DrawerLayout drawer = top.findViewById(R.id.drawer);
        if (drawer != null) {
            System.out.println("drawer: " + (drawer.isDrawerOpen(GravityCompat.START) ? "open" : "closed"));
        }
        // The drawer state is passed down so that print skips the NavigationView unless the drawer
        // is open.
        print(top.findViewById(android.R.id.content), drawer != null && drawer.isDrawerOpen(GravityCompat.START));
        View decor = top.getWindow().getDecorView();
        // The bitmap matches the decor view, so the PNG holds the whole window, including the
        // action bar.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // An alert is drawn only when its context wraps this top activity, so an alert left from
        // an earlier screen is not pasted onto a later one.
        if (alert != null && alert.isShowing()
                && ((ContextWrapper) alert.getContext()).getBaseContext() == top) {
            System.out.println("alert: " + shadowOf(alert).getMessage() + " ["
                    + alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
            View dialog = alert.getWindow().getDecorView();
            // Centres the dialog on the picture: a 480x800 window and a 400x200 dialog, for
            // example, shift it by 40 and 300.
            canvas.translate((bitmap.getWidth() - dialog.getWidth()) / 2f,
                    (bitmap.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        // Step 3 is saved as target/screens/3.png; mkdirs creates the folder on first use, and a
        // rerun overwrites older files.
        File file = new File("target/screens/" + step + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first and prints one line per leaf worth showing; a hidden view hides
     * its whole subtree. WebView is tested before ViewGroup because it is one. Buttons print their
     * text because they are TextViews, and an empty TextView prints nothing.
     */
    private static void print(View view, boolean drawerOpen) {
        if (view.getVisibility() != View.VISIBLE || (view instanceof NavigationView && !drawerOpen)) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("  page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ImageButton) {
            System.out.println("  [" + view.getContentDescription() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), drawerOpen);
            }
        }
    }
}
