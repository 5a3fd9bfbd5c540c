/*
 * Main screen that starts booking pages and a navigation drawer. Each of the eleven shop buttons
 * opens WebViewActivity with a "value" extra naming the tapped button. The drawer's contact and
 * about items open their own activities. At startup the activity checks for an active network and
 * shows a notice dialog when there is none. The drawer toggle held in mToggle is shared by
 * onCreate, onPostCreate, onConfigurationChanged and onOptionsItemSelected, so it must be built
 * once mDrawerLayout has been found.
 */
package com.example.georg.nyxia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity  {

    /**
     * Kept only so onCreate can attach the shared listener to each one, with btnN bound to view id
     * shopN.
     */
    public Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10, btn11;
    public TextView textView;
    public String parent;
    public NavigationView navigation;


    /**
     * One listener serves all eleven buttons and picks the shop by view id, not by which field
     * holds the button. The extra "value" is the key that WebViewActivity matches, so tapping
     * R.id.shop10 sends "shop10". An id with no case here does nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.shop1:
                    Intent intent1 = new Intent(MainActivity.this, WebViewActivity.class);
                    intent1.putExtra("value", "shop1");
                    startActivity(intent1);
                break;

                case R.id.shop10:
                    Intent intent2 = new Intent(MainActivity.this, WebViewActivity.class);
                    intent2.putExtra("value", "shop10");
                    startActivity(intent2);
                    break;
                case R.id.shop11:
                    Intent intent3 = new Intent(MainActivity.this, WebViewActivity.class);
                    intent3.putExtra("value", "shop11");
                    startActivity(intent3);
                    break;
                case R.id.shop2:
                    Intent intent4 = new Intent(MainActivity.this, WebViewActivity.class);
                    intent4.putExtra("value", "shop2");
                    startActivity(intent4);
                    break;
                case R.id.shop3:
                    Intent intent5 = new Intent(MainActivity.this, WebViewActivity.class);
                    intent5.putExtra("value", "shop3");
                    startActivity(intent5);
                    break;
                case R.id.shop4:
                    Intent intent6 = new Intent(MainActivity.this, WebViewActivity.class);
                    intent6.putExtra("value", "shop4");
                    startActivity(intent6);
                    break;
                case R.id.shop5:
                    Intent intent7 = new Intent(MainActivity.this, WebViewActivity.class);
                    intent7.putExtra("value", "shop5");
                    startActivity(intent7);
                    break;
                case R.id.shop6:
                    Intent intent8 = new Intent(MainActivity.this, WebViewActivity.class);
                    intent8.putExtra("value", "shop6");
                    startActivity(intent8);
                    break;
                case R.id.shop7:
                    Intent intent9 = new Intent(MainActivity.this, WebViewActivity.class);
                    intent9.putExtra("value", "shop7");
                    startActivity(intent9);
                    break;
                case R.id.shop8:
                    Intent intent10 = new Intent(MainActivity.this, WebViewActivity.class);
                    intent10.putExtra("value", "shop8");
                    startActivity(intent10);
                    break;
                case R.id.shop9:
                    Intent intent11 = new Intent(MainActivity.this, WebViewActivity.class);
                    intent11.putExtra("value", "shop9");
                    startActivity(intent11);
                    break;


                }
            }
        };






    private ActionBarDrawerToggle mToggle;
    private DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


    // The dialog only informs the user, and setup goes on in either case, so the screen stays
    // usable offline.
    if(!isNetworkConnected()){

        // The negative button has a null listener, so pressing it just dismisses the dialog.
        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        builder.setMessage("Δεν υπάρχει σύνδεση στο Ίντερνετ. Παρακαλώ ενεργοποιήστε το Wi-Fi ή τα Δεδομένα κινητής τηλεφωνίας για να κλείσετε ραντεβού μέσω της εφαρμογής.")
        .setNegativeButton("Κλείσιμο",null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
            navigation = findViewById(R.id.navigation);
            // Returning true marks contact and about as handled, while other item ids return false
            // and are left to the default handling.
            navigation.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
              @Override
              public boolean onNavigationItemSelected(MenuItem item) {
                  switch (item.getItemId()) {
                      case R.id.contact:
                          Intent intent = new Intent(MainActivity.this, nav_contact.class);

                          startActivity(intent);
                          return true;
                      case R.id.about:
                          Intent intent1= new Intent(MainActivity.this, nav_about.class);

                          startActivity(intent1);
                          return true;
                      default:
                          return false;
                  }

              }
            });


            mDrawerLayout = findViewById(R.id.drawer);
            // setupDrawer below assigns a new toggle to mToggle, so the lifecycle and menu
            // callbacks later use that one.
            mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.open, R.string.close);
            mDrawerLayout.addDrawerListener(mToggle);
            mToggle.syncState();


            // Must run after mDrawerLayout is assigned above, because setupDrawer attaches the
            // toggle to it.
            setupDrawer();

            // Turns the action bar home button into the drawer indicator, and its taps reach
            // onOptionsItemSelected, where the toggle handles them.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

            btn1 = findViewById(R.id.shop1);
           btn2 = findViewById(R.id.shop2);
           btn3 = findViewById(R.id.shop3);
           btn4 = findViewById(R.id.shop4);
           btn5 = findViewById(R.id.shop5);
           btn6 = findViewById(R.id.shop6);
           btn7 = findViewById(R.id.shop7);
           btn8 = findViewById(R.id.shop8);
           btn9 = findViewById(R.id.shop9);
           btn10 = findViewById(R.id.shop10);
           btn11 = findViewById(R.id.shop11);


            btn1.setOnClickListener(onClickListener);
           btn2.setOnClickListener(onClickListener);
           btn3.setOnClickListener(onClickListener);
           btn4.setOnClickListener(onClickListener);
           btn5.setOnClickListener(onClickListener);
           btn6.setOnClickListener(onClickListener);
           btn7.setOnClickListener(onClickListener);
           btn8.setOnClickListener(onClickListener);
           btn9.setOnClickListener(onClickListener);
           btn10.setOnClickListener(onClickListener);
           btn11.setOnClickListener(onClickListener);
}

    /**
     * True when the system reports any active network, Wi-Fi or mobile. getActiveNetworkInfo
     * returns null when there is no default network, which gives false.
     */
    private boolean isNetworkConnected(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() !=null;
    }



    /**
     * Subclasses the toggle so the options menu is invalidated and rebuilt each time the drawer
     * fully opens or closes.
     */
    private void setupDrawer(){
        mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.open, R.string.close){
            @Override
            public void onDrawerOpened(View drawerView){
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView){
                super.onDrawerClosed(drawerView);
                invalidateOptionsMenu();
            }
        };
        mToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.setDrawerListener(mToggle);
    }

    /**
     * Syncs the indicator after state restore, so it matches whether the drawer was left open or
     * closed.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState){
        super.onPostCreate(savedInstanceState);
        mToggle.syncState();


    }

    /**
     * Passes the new configuration, such as a rotation, to the toggle so it can update its
     * indicator.
     */
    @Override
    public void onConfigurationChanged (Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        mToggle.onConfigurationChanged(newConfig);

    }

    /**
     * Returns true without inflating anything, so the options menu is shown but has no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


            return true;


    }




    /**
     * The toggle consumes home button taps by opening or closing the drawer, and every other item
     * falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (mToggle.onOptionsItemSelected(item)){
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
