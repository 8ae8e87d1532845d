/*
 * Base activity that sets up the toolbar and navigation drawer, finishes on the Up button and
 * turns drawer menu choices into outside actions: a web page, the app's store listing, a contact
 * dialog that composes an email, and a share chooser. It extends RxAppCompatActivity so subclasses
 * can bind Rx streams to the activity lifecycle. The toolbar must be stored, through setUpToolbar
 * or the three-argument setUpDrawer, before the drawer toggle is built, because the toggle reads
 * it from getToolbar. Toast helpers and getActivity round out what subclasses share.
 */
package com.renleno.dpplus.ui.base;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.renleno.dpplus.R;
import com.renleno.dpplus.util.FontUtil;

public class BaseAppCompatActivity extends RxAppCompatActivity {

    private DrawerLayout mDrawer;
    private Toolbar toolbar;
    private NavigationView mNavigationView;
    protected ProgressDialog mProgressDialog;

    /**
     * Stores the toolbar for getToolbar and makes it the action bar that setHomeAsUp then
     * configures.
     */
    protected void setUpToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this activity instead of navigating to a parent, so it behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing when there is no action bar, such as before setUpToolbar runs under a theme
     * that has none.
     */
    protected void setHomeAsUp(boolean showHomeAsUp) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    /**
     * Null until setUpToolbar or the three-argument setUpDrawer has run.
     */
    @Nullable
    public Toolbar getToolbar() {
        return toolbar;
    }

    protected void setUpDrawer(DrawerLayout drawer, NavigationView navigationView, Toolbar toolbar) {
        // The toolbar is stored first so the two-argument overload builds its toggle with it.
        this.toolbar = toolbar;
        setUpDrawer(drawer, navigationView);
    }

    protected void setUpDrawer(DrawerLayout drawer, NavigationView navigationView) {
        mDrawer = drawer;
        mNavigationView = navigationView;
        // A null tint list keeps the menu icons in their own colours instead of tinting them.
        mNavigationView.setItemIconTintList(null);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), mDrawer, getToolbar(), R.string.app_name, R.string.app_name);
        mDrawer.addDrawerListener(toggle);
        // syncState makes the toggle icon match whether the drawer is currently open or closed.
        toggle.syncState();

        mNavigationView.setNavigationItemSelectedListener(this::onItemSelected);
        // Applies the font file from the app's assets to the drawer menu entries.
        FontUtil.setFont(getActivity(), "fonts/Raleway-Medium.ttf", mNavigationView.getMenu());
    }

    /**
     * Every item, including any that no branch matches, closes the drawer and returns true, so the
     * selection always counts as handled.
     */
    public boolean onItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_sample_photo) {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://page.example/sample-app"));
            startActivity(i);
        } else if (id == R.id.nav_app_info || id == R.id.nav_feedback) {
            String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else if (id == R.id.nav_contact) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.contact);
            String email = "contact@mail.example";
            builder.setMessage(email);
            // The Email button opens a chooser limited to mail apps by the message/rfc822 type,
            // with the recipient and subject filled in and an empty body.
            builder.setPositiveButton(R.string.email, (dialog, which) ->
                    ShareCompat.IntentBuilder.from(getActivity())
                            .setType("message/rfc822")
                            .addEmailTo(email)
                            .setSubject("Contact from DP Plus")
                            .setText("")
                            .setChooserTitle(R.string.contact)
                            .startChooser());
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        } else if (id == R.id.nav_share_app) {
            // The share text is the share_message string formatted with the store link for this
            // package.
            String message = getString(R.string.share_message, "https://play.google.com/store/apps/details?id=" + getPackageName());
            ShareCompat.IntentBuilder.from(getActivity())
                    .setType("text/plain")
                    .setSubject(getString(R.string.app_name))
                    .setText(message)
                    .setChooserTitle(getString(R.string.share_app))
                    .startChooser();
        }
        mDrawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shows the literal text given.
     */
    protected void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes a string resource id instead of text.
     */
    protected void toast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns this activity so the same getActivity() calls used in fragments also work in
     * subclasses.
     */
    public AppCompatActivity getActivity() {
        return this;
    }

}
