/*
 * Base activity that asks for runtime permissions and reports the outcome to subclasses through
 * onPermissionsGranted and onPermissionsDenied, keyed by a request code.
 * checkAndRequestPermissions narrows the requested set to the permissions not yet granted and asks
 * only for those. The system's answer arrives in onRequestPermissionsResult, which sums the grant
 * codes. On any denial it shows a snackbar with a SETTING action backed by
 * PermissionSettingsClickListener, then calls onPermissionsDenied.
 */
package run.photo.editor.galaxy.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.util.ArrayList;

import run.photo.editor.galaxy.R;

public abstract class RuntimePermissionsActivity extends AppCompatActivity {
    /**
     * Request codes handed back to the subclass callbacks so they can tell which permission group
     * was asked for.
     */
    public static final int REQUEST_CAMERA_STORAGE = 100;
    public static final int REQUEST_STORAGE = 200;

    protected abstract void onPermissionsGranted(int requestCode);

    protected abstract void onPermissionsDenied(int requestCode);

    public void checkAndRequestPermissions(String[] permissions, int requestCode) {
        // If every permission is already held, the else branch below calls onPermissionsGranted at
        // once, without a system prompt.
        String[] notGrantedPermissions = this.getNotGrantedPermissions(permissions);
        if (notGrantedPermissions.length != 0) {
            int result = 0;
            int showRationale = 0;

            for (String perm : notGrantedPermissions) {
                // checkSelfPermission returns 0 for granted and -1 for denied, so the sum is
                // negative whenever a listed permission is missing. For example, two missing
                // permissions give -2 and a request is made.
                result += ContextCompat.checkSelfPermission(this, perm);
                showRationale = showRationale == 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, perm) ? 0 : 1;
            }

            if (result != 0) {
                ActivityCompat.requestPermissions(this, notGrantedPermissions, requestCode);
            } else {
                this.onPermissionsGranted(requestCode);
            }

        } else {
            this.onPermissionsGranted(requestCode);
        }
    }

    public void requestCameraAndStoragePermissions() {
        // Camera plus read and write storage, reported under REQUEST_CAMERA_STORAGE.
        this.checkAndRequestPermissions(new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CAMERA_STORAGE);
    }

    public void requestStoragePermissions() {
        this.checkAndRequestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);

    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denied results are negative, so a zero sum means every permission was granted
        int sum = 0;

        for (int result : grantResults) {
            sum += result;
        }

        // An empty grantResults array, which Android delivers when the request is interrupted, is
        // treated as a denial.
        if (grantResults.length > 0 && sum == 0) {
            this.onPermissionsGranted(requestCode);
        } else {
            try {
                // The snackbar is attached to the activity's content root. onPermissionsDenied
                // runs after show, and it is skipped, like the snackbar, if anything in this block
                // throws.
                Snackbar snackbar = Snackbar.make(this.findViewById(android.R.id.content), this.getString(R.string.runtime_permission_msg), Snackbar.LENGTH_LONG);
                snackbar.setAction("SETTING", new PermissionSettingsClickListener(this)).setActionTextColor(Color.RED);
                // The message view is looked up by the design library's snackbar_text id so it can
                // be recoloured cyan. A failed lookup or cast ends up in the catch below.
                TextView text = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                text.setTextColor(Color.CYAN);

                snackbar.show();
                this.onPermissionsDenied(requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Checks each permission against the application context and returns the missing ones in the
     * order given. An empty input gives an empty array.
     */
    public String[] getNotGrantedPermissions(String[] permissions) {
        ArrayList<String> result = new ArrayList<>();

        for (int i = 0; i < permissions.length; ++i) {
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                result.add(permissions[i]);
            }
        }

        return result.toArray(new String[result.size()]);
    }
}
