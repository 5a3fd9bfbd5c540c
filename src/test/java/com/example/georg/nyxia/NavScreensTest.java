/*
 * Checks the two screens the drawer opens. On the contact screen, each button starts a dial, mail
 * or map intent for its shop; the about screen shows its title and text; Up leaves both.
 * openFromDrawer builds each screen from the intent the main screen really starts. click checks
 * that a button is visible and labelled before pressing it, then returns the intent it started.
 */
package com.example.georg.nyxia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavScreensTest {

    /** Picks a drawer item on the main screen and opens the screen it starts. */
    private static <T extends Activity> T openFromDrawer(int item, Class<T> screen) {
        MainActivity main = MainActivityTest.launch();
        NavigationView navigation = main.findViewById(R.id.navigation);
        navigation.getMenu().performIdentifierAction(item, 0);
        // Building from the started intent passes any extras on, as a real start would.
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Clicks a button of the contact screen and returns the intent it starts. */
    private static Intent click(nav_contact contact, ImageButton button) {
        assertTrue(button.isShown());
        // Each button needs an icon and a content description, the only label an image button has.
        assertTrue(button.getDrawable() != null && button.getContentDescription() != null);
        button.performClick();
        return shadowOf(contact).getNextStartedActivity();
    }

    @Test
    public void contactRowsDialMailAndMapTheirShop() {
        nav_contact contact = openFromDrawer(R.id.contact, nav_contact.class);
        assertEquals("Επικοινωνία", contact.getTitle().toString());

        Intent dial = click(contact, contact.callButton2);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL carries the number as a tel: URI; callButton2 gives 5550100102 and
        // callButton9 gives 5550100101.
        assertEquals("tel:5550100102", dial.getDataString());
        assertEquals("tel:5550100101", click(contact, contact.callButton9).getDataString());

        Intent chooser = click(contact, contact.mailButton11);
        // The mail is wrapped in a chooser titled Send mail..., with the SEND intent and its
        // address inside EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send mail...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"info@salon.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        Intent map = click(contact, contact.mapButton4);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Map links take different forms per row: mapButton4 opens a Google Maps place URL, while
        // mapButton10 opens a short goo.gl link.
        assertEquals("https://www.google.com/maps/place/Example+Place+4", map.getDataString());
        assertEquals("https://goo.gl/maps/ExamplePlace10", click(contact, contact.mapButton10).getDataString());

        shadowOf(contact).clickMenuItem(android.R.id.home);
        assertTrue(contact.isFinishing());
    }

    @Test
    public void aboutShowsItsTitleAndTextAndUpLeaves() {
        nav_about about = openFromDrawer(R.id.about, nav_about.class);
        assertEquals("Σχετικά", about.getTitle().toString());
        ViewGroup content = about.findViewById(android.R.id.content);
        // The layout's root view is the first child of the content frame, and here that root is
        // the text itself.
        TextView text = (TextView) content.getChildAt(0);
        assertTrue(text.isShown());
        assertTrue(text.getText().toString().startsWith("Lumen Studio"));

        // Up finishes the screen, as nav_about's onSupportNavigateUp does.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
