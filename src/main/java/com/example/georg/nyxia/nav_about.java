/*
 * Shows the About layout under a fixed Greek title with the action bar's Up arrow turned on. Up
 * finishes the activity, so the screen that started it is shown again.
 */
package com.example.georg.nyxia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * About screen: a short text about the app, started from the drawer's About item.
 */
public class nav_about extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_about);

        setTitle("Σχετικά");
        // As in nav_contact, the theme must provide an action bar for the Up arrow.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes back to the main screen, which started this one.
        finish();
        // Returning true tells the framework that Up was handled here.
        return true;
    }
}
