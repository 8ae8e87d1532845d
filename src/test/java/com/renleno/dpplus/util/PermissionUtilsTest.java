/*
 * Opens the editor through PhotoEditActivityTest and reads and presses its dialogs with that
 * class's message and press helpers. The first test feeds a refused camera grant back to the
 * editor and follows the denied dialog to the app details screen. The second forces the storage
 * rationale: its OK sends the permission request, and its cancel, on a call passing true last,
 * finishes the editor with a toast.
 */
package com.renleno.dpplus.util;

import static org.junit.Assert.*;
import static com.renleno.dpplus.ui.PhotoEditActivityTest.message;
import static com.renleno.dpplus.ui.PhotoEditActivityTest.press;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.renleno.dpplus.R;
import com.renleno.dpplus.data.constant.RequestCode;
import com.renleno.dpplus.ui.PhotoEditActivity;
import com.renleno.dpplus.ui.PhotoEditActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

/** The permission denied and rationale dialogs, shown over the editor. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    private static final String STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void deniedCameraShowsDialogNamingItWhoseSettingsButtonOpensAppDetails() {
        PhotoEditActivity editor = PhotoEditActivityTest.startEditor(true);
        editor.findViewById(R.id.selection_user_image).performClick();
        // Clicking the user-image tile makes the editor ask for permissions; the shadow keeps that
        // request, so its code and permissions can be answered below.
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        // Storage allowed, camera refused: still denied.
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, -1});
        assertEquals(editor.getString(R.string.permission_denied, editor.getString(R.string.camera)), message());
        press(Dialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(editor).getNextStartedActivity();
        // The positive button opens the system details screen for this package, which is named by
        // a package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + editor.getPackageName(), settings.getDataString());
    }

    @Test
    public void rationaleOkRequestsPermissionAndCancelFinishesWhenAsked() {
        PhotoEditActivity editor = PhotoEditActivityTest.startEditor(true);
        // With the shadow reporting that a rationale should be shown, requestPermission puts up
        // the rationale dialog.
        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        PermissionUtils.requestPermission(editor, RequestCode.PERMISSION_WRITE_STORAGE, STORAGE, true);
        assertEquals(editor.getString(R.string.permission_rationale_storage), message());
        press(Dialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(RequestCode.PERMISSION_WRITE_STORAGE, request.requestCode);
        assertArrayEquals(new String[]{STORAGE}, request.requestedPermissions);
        assertFalse(editor.isFinishing());

        // OK closed the first dialog, so a second call brings the rationale back for the cancel
        // path.
        PermissionUtils.requestPermission(editor, RequestCode.PERMISSION_WRITE_STORAGE, STORAGE, true);
        press(Dialog.BUTTON_NEGATIVE);
        assertTrue(editor.isFinishing());
        assertEquals(editor.getString(R.string.permission_required_toast, editor.getString(R.string.storage)),
                ShadowToast.getTextOfLatestToast());
    }
}
