/*
 * Checks the drawer items reached from the editor's toolbar. Each step opens the drawer with the
 * toolbar's ImageButton, taps an item by its title, expects the drawer to close, and returns the
 * activity that was started. Sample photo and app info open https and market links. Contact
 * confirms an address before offering an email chooser, and share offers a chooser with the store
 * link. When only a browser can answer, feedback starts the store's web page instead.
 */
package com.renleno.dpplus.ui.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.*;
import android.widget.*;

import com.renleno.dpplus.R;
import com.renleno.dpplus.ui.PhotoEditActivity;
import com.renleno.dpplus.ui.PhotoEditActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

/** The drawer menu, opened with the toolbar's menu button in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseAppCompatActivityTest {
    private PhotoEditActivity editor;

    @Test
    public void drawerItemsOpenLinkStoreEmailAndShareThenCloseDrawer() {
        editor = PhotoEditActivityTest.startEditor(true);
        // The store's web address for this package. The share text embeds it and feedback falls
        // back to it.
        String web = "https://play.google.com/store/apps/details?id=" + editor.getPackageName();

        Intent sample = select(R.string.sample_photo);
        assertEquals(Intent.ACTION_VIEW + " https", sample.getAction() + " " + sample.getData().getScheme());
        // App info opens the market: URI for this package.
        assertEquals("market://details?id=" + editor.getPackageName(), select(R.string.app_info).getDataString());

        // Contact first shows a dialog with the address. Its positive button starts a chooser
        // around the email intent.
        select(R.string.contact);
        assertEquals("contact@mail.example", PhotoEditActivityTest.message());
        PhotoEditActivityTest.press(Dialog.BUTTON_POSITIVE);
        Intent mail = chosen(shadowOf(editor).getNextStartedActivity());
        assertEquals("contact@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        assertEquals(editor.getString(R.string.share_message, web),
                chosen(select(R.string.share_app)).getStringExtra(Intent.EXTRA_TEXT));

        // No store app: the item falls back to the store's web page.
        shadowOf(editor.getApplication()).checkActivities(true);
        // Activity checking is turned on and only this browser entry is registered, so the market
        // link cannot start and feedback starts the web URL.
        shadowOf(editor.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)),
                ShadowResolveInfo.newResolveInfo("Browser", "browser", "browser.Main"));
        assertEquals(web, select(R.string.feedback).getDataString());
    }

    private static Intent chosen(Intent chooser) {
        // Returns the intent wrapped inside the chooser after checking the action.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Opens the drawer with the toolbar button, taps the item titled title, returns what started. */
    private Intent select(int title) {
        DrawerLayout drawer = (DrawerLayout) editor.findViewById(R.id.drawer_layout);
        ViewGroup toolbar = (ViewGroup) editor.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar; the drawer must be open afterwards.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        // PhotoEditActivityTest.frames runs before each drawer check so the open or closed state
        // has settled.
        PhotoEditActivityTest.frames(editor);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((View) PhotoEditActivityTest.find(editor.findViewById(R.id.nav_view), editor.getString(title)).getParent()).performClick();
        PhotoEditActivityTest.frames(editor);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The activity the item started, or null if it started none.
        return shadowOf(editor).getNextStartedActivity();
    }
}
