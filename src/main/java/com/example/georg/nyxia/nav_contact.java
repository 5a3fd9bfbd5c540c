/*
 * Shows a contact screen with eleven numbered sets of call, mail and map buttons, and hands each
 * tap to another app through an intent. onCreate inflates the layout and then calls attachToXml,
 * which looks up all 33 buttons and gives every one of them the same listener. That listener
 * switches on the tapped view's id to build a dial intent, a mail chooser or a view-URL intent,
 * and starts it. The action bar's Up arrow is routed to back handling, so it returns to whatever
 * screen opened this one.
 */
package com.example.georg.nyxia;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

/**
 * Holds no data of its own beyond view references. Every action is fixed in the listener's switch,
 * so adding a contact means adding a layout button, a field, a lookup in attachToXml and a case in
 * the switch, all with the same id.
 */
public class nav_contact extends AppCompatActivity {
    /**
     * Call buttons for sets 1 to 11. They are assigned only in attachToXml, and the listener never
     * reads these fields because it works from the clicked view's id instead.
     */
    ImageButton callButton1;
    ImageButton callButton2;
    ImageButton callButton3;
    ImageButton callButton4;
    ImageButton callButton5;
    ImageButton callButton6;
    ImageButton callButton7;
    ImageButton callButton8;
    ImageButton callButton9;
    ImageButton callButton10;
    ImageButton callButton11;

    /**
     * Mail buttons for sets 1 to 11. Like the call buttons, they are set once in attachToXml and
     * matched by id in the listener.
     */
    ImageButton mailButton1;
    ImageButton mailButton2;
    ImageButton mailButton3;
    ImageButton mailButton4;
    ImageButton mailButton5;
    ImageButton mailButton6;
    ImageButton mailButton7;
    ImageButton mailButton8;
    ImageButton mailButton9;
    ImageButton mailButton10;
    ImageButton mailButton11;

    /**
     * Map buttons for sets 1 to 11, registered in attachToXml and matched by id in the listener.
     */
    ImageButton mapButton1;
    ImageButton mapButton2;
    ImageButton mapButton3;
    ImageButton mapButton4;
    ImageButton mapButton5;
    ImageButton mapButton6;
    ImageButton mapButton7;
    ImageButton mapButton8;
    ImageButton mapButton9;
    ImageButton mapButton10;
    ImageButton mapButton11;

    /**
     * One shared listener serves all 33 buttons. It is a field initializer, so it already exists
     * when the activity object is constructed, before onCreate runs, and attachToXml can register
     * it without a null check.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // These locals are declared once and reassigned in each case. Only the call and map
            // cases use them; the mail cases declare their own intent variables.
            Uri location;
            Intent intent;
            // Switching on resource ids requires the R.id values to be compile-time constants,
            // which holds in an application module. There is no default case, so a click from any
            // view not listed below does nothing. For example, tapping callButton3 makes getId()
            // equal R.id.callButton3, that case builds an ACTION_DIAL intent, and the dialer opens
            // with the digits filled in.
            switch(view.getId()){
                // ACTION_DIAL only opens the dialer with the number pre-filled and places no call
                // until the user confirms, so no call permission is needed. Buttons 1, 3, 8 and 9
                // dial one number, and the remaining call buttons dial the other.
                case R.id.callButton1:
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100101"));
                    startActivity(intent);
                    break;
                case R.id.callButton2:
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100102"));
                    startActivity(intent);
                    break;
                case R.id.callButton3:
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100101"));
                    startActivity(intent);
                    break;
                case R.id.callButton4:
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100102"));
                    startActivity(intent);
                    break;
                case R.id.callButton5:
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100102"));
                    startActivity(intent);
                    break;
                case R.id.callButton6:
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100102"));
                    startActivity(intent);
                    break;
                case R.id.callButton7:
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100102"));
                    startActivity(intent);
                    break;
                case R.id.callButton8:
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100101"));
                    startActivity(intent);
                    break;
                case R.id.callButton9:
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100101"));
                    startActivity(intent);
                    break;
                case R.id.callButton10:
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100102"));
                    startActivity(intent);
                    break;
                case R.id.callButton11:
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100102"));
                    startActivity(intent);
                    break;

                // Each mail case builds a fresh ACTION_SEND intent with a single recipient and an
                // empty subject and body. The user then finishes the message in whichever app they
                // pick. All eleven mail buttons address the same recipient.
                case R.id.mailButton1:
                    Intent Email1 = new Intent(Intent.ACTION_SEND);
                    Email1.setType("plain/text");
                    // EXTRA_EMAIL takes a String array rather than a single String, and each
                    // element is one recipient address.
                    Email1.putExtra(Intent.EXTRA_EMAIL,
                            new String[] { "info@salon.example" });
                    Email1.putExtra(Intent.EXTRA_SUBJECT, "");
                    Email1.putExtra(Intent.EXTRA_TEXT, "");
                    // createChooser wraps the send intent, so the system shows an app picker on
                    // each tap instead of reusing a remembered default. The string passed here is
                    // the picker's title.
                    startActivity(Intent.createChooser(Email1,"Send mail..."));

                    break;
                case R.id.mailButton2:
                    Intent Email2 = new Intent(Intent.ACTION_SEND);
                    Email2.setType("plain/text");
                    Email2.putExtra(Intent.EXTRA_EMAIL,
                            new String[] { "info@salon.example" });
                    Email2.putExtra(Intent.EXTRA_SUBJECT, "");
                    Email2.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(Email2,"Send mail..."));
                    break;
                case R.id.mailButton3:
                    Intent Email3 = new Intent(Intent.ACTION_SEND);
                    Email3.setType("plain/text");
                    Email3.putExtra(Intent.EXTRA_EMAIL,
                            new String[] { "info@salon.example" });
                    Email3.putExtra(Intent.EXTRA_SUBJECT, "");
                    Email3.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(Email3,"Send mail..."));
                    break;
                case R.id.mailButton4:
                    Intent Email4 = new Intent(Intent.ACTION_SEND);
                    Email4.setType("plain/text");
                    Email4.putExtra(Intent.EXTRA_EMAIL,
                            new String[] { "info@salon.example" });
                    Email4.putExtra(Intent.EXTRA_SUBJECT, "");
                    Email4.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(Email4,"Send mail..."));
                    break;
                case R.id.mailButton5:
                    Intent Email5 = new Intent(Intent.ACTION_SEND);
                    Email5.setType("plain/text");
                    Email5.putExtra(Intent.EXTRA_EMAIL,
                            new String[] { "info@salon.example" });
                    Email5.putExtra(Intent.EXTRA_SUBJECT, "");
                    Email5.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(Email5,"Send mail..."));
                    break;
                case R.id.mailButton6:
                    Intent Email6 = new Intent(Intent.ACTION_SEND);
                    Email6.setType("plain/text");
                    Email6.putExtra(Intent.EXTRA_EMAIL,
                            new String[] { "info@salon.example" });
                    Email6.putExtra(Intent.EXTRA_SUBJECT, "");
                    Email6.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(Email6,"Send mail..."));
                    break;
                case R.id.mailButton7:
                    Intent Email7 = new Intent(Intent.ACTION_SEND);
                    Email7.setType("plain/text");
                    Email7.putExtra(Intent.EXTRA_EMAIL,
                            new String[] { "info@salon.example" });
                    Email7.putExtra(Intent.EXTRA_SUBJECT, "");
                    Email7.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(Email7,"Send mail..."));
                    break;
                case R.id.mailButton8:
                    Intent Email8 = new Intent(Intent.ACTION_SEND);
                    Email8.setType("plain/text");
                    Email8.putExtra(Intent.EXTRA_EMAIL,
                            new String[] { "info@salon.example" });
                    Email8.putExtra(Intent.EXTRA_SUBJECT, "");
                    Email8.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(Email8,"Send mail..."));
                    break;
                case R.id.mailButton9:
                    Intent Email9 = new Intent(Intent.ACTION_SEND);
                    Email9.setType("plain/text");
                    Email9.putExtra(Intent.EXTRA_EMAIL,
                            new String[] { "info@salon.example" });
                    Email9.putExtra(Intent.EXTRA_SUBJECT, "");
                    Email9.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(Email9,"Send mail..."));
                    break;
                case R.id.mailButton10:
                    Intent Email10 = new Intent(Intent.ACTION_SEND);
                    Email10.setType("plain/text");
                    Email10.putExtra(Intent.EXTRA_EMAIL,
                            new String[] { "info@salon.example" });
                    Email10.putExtra(Intent.EXTRA_SUBJECT, "");
                    Email10.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(Email10,"Send mail..."));
                    break;
                case R.id.mailButton11:
                    Intent Email11 = new Intent(Intent.ACTION_SEND);
                    Email11.setType("plain/text");
                    Email11.putExtra(Intent.EXTRA_EMAIL,
                            new String[] { "info@salon.example" });
                    Email11.putExtra(Intent.EXTRA_SUBJECT, "");
                    Email11.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(Email11,"Send mail..."));
                    break;
                // Each map case opens a web URL with ACTION_VIEW, and the system routes it to any
                // installed app that handles that link, such as a browser or a maps app. Buttons 1
                // to 6 use full place URLs.
                case R.id.mapButton1:
                    location = Uri.parse("https://www.google.com/maps/place/Example+Place+1");
                    intent = new Intent(Intent.ACTION_VIEW, location);
                    startActivity(intent);
                    break;
                case R.id.mapButton2:
                    location = Uri.parse("https://www.google.com/maps/place/Example+Place+2");
                    intent = new Intent(Intent.ACTION_VIEW, location);
                    startActivity(intent);
                    break;
                case R.id.mapButton3:
                    location = Uri.parse("https://www.google.com/maps/place/Example+Place+3");
                    intent = new Intent(Intent.ACTION_VIEW, location);
                    startActivity(intent);
                    break;
                case R.id.mapButton4:
                    location = Uri.parse("https://www.google.com/maps/place/Example+Place+4");
                    intent = new Intent(Intent.ACTION_VIEW, location);
                    startActivity(intent);
                    break;
                case R.id.mapButton5:
                    location = Uri.parse("https://www.google.com/maps/place/Example+Place+5");
                    intent = new Intent(Intent.ACTION_VIEW, location);
                    startActivity(intent);
                    break;
                case R.id.mapButton6:
                    location = Uri.parse("https://www.google.com/maps/place/Example+Place+6");
                    intent = new Intent(Intent.ACTION_VIEW, location);
                    startActivity(intent);
                    break;
                case R.id.mapButton7:
                    // Buttons 7 to 11 use a shorter link form instead of a full place URL. They
                    // are opened the same way, through ACTION_VIEW.
                    location = Uri.parse("https://goo.gl/maps/ExamplePlace7");
                    intent = new Intent(Intent.ACTION_VIEW, location);
                    startActivity(intent);
                    break;
                case R.id.mapButton8:
                    location = Uri.parse("https://goo.gl/maps/ExamplePlace8");
                    intent = new Intent(Intent.ACTION_VIEW, location);
                    startActivity(intent);
                    break;
                case R.id.mapButton9:
                    location = Uri.parse("https://goo.gl/maps/ExamplePlace9");
                    intent = new Intent(Intent.ACTION_VIEW, location);
                    startActivity(intent);
                    break;
                case R.id.mapButton10:
                    location = Uri.parse("https://goo.gl/maps/ExamplePlace10");
                    intent = new Intent(Intent.ACTION_VIEW, location);
                    startActivity(intent);
                    break;
                case R.id.mapButton11:
                    location = Uri.parse("https://goo.gl/maps/ExamplePlace11");
                    intent = new Intent(Intent.ACTION_VIEW, location);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Both annotations mark onCreate as needing API level 19 (KITKAT). Lint then treats calls here
     * as guarded at that level, but nothing in this method checks the running version.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first, because AppCompatActivity sets up its delegate and
        // action bar there, before setContentView and getSupportActionBar are used below.
        super.onCreate(savedInstanceState);
        // The layout must be inflated before attachToXml runs. Otherwise findViewById would return
        // null, and the setOnClickListener call that follows would throw.
        setContentView(R.layout.activity_nav_contact);

        // Registers the shared listener on every button. This works because the layout was just
        // inflated and the listener field was already set when the object was constructed.
        attachToXml();

        // Replaces the label shown in the action bar for this screen. The string is set in code
        // rather than taken from a resource.
        setTitle("Επικοινωνία");
        // Uses the action bar without a null check, so the activity's theme must provide one, or
        // this line throws. Together with the next line, it shows the Up arrow, whose taps arrive
        // in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    /**
     * Binds views in three groups of eleven: call, mail and map. Each lookup is followed at once
     * by registering the single shared listener. It is public and has no guard against repeated
     * calls; calling it again simply looks up the same views and sets the same listener.
     */
    public void attachToXml(){
        // findViewById is generic here, so the result is assigned to ImageButton without a cast. A
        // layout view with this id that is not an ImageButton would fail with a ClassCastException
        // at this assignment.
        callButton1 = findViewById(R.id.callButton1);
        // The same listener instance is set on every button. The switch in the listener tells
        // buttons apart only by getId(), so each id in the layout must be unique.
        callButton1.setOnClickListener(onClickListener);
        callButton2 = findViewById(R.id.callButton2);
        callButton2.setOnClickListener(onClickListener);
        callButton3 = findViewById(R.id.callButton3);
        callButton3.setOnClickListener(onClickListener);
        callButton4 = findViewById(R.id.callButton4);
        callButton4.setOnClickListener(onClickListener);
        callButton5 = findViewById(R.id.callButton5);
        callButton5.setOnClickListener(onClickListener);
        callButton6 = findViewById(R.id.callButton6);
        callButton6.setOnClickListener(onClickListener);
        callButton7 = findViewById(R.id.callButton7);
        callButton7.setOnClickListener(onClickListener);
        callButton8 = findViewById(R.id.callButton8);
        callButton8.setOnClickListener(onClickListener);
        callButton9 = findViewById(R.id.callButton9);
        callButton9.setOnClickListener(onClickListener);
        callButton10 = findViewById(R.id.callButton10);
        callButton10.setOnClickListener(onClickListener);
        callButton11 = findViewById(R.id.callButton11);
        callButton11.setOnClickListener(onClickListener);

        // The mail buttons follow the same pattern as the call buttons: look up by id, then attach
        // the shared listener.
        mailButton1 = findViewById(R.id.mailButton1);
        mailButton1.setOnClickListener(onClickListener);
        mailButton2 = findViewById(R.id.mailButton2);
        mailButton2.setOnClickListener(onClickListener);
        mailButton3 = findViewById(R.id.mailButton3);
        mailButton3.setOnClickListener(onClickListener);
        mailButton4 = findViewById(R.id.mailButton4);
        mailButton4.setOnClickListener(onClickListener);
        mailButton5 = findViewById(R.id.mailButton5);
        mailButton5.setOnClickListener(onClickListener);
        mailButton6 = findViewById(R.id.mailButton6);
        mailButton6.setOnClickListener(onClickListener);
        mailButton7 = findViewById(R.id.mailButton7);
        mailButton7.setOnClickListener(onClickListener);
        mailButton8 = findViewById(R.id.mailButton8);
        mailButton8.setOnClickListener(onClickListener);
        mailButton9 = findViewById(R.id.mailButton9);
        mailButton9.setOnClickListener(onClickListener);
        mailButton10 = findViewById(R.id.mailButton10);
        mailButton10.setOnClickListener(onClickListener);
        mailButton11 = findViewById(R.id.mailButton11);
        mailButton11.setOnClickListener(onClickListener);

        // The map buttons are last. Their order among the three groups does not matter, since each
        // registration is independent.
        mapButton1 = findViewById(R.id.mapButton1);
        mapButton1.setOnClickListener(onClickListener);
        mapButton2 = findViewById(R.id.mapButton2);
        mapButton2.setOnClickListener(onClickListener);
        mapButton3 = findViewById(R.id.mapButton3);
        mapButton3.setOnClickListener(onClickListener);
        mapButton4 = findViewById(R.id.mapButton4);
        mapButton4.setOnClickListener(onClickListener);
        mapButton5 = findViewById(R.id.mapButton5);
        mapButton5.setOnClickListener(onClickListener);
        mapButton6 = findViewById(R.id.mapButton6);
        mapButton6.setOnClickListener(onClickListener);
        mapButton7 = findViewById(R.id.mapButton7);
        mapButton7.setOnClickListener(onClickListener);
        mapButton8 = findViewById(R.id.mapButton8);
        mapButton8.setOnClickListener(onClickListener);
        mapButton9 = findViewById(R.id.mapButton9);
        mapButton9.setOnClickListener(onClickListener);
        mapButton10 = findViewById(R.id.mapButton10);
        mapButton10.setOnClickListener(onClickListener);
        mapButton11 = findViewById(R.id.mapButton11);
        mapButton11.setOnClickListener(onClickListener);
    }

    //HOME (UP) BUTTON GOES BACK
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the framework gives the Up arrow enabled in onCreate.
        // Matching it here lets this screen handle Up itself instead of passing it on.
        if(item.getItemId() == android.R.id.home){
            // Up is treated as Back, so the user returns to the screen that started this activity
            // rather than to a parent declared elsewhere. Returning true marks the event as
            // consumed.
            super.onBackPressed();
            return true;
        }
        // Any other menu item goes to the default handling, which returns false when nothing
        // consumes it.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Delegates unchanged to the superclass back handling. Because the Up arrow path above also
     * calls super.onBackPressed, it bypasses this override and reaches the same default behaviour
     * directly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
