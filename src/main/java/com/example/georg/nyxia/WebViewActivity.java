/*
 * Shows the booking web page chosen by the "value" extra that MainActivity sends. onCreate maps
 * the key to a URL and a screen title and loads the page in webView. onCreateOptionsMenu reads the
 * same key to build the text for the share action. Back presses step through the WebView's page
 * history before leaving, while the Up arrow closes the screen.
 */
package com.example.georg.nyxia;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Used by onCreate to load the page and by onBackPressed to walk its history.
     */
    public WebView webView;
    public ShareActionProvider mShareActionProvider;
    public ActionBarDrawerToggle mToggle;


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);


        // Shows the Up arrow, which finishes the screen through onSupportNavigateUp.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);







        webView = findViewById(R.id.webView1);


        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled so the booking pages can run their scripts and
        // keep local storage inside the view.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);





        // Any WebViewClient makes links open inside this view rather than in an external browser,
        // and this one also logs load errors under the "Daphne" tag.
        webView.setWebViewClient(new WebViewClient() {
                                     public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                         // Handle the error
                                         Log.d("Daphne", "description: "+description);
                                     }

                                     @TargetApi(Build.VERSION_CODES.M)
                                     @Override
                                     public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                                         // Redirect to the deprecated overload
                                         onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                                     }


            });

        // Extras are null when the activity is started without any, and then nothing loads and the
        // title stays the default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only the keys shop1 to shop11 are matched, and any other key leaves the view blank
            // with the default title.
            String value = extras.getString("value");
            Log.d("wowowow", value);
            if (value.equals("shop1")) {
                    webView.loadUrl("https://booking.example/studio-a1/booking?menu=true");
                    setTitle("LS Άλφα 10, Πόλη Α");

                // A plain WebViewClient replaces the logging client, so for shop1, shop10 and
                // shop11 links still stay in the view but load errors are no longer logged.
                webView.setWebViewClient(new WebViewClient());


            }else if (value.equals("shop2")){
                webView.loadUrl("https://booking.example/online_bookings/1002/link");
                    setTitle("LS Βήτα 20, Πόλη Α");
            }else if (value.equals("shop3")){
                webView.loadUrl("https://booking.example/online_bookings/1003/link");
                setTitle("ΓΑΜΜΑ 30 ΠΟΛΗ Β");
            }else if (value.equals("shop4")){
                webView.loadUrl("https://booking.example/studio-a4/booking?menu=true");
                setTitle("ΔΕΛΤΑ 40 ΠΟΛΗ Γ");
            }else if (value.equals("shop5")){
                webView.loadUrl("https://booking.example/online_bookings/studio-a5/link");
                setTitle("ΕΨΙΛΟΝ 50 ΠΟΛΗ Δ");
            }else if (value.equals("shop6")){
                webView.loadUrl("https://booking.example/online_bookings/studio-a6/link");
                setTitle("ΖΗΤΑ 60 ΠΟΛΗ Ε");
            }else if (value.equals("shop7")){
                webView.loadUrl("https://booking.example/providers/studio-a7");
                setTitle("ΗΤΑ 70 ΠΟΛΗ ΣΤ");
            }else if (value.equals("shop8")){
                webView.loadUrl("https://booking.example/providers/studio-a8");
                setTitle("ΘΗΤΑ 80 ΠΟΛΗ Ζ");
            }else if (value.equals("shop9")){
                webView.loadUrl("https://booking.example/providers/studio-a9");
                setTitle("ΙΩΤΑ 90 ΠΟΛΗ Η");
            }else if (value.equals("shop10")){
                webView.loadUrl("https://booking.example/providers/studio-a10");
                setTitle("ΚΑΠΠΑ 100 ΠΟΛΗ Θ");
                    webView.setWebViewClient(new WebViewClient());
            }else if (value.equals("shop11")){
                webView.loadUrl("https://booking.example/studio-a11/booking?menu=true");
                setTitle("ΛΑΜΔΑ 110 ΠΟΛΗ Ι");
                webView.setWebViewClient(new WebViewClient());

            }
            }
        }


    /**
     * Finishing returns to the activity below, such as MainActivity, whatever pages were visited
     * in the view.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();

        return true;
    }



    /**
     * Builds the share action from the sidemenu menu. Share text is set only for shop1 to shop4,
     * where it is a fixed message, a blank line and then a link. For any other key shareText stays
     * null and is put into EXTRA_TEXT as null.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sidemenu, menu);
        MenuItem item = menu.findItem(R.id.menu_item_share);
        mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        // ACTION_SEND with type text/plain lets the share provider list the apps that accept plain
        // text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String shareText = null;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String value = extras.getString("value");
            if (value.equals("shop1")) {
                shareText ="Παρακαλώ πατήστε ή αντιγράψτε το σύνδεσμο για να μεταβείτε στη σελίδα των υπηρεσίων του Lumen Studio στο κατάστημα στην οδό Άλφα 10, Πόλη Α \n\n" +
                        "https://booking.example/online_bookings/1001/link";


            }else if (value.equals("shop2")){
                shareText ="Παρακαλώ πατήστε ή αντιγράψτε το σύνδεσμο για να μεταβείτε στη σελίδα των υπηρεσίων του Lumen Studio στο κατάστημα στην οδό Βήτα 20, Πόλη Α \n\n" +
                        "https://booking.example/online_bookings/1002/link";

            }else if (value.equals("shop3")){
                shareText ="Παρακαλώ πατήστε ή αντιγράψτε το σύνδεσμο για να μεταβείτε στη σελίδα των υπηρεσίων του Lumen Studio στο κατάστημα στην οδό ΓΑΜΜΑ 30 ΠΟΛΗ Β \n\n" +
                        "https://booking.example/online_bookings/1003/link";
            }else if (value.equals("shop4")){
                shareText ="Παρακαλώ πατήστε ή αντιγράψτε το σύνδεσμο για να μεταβείτε στη σελίδα των υπηρεσίων του Lumen Studio στο κατάστημα στην οδό ΔΕΛΤΑ 40 ΠΟΛΗ Γ \n\n" +
                        "https://booking.example/studio-a4/booking?menu=true";
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, "Lumen Studio Book Services");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        mShareActionProvider.setShareIntent(intent);
        return true;
    }

    /**
     * Guards against a provider that has not been created, since mShareActionProvider is set only
     * once onCreateOptionsMenu has run.
     */
    private void setShareIntent (Intent shareIntent) {
        if (mShareActionProvider != null){
            mShareActionProvider.setShareIntent(shareIntent);
        }
    }





    /**
     * For home this calls the superclass onBackPressed, which skips this class's override, so the
     * WebView history is not walked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }


        return super.onOptionsItemSelected(item);
}



    /**
     * Each press goes back one page while the WebView has history. For example, after following
     * two links, two presses return to the first page and a third leaves the screen.
     */
    @Override
    public void onBackPressed() {
        // if there is a previous page, go to this here when the user clicks the back button
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed(); // allow the back button functionality to work normally
        }
    }



}
