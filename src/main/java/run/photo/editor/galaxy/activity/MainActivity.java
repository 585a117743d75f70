/*
 * Home screen: taps on camera or gallery first request permissions, and onPermissionsGranted then
 * opens the camera with request code 0 or the gallery with 1. onActivityResult sends either image
 * through startCrop, and a successful crop result goes to EditActivity as the FINAL_URI string
 * extra. onCreate also initialises Mobile Ads, builds AdsManager and LoadMakSekure, and posts a
 * version check to the service URL that LoadMakSekure supplies. Back and the exit button both open
 * a confirmation dialog that can show the adsCategory2 grid, while the home grid is filled from
 * adsCategory1 when onAdsLoaded runs.
 */
package run.photo.editor.galaxy.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.google.android.gms.ads.MobileAds;
import com.standlib.crop.CropImage;
import com.standlib.crop.CropImageView;
import com.standlib.imagetasklib.bitmaputils.BitmapFileUtils;

import run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils.AdsGridAdapter;
import run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils.AdsManager;
import run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils.ApiConstants;
import run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils.AppController;
import run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import run.photo.editor.galaxy.MitUtils.LoadMakSekure;
import run.photo.editor.galaxy.MitUtils.UnderlineTextView;
import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.utils.AppConstants;
import run.photo.editor.galaxy.utils.ConnectivityReceiver;

public class MainActivity extends RuntimePermissionsActivity implements
        View.OnClickListener, AdsManager.AdsListener {

    ImageView cameraButton, galleryButton, creationButton, privacyPolicyButton,
            hotAppButton, settingsButton, shareAppButton, exitButton;
    /**
     * Home-screen ad grid; it stays as the layout defines it until onAdsLoaded finds ads.
     */
    GridView adsGridView;
    /**
     * Holds adsCategory1 and adsCategory2, the lists behind the home grid and the exit dialog
     * grid; the item click listeners read them through this field.
     */
    AdsManager adsGridService;
    /**
     * Set to this in onCreate before AdsManager and LoadMakSekure receive it; the listener classes
     * reach the activity through this field.
     */
    Activity activity;
    /**
     * Empty until onCreate asks LoadMakSekure for it; checkForUpdate puts this value in front of
     * its endpoint.
     */
    private String serviceUrl = "";
    private LoadMakSekure adConfigLoader;

    /**
     * Uri of the MediaStore row the camera writes into, kept from openCamera until request 0
     * returns and saved across recreation.
     */
    private Uri cameraImageUri;
    LinearLayout adsTextLayout;
    boolean updateAvailable;

    UnderlineTextView privacyText;

    /**
     * EditActivity receives the uri as a string and must parse it back; a null uri throws here,
     * and the crop branch of onActivityResult catches it.
     */
    private void openEditor(Uri url) {

        Intent intent = new Intent(getApplicationContext(), EditActivity.class);
        intent.putExtra("FINAL_URI", url.toString());
        startActivity(intent);

    }

    /**
     * Reserves an image row in shared storage so the camera app has a place to write a full-size
     * photo; insert returns null if the row can't be created.
     */
    private Uri createCameraImageUri() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "Image");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Camera Image");
        return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * All eight buttons route to onClick, which tells them apart by view id.
     */
    private void initViews() {
        cameraButton = (ImageView) findViewById(R.id.btn_cameraCS);
        galleryButton = (ImageView) findViewById(R.id.btn_galleryCS);
        creationButton = (ImageView) findViewById(R.id.btn_mycreationCS);
        settingsButton = (ImageView) findViewById(R.id.btn_settingsCS);
        privacyPolicyButton = (ImageView) findViewById(R.id.img_pri_policy);
        hotAppButton = (ImageView) findViewById(R.id.img_hotApp);
        shareAppButton = (ImageView) findViewById(R.id.img_share);
        exitButton = (ImageView) findViewById(R.id.img_exit);

        adsGridView = (GridView) findViewById(R.id.ads_gridview);
        adsTextLayout = (LinearLayout) findViewById(R.id.layout_adstext);

        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        creationButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);

        privacyPolicyButton.setOnClickListener(this);
        hotAppButton.setOnClickListener(this);
        shareAppButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The camera's target row survives the activity being recreated while the camera is open.
        if (savedInstanceState != null) cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");

        MobileAds.initialize(this, getString(R.string.APP_ID));
        // activity must be set before AdsManager and LoadMakSekure receive it below.
        activity = this;
        initViews();
        adsGridService = new AdsManager(activity);

        privacyText = (UnderlineTextView) findViewById(R.id.privacy);
        privacyText.setOnClickListener(new PrivacyClickListener(this));

        adConfigLoader = new LoadMakSekure(activity);
        // serviceUrl must be filled before checkForUpdate runs; called earlier, the request would
        // go to ApiConstants.CHECK_VERSION_CODE alone, because serviceUrl starts empty.
        serviceUrl = adConfigLoader.MitAdsService();

        checkForUpdate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; without it a recreated activity would reach
        // onActivityResult with no uri to crop or delete.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    /**
     * FEATURE_CAMERA reports a rear-facing camera, so a device with only a front camera gets the
     * toast.
     */
    private boolean hasCamera() {
        if (getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA))
            return true;
        else
            return false;
    }

    private void openCamera() {
        try {
            if (hasCamera()) {
                // A new row is reserved on every launch; onActivityResult either crops it or hands
                // it to the delete helper.
                cameraImageUri = createCameraImageUri();
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                // Request code 0 marks the camera in onActivityResult.
                startActivityForResult(takePictureIntent, 0);

            } else
                Toast.makeText(MainActivity.this, "Sorry! Your device doesn't support Camera.",
                        Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure, such as no app handling the capture intent, is only printed, so the tap
            // has no visible effect.
            e.printStackTrace();
        }
    }

    private void openGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            // Request code 1 marks the gallery; the result's data uri is the picked image.
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A camera grant starts the camera and a storage-only grant starts the gallery; any other code
     * does nothing.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {
        if (requestCode == REQUEST_CAMERA_STORAGE) {
            openCamera();
        } else if (requestCode == REQUEST_STORAGE) {
            openGallery();
        }
    }

    /**
     * A denial is silent: the button that asked simply does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode) {

    }

    @Override
    public void requestCameraAndStoragePermissions() {
        // The camera permission and both storage permissions are asked for together, so one grant
        // callback covers the whole camera path.
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        checkAndRequestPermissions(permissions, REQUEST_CAMERA_STORAGE);

    }

    @Override
    public void requestStoragePermissions() {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        checkAndRequestPermissions(permissions, REQUEST_STORAGE);

    }

    /**
     * Posts the package name and version code through VersionCheckRequest; the reply goes to
     * FlagResponseListener and failures go to AdErrorListener, which only logs them. Errors while
     * building or queuing the request are printed and skipped.
     */
    public void checkForUpdate() {
        try {
            String url = serviceUrl
                    + ApiConstants.CHECK_VERSION_CODE;

            VersionCheckRequest versionCheckRequest = new VersionCheckRequest(this, Request.Method.POST, url,
                    new FlagResponseListener(this), new AdErrorListener(this));
            AppController.getInstance().addToRequestQueue(versionCheckRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zero means no reminder time has been recorded yet; RemindLaterListener sets it once per
     * process and also stores it in preferences.
     */
    static long firstLaunchTime;

    /**
     * Kept in a local, so nothing static holds the dialog or its activity after it closes.
     */
    public static void showUpdateDialog(final Activity activity) {
        AlertDialog updateDialog = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                .setTitle("New update available!")
                .setMessage("New Update Availble to download. \nPlease Update This app to " +
                        "enjoy latest features." +
                        "We have removed some minor bugs for you. \nThanks you.")
                .setPositiveButton("Update", new UpdateClickListener(activity))
                .setNegativeButton("Remind Me Later", new RemindLaterListener())
                .create();
        // Cancelable, so back closes it without running either button listener.
        updateDialog.setCancelable(true);
        updateDialog.show();
    }

    private static final int MAX_REMIND_COUNT = 7;
    Boolean remindMeLater;

    /**
     * Builds a new dialog on every call; it cannot be cancelled, so only No
     * (CancelDialogClickListener) or Yes (ExitDialogClickListener, which also finishes the
     * activity) closes it.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(activity).inflate(
                R.layout.layout_onbackdialog, null);

        ImageView btnNo = (ImageView) view.findViewById(R.id.btn_no_backadsdialog);
        ImageView btnYes = (ImageView) view.findViewById(R.id.btn_yes_backadsdialog);
        LinearLayout adsLayout = (LinearLayout) view.findViewById(R.id.layout_bdadstext);
        // This local grid belongs to the dialog layout and shadows the home-screen field of the
        // same name.
        GridView adsGridView = (GridView) view.findViewById(R.id.ads_gridview);

        UnderlineTextView backPrivacy = (UnderlineTextView) view.findViewById(R.id.privacy);

        backPrivacy.setOnClickListener(new PrivacyDialogClickListener(this));

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Width and height are applied after show(), copying the window's current attributes so
        // only the size changes; the dialog spans the screen width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        // The ad grid appears only when the device is online and adsCategory2 has items; otherwise
        // it keeps its layout visibility.
        if (ConnectivityReceiver.isConnected()) {

            if (adsGridService.adsCategory2.size() != 0) {
                adsGridView.setVisibility(View.VISIBLE);
                adsLayout.setVisibility(View.VISIBLE);
                AdsGridAdapter gridItemAdapter = new AdsGridAdapter(activity,
                        R.layout.ads_griditem, adsGridService.adsCategory2);
                adsGridView.setAdapter(gridItemAdapter);

                adsGridView.setOnItemClickListener(new TrendingAppItemClickListener(this));
            }
        }

        btnNo.setOnClickListener(new CancelDialogClickListener(this, dialog));

        btnYes.setOnClickListener(new ExitDialogClickListener(this, dialog));

    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        // Request 0 is the camera: success crops the reserved uri, and any other result, a cancel
        // included, discards it.
        if (request == 0) {
            try {
                if (result == RESULT_OK) startCrop(cameraImageUri);
                else
                    BitmapFileUtils.deleteImageUri(getApplicationContext(), cameraImageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Request 1 is the gallery and is handled only on success; a missing data intent throws
        // inside the try and is only printed.
        if (result == RESULT_OK && request == 1) {
            try {
                startCrop(data.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A cropped image goes to the editor; a cancelled crop does nothing, and only the crop
        // error code shows a toast.
        if (request == CROP_REQUEST_CODE) {
            CropImageView.a_2 cropResult = CropImage.a(data);
            if (result == RESULT_OK) {
                try {
                    openEditor(cropResult.g());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (result == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(MainActivity.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The parent's back handling is never called, so back never closes this screen directly;
        // leaving goes through the dialog's Yes button.
        showExitDialog();
    }

    /**
     * The request code that onActivityResult treats as a crop result.
     */
    private static final int CROP_REQUEST_CODE = 203;

    private void startCrop(Uri imageUri) {

        CropImage.a(imageUri)
                .a(CropImageView.c_2.ON)
                .e(false)
                .d(true)
                .a(1, 1)
                .a(this);
    }

    /**
     * Camera and gallery only ask for permissions here; the camera or gallery opens later from
     * onPermissionsGranted.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_cameraCS:
                requestCameraAndStoragePermissions();
                break;
            case R.id.btn_galleryCS:
                requestStoragePermissions();
                break;
            case R.id.btn_mycreationCS:
                intent = new Intent(getApplicationContext(), CreationActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_settingsCS:
                intent = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.img_pri_policy:
                // Offline, a tap on the privacy button does nothing.
                if (ConnectivityReceiver.isConnected()) {
                    String url = getString(R.string.privacy_url);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }

                break;
            case R.id.img_hotApp:
                intent = new Intent(getApplicationContext(), TrendingAppActivity.class);
                startActivity(intent);
                break;
            case R.id.img_share:
                try {
                    // Shares plain text only, taken from AppConstants.SHARE_TEXT; a failure to
                    // start the chooser is printed.
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, AppConstants.SHARE_TEXT);
                    startActivity(Intent.createChooser(intent, "Share"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_exit:
                showExitDialog();
                break;

            default:
                break;
        }

    }

    @Override
    public void onAdsLoaded() {
        // If adsCategory1 is empty, the home grid keeps its layout visibility and no click
        // listener is set.
        if (adsGridService.adsCategory1.size() != 0) {
            adsGridView.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);
            AdsGridAdapter gridItemAdapter = new AdsGridAdapter(activity,
                    R.layout.ads_griditem, adsGridService.adsCategory1);
            adsGridView.setAdapter(gridItemAdapter);

            adsGridView.setOnItemClickListener(new AdsAppItemClickListener(this));
        }

    }

}
