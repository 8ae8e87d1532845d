package com.renleno.dpplus.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.renleno.dpplus.R;
import com.renleno.dpplus.data.constant.RequestCode;

public abstract class PermissionUtils {

    /**
     * Requests the given permission.
     * If an additional rationale should be displayed, a {@link RationaleDialog} is shown first.
     *
     * @param activity         The activity is needed
     * @param requestId        The request code passed to {@link ActivityCompat#requestPermissions(Activity, String[], int)}.
     * @param permission       The permission that is requested.
     * @param finishActivityOnCancel Whether or not the activity should be finished in case the permission request is canceled.
     */
    public static void requestPermission(AppCompatActivity activity, int requestId, String permission, boolean finishActivityOnCancel) {
        // Returns true only after a prior denial without "don't ask again", so first requests and
        // permanently denied ones go straight to the system dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            RationaleDialog.newInstance(requestId, permission, finishActivityOnCancel)
                    .show(activity.getSupportFragmentManager(), "dialog");
        } else {
            // Permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestId);
        }
    }

    /**
     * Requests permissions to be granted to this application.
     *
     * @param activity The activity is needed
     * @param requestCode The request code passed to {@link ActivityCompat#requestPermissions(Activity, String[], int)}.
     * @param permissions      The permission array that will be requested.
     */
    public static void requestPermissions(AppCompatActivity activity, int requestCode, String[] permissions) {
        // Requests all given permissions at once with no rationale dialog.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Checks whether the given permission is {@link PackageManager#PERMISSION_GRANTED}.
     */
    @CheckResult(suggest = "#enforcePermission(String,int,int,String)")
    public static boolean isPermissionGranted(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks whether the given permission is listed in the request result with
     * {@link PackageManager#PERMISSION_GRANTED}.
     *
     * @param grantResults grant results of the permissions request.
     *
     * @see Activity#onRequestPermissionsResult(int, String[], int[])
     * @see ActivityCompat#requestPermissions(Activity, String[], int)
     */
    public static boolean isPermissionGranted(@NonNull String[] permissions, @NonNull int[] grantResults,
                                              String permissionToFind) {
        boolean result = false;
        for (int i = 0; i < permissions.length; i++) {
            // Only the first matching entry counts; a permission absent from the result is
            // reported as not granted.
            if (permissionToFind.equals(permissions[i])) {
                result = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                break;
            }
        }
        return  result;
    }

    /**
     * Start application detail settings page.
     *
     * @param activity Activity is needed.
     */
    private static void startInstalledAppDetailsActivity(final Activity activity) {
        // The dialog may already be detached, in which case getActivity returns null and nothing
        // is opened.
        if (activity == null) return;
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        // The "package:" URI tells the settings screen which app's detail page to show.
        i.setData(Uri.parse("package:" + activity.getPackageName()));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The settings screen is launched in its own task and kept out of history and recents, so
        // returning leaves it behind.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(i);
    }

    /**
     * A dialog that displays a permission denied message.
     */
    public static class PermissionDeniedDialog extends DialogFragment {

        private static final String ARGUMENT_PERMISSION_REQUEST_CODE = "requestCode";
        private static final String ARGUMENT_FINISH_ACTIVITY = "finish";

        /**
         * Read from the arguments in onCreateDialog so it survives the fragment being recreated.
         */
        private boolean mFinishActivity = false;

        /**
         * Creates a new instance of a dialog displaying the permission denied message.
         *
         * @param requestCode   The permission request code to display the correct permission string.
         * @param finishActivity Whether or not to finish the activity the fragment is attached to
         *                      after the dialog is dismissed
         */
        public static PermissionDeniedDialog newInstance(int requestCode, boolean finishActivity) {
            Bundle arguments = new Bundle();
            arguments.putInt(ARGUMENT_PERMISSION_REQUEST_CODE, requestCode);
            arguments.putBoolean(ARGUMENT_FINISH_ACTIVITY, finishActivity);

            PermissionDeniedDialog dialog = new PermissionDeniedDialog();
            dialog.setArguments(arguments);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Enable the finish activity on dismiss flag if the corresponding attribute is set
            mFinishActivity = getArguments().getBoolean(ARGUMENT_FINISH_ACTIVITY);

            // Load additional attributes to specify the behavior of the dialog
            int requestCode = getArguments().getInt(ARGUMENT_PERMISSION_REQUEST_CODE);
            // The storage, camera and location request codes map to their permission names; any
            // other code shows only the app name.
            String message = getString(R.string.app_name);
            if (requestCode == RequestCode.PERMISSION_WRITE_STORAGE) {
                message = getString(R.string.permission_denied, getString(R.string.storage));
            } else if (requestCode == RequestCode.PERMISSION_CAMERA) {
                message = getString(R.string.permission_denied, getString(R.string.camera));
            } else if (requestCode == RequestCode.PERMISSION_LOCATION) {
                message = getString(R.string.permission_denied, getString(R.string.location));
            }

            return new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton(R.string.settings,
                            (dialog, which) -> startInstalledAppDetailsActivity(getActivity()))
                    .setNegativeButton(R.string.okay, null)
                    .create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);

            if (mFinishActivity) {
                // The request code is read again here because only the finish flag is kept in a
                // field.
                int requestCode = getArguments().getInt(ARGUMENT_PERMISSION_REQUEST_CODE);
                String message = getString(R.string.app_name);
                if (requestCode == RequestCode.PERMISSION_WRITE_STORAGE) {
                    message = getString(R.string.permission_required_toast, getString(R.string.storage));
                } else if (requestCode == RequestCode.PERMISSION_CAMERA) {
                    message = getString(R.string.permission_required_toast, getString(R.string.camera));
                } else if (requestCode == RequestCode.PERMISSION_LOCATION) {
                    message = getString(R.string.permission_required_toast, getString(R.string.location));
                }

                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                // Finish the activity that spawned this dialog after the dialog has been dismissed.
                getActivity().finish();
            }
        }
    }

    /**
     * A dialog that explains the use of a permission and requests it.
     * <p>The activity should implement
     * {@link ActivityCompat.OnRequestPermissionsResultCallback}
     * to handle permit or denial of this permission request.</p>
     */
    public static class RationaleDialog extends DialogFragment {

        private static final String ARGUMENT_PERMISSION_REQUEST_CODE = "requestCode";
        private static final String ARGUMENT_PERMISSION = "permission";
        private static final String ARGUMENT_FINISH_ACTIVITY = "finish";

        /**
         * Whether the Activity should be finished in the dialogs onDismiss() method.
         */
        private boolean mFinishActivity = false;

        /**
         * Creates a new instance of a dialog displaying the given permission rationale.
         *
         * @param requestCode   The permission request code to display the correct permission string.
         * @param permission     The permission requested.
         * @param finishActivity Whether or not to finish the activity the fragment is attached to
         *                      after the dialog is dismissed
         */
        public static RationaleDialog newInstance(int requestCode, String permission,
                                                  boolean finishActivity) {
            Bundle arguments = new Bundle();
            arguments.putInt(ARGUMENT_PERMISSION_REQUEST_CODE, requestCode);
            arguments.putString(ARGUMENT_PERMISSION, permission);
            arguments.putBoolean(ARGUMENT_FINISH_ACTIVITY, finishActivity);

            RationaleDialog dialog = new RationaleDialog();
            dialog.setArguments(arguments);
            return dialog;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            final String permission = arguments.getString(ARGUMENT_PERMISSION);
            final int requestCode = arguments.getInt(ARGUMENT_PERMISSION_REQUEST_CODE);
            mFinishActivity = arguments.getBoolean(ARGUMENT_FINISH_ACTIVITY);

            // Same code mapping as the denied dialog; unknown codes show the app name as the
            // message.
            int message = R.string.app_name;
            if (requestCode == RequestCode.PERMISSION_WRITE_STORAGE) {
                message = R.string.permission_rationale_storage;
            } else if (requestCode == RequestCode.PERMISSION_CAMERA) {
                message = R.string.permission_rationale_camera;
            } else if (requestCode == RequestCode.PERMISSION_LOCATION) {
                message = R.string.permission_rationale_location;
            }
            return new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After click on Ok, request the permission.
                            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
                            // Do not finish the Activity while requesting permission.
                            mFinishActivity = false;
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (mFinishActivity) {
                int requestCode = getArguments().getInt(ARGUMENT_PERMISSION_REQUEST_CODE);
                String message = getString(R.string.app_name);
                if (requestCode == RequestCode.PERMISSION_WRITE_STORAGE) {
                    message = getString(R.string.permission_required_toast, getString(R.string.storage));
                } else if (requestCode == RequestCode.PERMISSION_CAMERA) {
                    message = getString(R.string.permission_required_toast, getString(R.string.camera));
                } else if (requestCode == RequestCode.PERMISSION_LOCATION) {
                    message = getString(R.string.permission_required_toast, getString(R.string.location));
                }

                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                // Finish the activity that spawned this dialog after the dialog has been dismissed.
                getActivity().finish();
            }
        }
    }
}
