/*
 * Shows the bitmap left in BitmapHolder.finalBitmap and lets the user save it, share it or set it
 * as wallpaper. onCreate copies that static reference into currentBitmap, which every action then
 * uses. Save and wallpaper open the same confirmation layout and hand the positive button to
 * SaveConfirmListener or DialogConfirmListener. A storage grant under REQUEST_STORAGE leads
 * onPermissionsGranted to write currentBitmap through saveHelper. Share writes a PNG into the
 * app's external pictures folder and offers it through a FileProvider uri. A banner ad is
 * requested only when a network is up.
 */
package run.photo.editor.galaxy.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import common.image.saver.core.ImageSaver;
import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.utils.AppConstants;
import run.photo.editor.galaxy.utils.BitmapHolder;

public class FinalActivity extends RuntimePermissionsActivity  implements View.OnClickListener{
    LinearLayout saveButton, shareButton, wallpaperButton;
    /**
     * The bitmap every action works on, taken from BitmapHolder.finalBitmap in onCreate; it is
     * null if nothing was stored there.
     */
    Bitmap currentBitmap;
    /**
     * Built in onCreate with the folder name and share text from AppConstants;
     * onPermissionsGranted uses it to write currentBitmap.
     */
    ImageSaver saveHelper;
    RelativeLayout imageContainer;
    ImageView previewImage;
    AdView adView;
    Activity hostActivity;

    /**
     * Must run after setContentView, since every lookup reads the activity_final layout; all three
     * action buttons report to this activity's onClick, which tells them apart by id.
     */
    private void initViews() {
        adView = (AdView) findViewById(R.id.adView);
        imageContainer = (RelativeLayout) findViewById(R.id.rel_img);
        saveButton = (LinearLayout) findViewById(R.id.btn_save);
        shareButton = (LinearLayout) findViewById(R.id.btn_share);
        wallpaperButton = (LinearLayout) findViewById(R.id.btn_setWall);
        previewImage = (ImageView) findViewById(R.id.img_next);

        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        wallpaperButton.setOnClickListener(this);
    }

    /**
     * When no final bitmap was stored, the preview keeps whatever the layout gives it.
     */
    private void showSharedImage() {
        try {
            if (BitmapHolder.finalBitmap != null)
                previewImage.setImageBitmap(BitmapHolder.finalBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap to a new file and returns a content uri for it, or null when writing
     * fails; the Share branch of onClick shows "Image Not Found" on null.
     */
    public Uri createShareUri(Bitmap image) {
        Uri bmpUri = null;
        try {
            // The millisecond timestamp gives each share its own file name rather than rewriting
            // one file.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority must match a FileProvider declared for this app, or getUriForFile
            // throws; the content uri lets receiving apps read the file without a raw file path.
            bmpUri = FileProvider.getUriForFile(this, "run.photo.editor.galaxy.provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * REQUEST_STORAGE is the storage request made by requestStoragePermission; any other code is
     * ignored.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {
        if (requestCode != REQUEST_STORAGE) {
            return;
        } else {
            // Saves currentBitmap, the reference taken in onCreate, not whatever
            // BitmapHolder.finalBitmap holds by now.
            saveHelper.saveImage(currentBitmap, "1");
        }
    }

    /**
     * A denial does nothing, so the save attempt ends with no file and no message.
     */
    @Override
    public void onPermissionsDenied(int requestCode) {

    }

    /**
     * Counts a network that is still connecting as available; with no active network
     * getActiveNetworkInfo returns null and this returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Uses REQUEST_STORAGE, which onPermissionsGranted turns into a save.
     */
    public void requestStoragePermission() {
        // Both storage permissions are asked for together under one request code, so a single
        // grant callback covers the save.
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        checkAndRequestPermissions(permissions, REQUEST_STORAGE);
    }

    @Override
    public void onBackPressed() {
        // finish() after the parent's back handling makes sure this screen closes whatever that
        // handling does.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Wallpaper prompt: it cannot be cancelled, so only SET, handled by
            // DialogConfirmListener, or CANCEL, which only dismisses, closes it.
            case R.id.btn_setWall:
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertNativeStyle);
                View view = LayoutInflater.from(this).inflate(R.layout.native_dialoglayout, null);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.chk_deletecreation);
                TextView txtTitleAlert = (TextView) view.findViewById(R.id.txt_titleAlert);
                TextView txtTitleMessage = (TextView) view.findViewById(R.id.txt_titleMessage);
                txtTitleAlert.setText(R.string.native_confirmationtitle);
                txtTitleMessage.setText(R.string.native_wallpapermessage);

                // The layout's checkbox has no role in this prompt, so it is hidden.
                checkBox.setVisibility(View.GONE);
                // One params object is shared by all three views, giving them the same full width,
                // a 35-pixel left indent and 2-pixel top and bottom margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = 35;
                layoutParams.topMargin = 2;
                layoutParams.bottomMargin = 2;
                txtTitleAlert.setLayoutParams(layoutParams);
                txtTitleMessage.setLayoutParams(layoutParams);
                checkBox.setLayoutParams(layoutParams);
                builder.setView(view);

                builder.setCancelable(false);

                builder.setPositiveButton("SET", new DialogConfirmListener(this));
                builder.setNegativeButton("CANCEL", new DismissClickListener(this));
                builder.show();
                break;

            // Save prompt: same layout and styling; SAVE goes to SaveConfirmListener and CANCEL to
            // SaveCancelListener, and no other action closes it.
            case R.id.btn_save:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertNativeStyle);
                View dView = LayoutInflater.from(this).inflate(R.layout.native_dialoglayout, null);
                CheckBox chkRateUs = (CheckBox) dView.findViewById(R.id.chk_deletecreation);
                TextView txtHead = (TextView) dView.findViewById(R.id.txt_titleAlert);
                TextView txtMessage = (TextView) dView.findViewById(R.id.txt_titleMessage);
                txtHead.setText(R.string.native_confirmationtitle);
                txtMessage.setText(R.string.native_savemessage);

                chkRateUs.setVisibility(View.GONE);
                LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lParam.leftMargin = 35;
                lParam.topMargin = 2;
                lParam.bottomMargin = 2;
                txtHead.setLayoutParams(lParam);
                txtMessage.setLayoutParams(lParam);
                alertDialogBuilder.setView(dView);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("SAVE", new SaveConfirmListener(this));
                alertDialogBuilder.setNegativeButton("CANCEL", new SaveCancelListener(this));
                alertDialogBuilder.show();
                break;
            case R.id.btn_share:
                // Share uses currentBitmap; a null uri from a failed write shows a toast instead
                // of opening the chooser.
                Uri bmpUri = createShareUri(currentBitmap);
                if (bmpUri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.SHARE_TEXT);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    // A wildcard image type lets any app that accepts images appear in the
                    // chooser.
                    shareIntent.setType("image/*");
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                } else {
                    Toast.makeText(FinalActivity.this, "Image Not Found", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so the no-title and fullscreen
        // setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);

        // Views are bound before the ad and preview code below touches adView and previewImage.
        initViews();
        hostActivity = this;

        currentBitmap = BitmapHolder.finalBitmap;
        // Offline, no ad is requested, but the listener below is still attached.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder()

                    .build();
            adView.loadAd(adRequest);

        }
        adView.setAdListener(new BannerAdListener(this));
        saveHelper = new ImageSaver(this, AppConstants.FOLDER_NAME, AppConstants.SHARE_TEXT);

        try {
            showSharedImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
