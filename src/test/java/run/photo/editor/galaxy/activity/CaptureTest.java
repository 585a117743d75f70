/*
 * Exercises the home screen's camera and gallery buttons under Robolectric. A permission grant
 * leads to a capture or pick intent, and its result is fed back. The crop screen then runs on the
 * request the home screen started and returns its result. Finally, the editor intent's FINAL_URI
 * is decoded to check the image. setUp builds a fresh home screen for each test with the ads
 * service pointed at a path with no data, and restoreData puts the ads.data path back afterwards.
 */
package run.photo.editor.galaxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import com.standlib.crop.CropImageActivity;

import adsservice.AdsServiceStandIn;

import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** Camera and gallery through the permissions and the crop to the editor. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    /**
     * This is the permission set the camera button asks for, in the same order that is passed back
     * to onRequestPermissionsResult.
     */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        // Without promotions or an update dialog: Robolectric shows no snackbar over a loaded home grid.
        TestSupport.startAdsService();
        AdsServiceStandIn.useData("/nonexistent");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
    }

    /**
     * A size of 300 x 200 gives thirds of 100 pixels each and a shorter side of 200, which is the
     * square the crop tests expect.
     */
    static byte[] photo() {
        return photo(300, 200);
    }

    /** A PNG image: red left third, green middle, blue right third. */
    static byte[] photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            // Integer division sets the bands. At width 300, x below 100 is red, x below 200 is
            // green, and the rest is blue.
            for (int y = 0; y < height; y++) bitmap.setPixel(x, y, x < width / 3 ? Color.RED : x < width * 2 / 3 ? Color.GREEN : Color.BLUE);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The click asks for permissions, and anything it started is cleared. After the grant,
     * onRequestPermissionsResult receives an all-zero array, zero being PERMISSION_GRANTED. The
     * activity the home screen then starts for a result is returned, and the queue is cleared
     * again.
     */
    private ShadowActivity.IntentForResult grantAndTake(int button, String[] permissions, int requestCode) {
        home.findViewById(button).performClick();
        shadowOf(home).clearNextStartedActivities();
        shadowOf(app).grantPermissions(permissions);
        home.onRequestPermissionsResult(requestCode, permissions, new int[permissions.length]);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).clearNextStartedActivities();
        return started;
    }

    /** Runs the crop screen on what the home screen started and hands its result back. */
    private CropImageActivity crop() {
        ShadowActivity.IntentForResult cropRequest = shadowOf(home).getNextStartedActivityForResult();
        // 203 is the request code the home screen must use when it starts the crop.
        assertEquals(203, cropRequest.requestCode);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        // The crop's result code and intent are handed to the home screen as if the crop screen
        // had finished.
        shadowOf(home).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return crop;
    }

    private Bitmap editorPhoto() {
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // FINAL_URI holds a file Uri, so its path is decoded directly.
        return BitmapFactory.decodeFile(Uri.parse(edit.getStringExtra("FINAL_URI")).getPath());
    }

    @After
    public void restoreData() {
        // Puts back the data path that setUp replaced, so later tests start from the configured
        // data.
        AdsServiceStandIn.useData(System.getProperty("ads.data"));
    }

    @Test
    public void cameraCaptureIsCroppedSquareAndOpensEditor() {
        ShadowActivity.IntentForResult capture = grantAndTake(R.id.btn_cameraCS, CAMERA_PERMISSIONS, 100);
        // The camera flow answers permission request 100 with an ACTION_IMAGE_CAPTURE intent under
        // request code 0.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(0, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture writes to EXTRA_OUTPUT, so the PNG is registered as that Uri's content
        // before the result comes back.
        shadowOf(app.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(photo()));
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop();

        Bitmap cropped = editorPhoto();
        // The 300 x 200 photo is cropped to a 200 x 200 square. The three pixel checks hold for
        // any horizontal offset from 10 to 89. With a centred offset of 50, x = 10, 100 and 190
        // come from 60, 150 and 240, which fall in the red, green and blue thirds.
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(10, 100));
        assertEquals(Color.GREEN, cropped.getPixel(100, 100));
        assertEquals(Color.BLUE, cropped.getPixel(190, 100));
    }

    @Test
    public void captureSurvivesRecreationWhileCameraIsInFront() {
        ShadowActivity.IntentForResult capture = grantAndTake(R.id.btn_cameraCS, CAMERA_PERMISSIONS, 100);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(app.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(photo()));
        // recreate rebuilds the home screen while the capture is pending. The result goes to the
        // new instance, which must still find the output Uri in order to reach the editor.
        home = controller.recreate().get();
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop();
        assertEquals(200, editorPhoto().getWidth());
    }

    @Test
    public void galleryPickIsCroppedAndOpensEditor() throws Exception {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        ShadowActivity.IntentForResult pick = grantAndTake(R.id.btn_galleryCS, storage, 200);
        // The storage grant on request 200 yields ACTION_PICK under request code 1.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        File picked = new File(app.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(photo());
        }
        // The picked file comes back as a file Uri in the result's data.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop();
        assertEquals(200, editorPhoto().getWidth());
    }

    @Test
    public void deniedPermissionShowsSnackbarWhoseSettingOpensAppDetails() {
        home.findViewById(R.id.btn_cameraCS).performClick();
        shadowOf(home).clearNextStartedActivities();
        // Each -1 is PERMISSION_DENIED. Idling the main looper lets the snackbar appear.
        home.onRequestPermissionsResult(100, CAMERA_PERMISSIONS, new int[]{-1, -1, -1});
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = home.findViewById(R.id.snackbar_text);
        assertEquals(home.getString(R.string.runtime_permission_msg), message.getText().toString());
        // A denial starts no activity until SETTING is tapped.
        assertNull(shadowOf(home).getNextStartedActivity());
        TextView action = home.findViewById(R.id.snackbar_action);
        assertEquals("SETTING", action.getText().toString());
        action.performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:run.photo.editor.galaxy", settings.getDataString());
    }

    @Test
    public void cancelledCaptureDeletesItsRow() {
        ShadowActivity.IntentForResult capture = grantAndTake(R.id.btn_cameraCS, CAMERA_PERMISSIONS, 100);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A cancelled capture must delete the output Uri made for it and must open no editor.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertTrue(shadowOf(app.getContentResolver()).getDeletedUris().contains(output));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void unreadableImageGivesCropErrorToast() {
        ShadowActivity.IntentForResult capture = grantAndTake(R.id.btn_cameraCS, CAMERA_PERMISSIONS, 100);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // These three bytes decode to no image, so the crop fails.
        shadowOf(app.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // 204 is the crop's error result code. On that result the home screen shows the toast and
        // stays open.
        assertEquals(204, shadowOf(crop()).getResultCode());
        assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }
}
