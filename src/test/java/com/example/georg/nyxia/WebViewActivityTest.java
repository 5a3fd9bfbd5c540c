/*
 * Checks the booking page opened from a shop button: which URL and title it gets, how its client
 * handles links and errors, what its share menu sends, and how back and Up leave it. openShop
 * clicks a button on a launched main screen and builds the page from the intent that click
 * started. AppStart also uses addMailApp and share, to give the share menu a target and to read
 * what it sends.
 */
package com.example.georg.nyxia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.SubMenu;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupMenu;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** Taps a shop's button on the main screen and opens the booking page it starts. */
    private static WebViewActivity openShop(Button button) {
        // The button was inflated by the main screen, so its context is that activity, and its
        // started intent is read there.
        MainActivity main = (MainActivity) button.getContext();
        button.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void shopButtonOpensItsBookingPage() {
        MainActivity main = MainActivityTest.launch();
        WebViewActivity page = openShop(main.btn7);
        ShadowWebView web = shadowOf(page.webView);
        assertEquals("https://booking.example/providers/studio-a7", web.getLastLoadedUrl());
        assertEquals("ΗΤΑ 70 ΠΟΛΗ ΣΤ", page.getTitle().toString());
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        assertTrue(page.webView.getSettings().getDomStorageEnabled());
        // false means the WebView loads the link itself instead of handing it to another app.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://booking.example/x"));

        // A fake main-frame host-lookup failure is fed to the client, which is expected to log its
        // description under the tag Daphne.
        web.getWebViewClient().onReceivedError(page.webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://booking.example/providers/studio-a7"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        assertEquals("description: net::ERR_NAME_NOT_RESOLVED", ShadowLog.getLogsForTag("Daphne").get(0).msg);

        WebViewActivity first = openShop(main.btn1);
        // shop1 uses a different URL form from shop7, and its client is a plain WebViewClient, so
        // such an error would not be logged.
        assertEquals("https://booking.example/studio-a1/booking?menu=true", shadowOf(first.webView).getLastLoadedUrl());
        assertEquals("LS Άλφα 10, Πόλη Α", first.getTitle().toString());
        // shop1's page swaps the logging client for a plain one.
        assertEquals(WebViewClient.class, shadowOf(first.webView).getWebViewClient().getClass());
    }

    /** Gives Robolectric a mail app that takes text/plain, before a page's share menu is made. */
    static void addMailApp(Context context) {
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.applicationInfo = new ApplicationInfo();
        // The chained assignment gives activityInfo and applicationInfo the same package name.
        target.activityInfo.packageName = target.activityInfo.applicationInfo.packageName = "com.example.mail";
        target.activityInfo.name = "com.example.mail.Send";
        // Matches SEND intents of type text/plain, the kind the page's ShareActionProvider offers.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
    }

    /** Shares through the page's ShareActionProvider to the mail app and returns what it got. */
    static Intent share(WebViewActivity page) {
        // The PopupMenu only supplies an empty Menu to hold the submenu that the provider fills.
        SubMenu targets = new PopupMenu(page, page.webView).getMenu().addSubMenu("share");
        page.mShareActionProvider.onPrepareSubMenu(targets);
        // The provider numbers its targets' item ids from 0, so id 0 is the first target; here it
        // is the only one, the mail app.
        assertTrue(targets.performIdentifierAction(0, 0));
        // Choosing a target starts the share intent aimed at it, so this is exactly what the mail
        // app receives.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void shareSendsTheShopsOwnLink() {
        MainActivity main = MainActivityTest.launch();
        addMailApp(main);
        Intent sent = share(openShop(main.btn3));
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("Lumen Studio Book Services", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // shop3's text names the shop and ends with its own link.
        assertTrue(text.contains("ΓΑΜΜΑ 30 ΠΟΛΗ Β"));
        assertTrue(text.endsWith("https://booking.example/online_bookings/1003/link"));

        // shop4's text ends with a booking URL, while shop8 sends no text at all.
        assertTrue(share(openShop(main.btn4)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://booking.example/studio-a4/booking?menu=true"));
        assertNull(share(openShop(main.btn8)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backWalksHistoryFirstAndUpLeavesAtOnce() {
        MainActivity main = MainActivityTest.launch();
        WebViewActivity page = openShop(main.btn2);
        WebView web = page.webView;
        // Robolectric's WebView loads no page: its history is given as a followed link leaves it.
        shadowOf(web).pushEntryToHistory("https://booking.example/online_bookings/1002/link");
        shadowOf(web).pushEntryToHistory("https://booking.example/online_bookings/1002/services");

        // The first back steps one entry back in the history; the second, with no entry left
        // behind, finishes the page.
        page.onBackPressed();
        assertEquals("https://booking.example/online_bookings/1002/link", web.getOriginalUrl());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());

        WebViewActivity again = openShop(main.btn2);
        shadowOf(again.webView).pushEntryToHistory("https://booking.example/online_bookings/1002/link");
        shadowOf(again.webView).pushEntryToHistory("https://booking.example/online_bookings/1002/services");
        // Up finishes the page at once, even with history left to go back through.
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertTrue(again.isFinishing());
    }
}
