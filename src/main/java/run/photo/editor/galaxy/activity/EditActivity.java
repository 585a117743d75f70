/*
 * Edit screen that stacks up to three photos, each cut to a shape, over a frame image, and lets
 * the user add text and clip-art stickers before confirming. A photo comes in through
 * loadFirstImage from the FINAL_URI extra, or through the add button: storage permission, a
 * gallery pick (request 1), cropping, then addShapeLayer. addShapeLayer masks the photo with
 * createMaskedBitmap, places it on editLayer and records a ShapeItem in the shared static
 * BitmapHolder.shapeItems list. Results from the text editor (request 2) and the sticker picker
 * (request 3) come back to onActivityResult and become views on stickerLayer. Selection is tracked
 * by selectedIndex, matched against ShapeItem ids, and the shape, frame and effect menus take
 * turns with navigationMenu for the bottom area.
 */
package run.photo.editor.galaxy.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;
import com.lyrebirdstudio.lyrebirdlibrary.o;
import com.standlib.crop.CropImage;
import com.standlib.crop.CropImageView;

import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.ShapeUtils.ShapeItem;
import run.photo.editor.galaxy.ShapeUtils.ShapeView;
import run.photo.editor.galaxy.StickUtils.ClipArt;
import run.photo.editor.galaxy.StickUtils.StickerTextView;
import run.photo.editor.galaxy.StickUtils.StickerView;
import run.photo.editor.galaxy.utils.AppConstants;
import run.photo.editor.galaxy.utils.BitmapHolder;
import run.photo.editor.galaxy.utils.BitmapLoader;
import run.photo.editor.galaxy.utils.FilePathUtils;

/**
 * Fields are package-private, so other classes in this package that receive the activity, such as
 * the listeners it creates, can reach them.
 */
public class EditActivity extends RuntimePermissionsActivity implements View.OnClickListener {
    FrameAdapter frameAdapter;
    ShapeAdapter shapeAdapter;
    ShapeView shapeView;
    ClipArt clipArtView;
    StickerTextView textSticker;
    /**
     * Photo of the most recently added shape layer, replaced by each addShapeLayer call;
     * setupEffectAdapter copies it into effectBitmap.
     */
    Bitmap sourceBitmap;
    /**
     * Last output of createMaskedBitmap, overwritten on every call, including calls made through
     * createScaledBitmap.
     */
    Bitmap maskedBitmap;
    /**
     * Shape drawable decoded and stretched to the last masked photo's size by createMaskedBitmap.
     */
    Bitmap shapeMaskBitmap;
    Bitmap effectBitmap;
    /**
     * Uri from the FINAL_URI extra of the starting intent; the first layer is loaded from it.
     */
    Uri finalUri;
    //layout Views
    ImageView mainImageView;
    /**
     * Holds the shape layers as ShapeView children; its child count decides whether the shape and
     * effect menus may open.
     */
    RelativeLayout editLayer;
    /**
     * Holds text stickers and clip art, kept apart from the shape layers in editLayer.
     */
    RelativeLayout stickerLayer;
    RecyclerView shapeRecycler;
    RecyclerView frameRecycler;
    RecyclerView effectRecycler;
    LinearLayout navigationMenu;
    LinearLayout shapeMenu;
    LinearLayout frameMenu;
    LinearLayout effectMenu;
    LinearLayout shapeOpacityLayout;
    LinearLayout addButton;
    LinearLayout shapeButton;
    LinearLayout frameButton;
    LinearLayout effectButton;
    LinearLayout stickerButton;
    LinearLayout textMenuButton;
    ImageView confirmButton;
    ImageView backButton;
    ImageView shapeBackButton;
    ImageView frameBackButton;
    ImageView effectBackButton;
    SeekBar opacitySeekBar;
    //temp var
    int selectedFrame = 0;
    /**
     * Index into AppConstants.shapeResources used to mask each newly added photo.
     */
    int selectedShape = 0;
    /**
     * Id of the last shape layer, incremented before it is assigned, so the first layer gets 1 and
     * the second gets 2.
     */
    int shapeCount = 0;
    int clipArtCount = 0;
    int textCount = 0;
    /**
     * Id of the selected shape layer, compared with ShapeItem ids in createScaledBitmap; -1 after
     * a tap on the empty edit area means no layer matches.
     */
    int selectedIndex = 0;
    int selectedImageIndex = 0;
    int effectProgress;
    int frameIndex = 0;
    boolean hasShape = false;
    boolean hasClipArt = false;
    boolean hasText = false;
    /**
     * Must be true for the shape and effect menus to open; cleared when a photo, text or clip art
     * is added and on a tap on the empty edit area.
     */
    boolean imageSelected = false;
    Activity hostActivity;
    //Adds
    InterstitialAd interstitialAd;
    /*Effect Variable*/
    o effectAdapter;
    Bitmap previewBitmap;

    final void applyFrame(int index) {
        // index must lie within AppConstants.frameResources, otherwise an
        // ArrayIndexOutOfBoundsException is thrown; the frame replaces whatever mainImageView
        // showed.
        mainImageView.setImageResource(AppConstants.frameResources[index]);
    }

    /**
     * Binds every view by id, so it must run after setContentView; the buttons, shape and frame
     * menus, navigationMenu and editLayer all send clicks to onClick.
     */
    private void initViews() {
        mainImageView = (ImageView) findViewById(R.id.imageFrame);
        editLayer = (RelativeLayout) findViewById(R.id.relative_edit);
        stickerLayer = (RelativeLayout) findViewById(R.id.relative_stickerview);
        frameRecycler = (RecyclerView) findViewById(R.id.recyclerViewFrame);
        shapeRecycler = (RecyclerView) findViewById(R.id.recyclerViewShape);
        effectRecycler = (RecyclerView) findViewById(R.id.recyclerViewEffect);
        navigationMenu = (LinearLayout) findViewById(R.id.layout_navigation_menu);
        shapeMenu = (LinearLayout) findViewById(R.id.layout_shape);
        frameMenu = (LinearLayout) findViewById(R.id.layout_frame);
        effectMenu = (LinearLayout) findViewById(R.id.layout_effect);
        shapeOpacityLayout = (LinearLayout) findViewById(R.id.layout_opacity_shape);
        addButton = (LinearLayout) findViewById(R.id.btn_addNAVMENU);
        shapeButton = (LinearLayout) findViewById(R.id.btn_shapeNAVMENU);
        frameButton = (LinearLayout) findViewById(R.id.btn_frameNAVMENU);
        effectButton = (LinearLayout) findViewById(R.id.btn_effectNAVMENU);
        stickerButton = (LinearLayout) findViewById(R.id.btn_stickerNAVMENU);
        textMenuButton = (LinearLayout) findViewById(R.id.btn_textNAVMENU);
        confirmButton = (ImageView) findViewById(R.id.btn_confirmNAVMENU);
        backButton = (ImageView) findViewById(R.id.btn_back);
        shapeBackButton = (ImageView) findViewById(R.id.btn_back_shape);
        frameBackButton = (ImageView) findViewById(R.id.btn_back_frame);
        effectBackButton = (ImageView) findViewById(R.id.btn_back_effect);
        opacitySeekBar = (SeekBar) findViewById(R.id.seekbar_opacity_shape);
        addButton.setOnClickListener(this);
        shapeButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        effectButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textMenuButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        shapeBackButton.setOnClickListener(this);
        frameBackButton.setOnClickListener(this);
        effectBackButton.setOnClickListener(this);
        navigationMenu.setOnClickListener(this);
        shapeMenu.setOnClickListener(this);
        frameMenu.setOnClickListener(this);
        editLayer.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    final void clearControlSelections() {
        // Runs only once at least one shape, text or clip art has been added, then drops the
        // selection state of every layer in both containers.
        if (hasText || hasShape || hasClipArt) {
            deselectShapes();
            deselectClipArts();
            hideStickerControls();
        }
    }

    /**
     * Builds a new request and starts loading the interstitial; onCreate calls it only when ads
     * are enabled, after the unit id and listener are set.
     */
    final void loadInterstitialAd() {
        final AdRequest adRequest = new AdRequest.Builder().
                addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").
                build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The pick returns to onActivityResult with request code 1; if the gallery can't be started,
     * the error message is shown instead.
     */
    private void pickImage() {
        try {
            Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickImage.setType("image/*");
            startActivityForResult(pickImage, 1);
        } catch (Exception e) {
            e.printStackTrace();
            com.standlib.imagetasklib.bitmaputils.f.a(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Only the code passed by requestStoragePermissions opens the gallery.
        if (requestCode == REQUEST_STORAGE) {
            pickImage();
        }
    }

    /**
     * Denial does nothing: no gallery opens and no message is shown.
     */
    @Override
    public void onPermissionsDenied(int requestCode) {
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public void requestStoragePermissions() {
        // Both storage permissions are asked for together under REQUEST_STORAGE, the code
        // onPermissionsGranted checks.
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,};
        checkAndRequestPermissions(permissions, REQUEST_STORAGE);
    }

    public void deselectShapes() {
        // Deselects each ShapeView in editLayer; other kinds of child are skipped.
        for (int i = 0; i < editLayer.getChildCount(); i++) {
            if (editLayer.getChildAt(i) instanceof ShapeView) {
                ((ShapeView) editLayer.getChildAt(i)).deselect();
            }
        }
    }

    public void deselectClipArts() {
        // Hides the controls of each ClipArt child of stickerLayer.
        for (int i = 0; i < stickerLayer.getChildCount(); i++) {
            if (stickerLayer.getChildAt(i) instanceof ClipArt) {
                ((ClipArt) stickerLayer.getChildAt(i)).hideControls();
            }
        }
    }

    public void hideStickerControls() {
        // An exception from any child ends the loop and is only logged, so StickerViews after it
        // keep their controls.
        try {
            for (int i = 0; i < stickerLayer.getChildCount(); i++) {
                if (stickerLayer.getChildAt(i) instanceof StickerView) {
                    ((StickerView) stickerLayer.getChildAt(i)).setControlItemsHidden();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setupEffectAdapter() {
        // Does nothing without a source photo. The working copy for effects is a mutable ARGB_8888
        // copy, made only while effectBitmap is null, so photos added later don't replace it.
        try {
            if (sourceBitmap != null) {
                if (effectBitmap == null) {
                    effectBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                if (EffectFragment.e_3 == null) {
                    EffectFragment.c();
                }
                // A new adapter is built on every call and is given this activity wrapped in
                // EditEffectListener and EditProgressListener.
                effectAdapter = new o(com.lyrebirdstudio.lyrebirdlibrary.e.b, new EditEffectListener(this), R.color.colorWhite, R.color.colorWhite, 100, false);
                effectAdapter.a(new EditProgressListener(this));
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the gallery pick; the chosen image goes to cropping first, and only
        // the cropped result becomes a layer.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {
                    Uri imageUri = data.getData();
                    startCrop(imageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // Request code 2 is the text editor; missing int and boolean extras fall back to 0
                // and false.
                addTextSticker(data.getStringExtra("TEXT"), data.getIntExtra("TEXT_COLOR", 0), data.getIntExtra("TEXT_TYPEFACE_POS", 0), data.getIntExtra("TEXT_PATTERN_POS", 0), data.getBooleanExtra("TEXT_PATTERN_ENABLED", false), data.getIntExtra("TEXT_SHADER_POS", 0), data.getBooleanExtra("TEXT_SHADER_ENABLED", false));
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {

                // Request code 3 is the sticker picker, which returns a category string and a
                // position within that category.
                addSmileyPicker(data.getStringExtra("CATAGORY_NAME"), data.getIntExtra("SELECT_SMILEY_POSITION", 0));
            }
        }
        // The crop result is read before resultCode is checked. On success the cropped file's path
        // is resolved through FilePathUtils, loaded and added as a new shape layer, and any
        // failure on the way is only logged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.a_2 result = CropImage.a(data);
            if (resultCode == RESULT_OK) {
                try {
                    Uri resultUri = result.g();
                    Bitmap b = BitmapLoader.load(Uri.parse(FilePathUtils.getRealPath(getApplicationContext(), resultUri.getPath())));
                    Log.e("TAG", "onActivityResult: load uri");
                    addShapeLayer(b);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, R.string.error_went_wrong, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_addNAVMENU:
                imageSelected = false;
                selectedImageIndex = 0;
                // BitmapHolder.shapeItems grows by one per added layer, so a size of 3 means the
                // limit is reached and no gallery opens.
                if (BitmapHolder.shapeItems.size() == 3) {
                    Log.e("TAG", "onClick: " + BitmapHolder.shapeItems.size());
                    com.standlib.imagetasklib.bitmaputils.f.a(getApplicationContext(), "Sorry, you can't add more than 3 photos");
                } else {
                    // The gallery opens only after storage permission is granted, through
                    // onPermissionsGranted with REQUEST_STORAGE.
                    requestStoragePermissions();
                }
                break;
            case R.id.btn_shapeNAVMENU:
                // The shape and effect menus each need more than one child in editLayer and a
                // selected image; the frame menu opens without either check.
                if (editLayer.getChildCount() == 1) {
                    Toast.makeText(getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                } else {
                    if (imageSelected) {
                        navigationMenu.setVisibility(View.GONE);
                        shapeMenu.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_frameNAVMENU:
                navigationMenu.setVisibility(View.GONE);
                frameMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_effectNAVMENU:
                if (editLayer.getChildCount() == 1) {
                    Toast.makeText(getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
                } else {
                    if (imageSelected) {
                        navigationMenu.setVisibility(View.GONE);
                        effectMenu.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_textNAVMENU:
                deselectShapes();
                deselectClipArts();
                hideStickerControls();
                // Selections are cleared before the text editor opens; its result comes back as
                // request code 2.
                startActivityForResult(new Intent(getApplicationContext(), AddtextActivity.class), 2);
                break;
            case R.id.btn_stickerNAVMENU:
                // The sticker picker's result comes back as request code 3.
                startActivityForResult(new Intent(getApplicationContext(), SmileyActivity.class), 3);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_back_shape:
                // Each back button scrolls its list to the start, hides its menu and shows
                // navigationMenu again.
                shapeRecycler.scrollToPosition(0);
                shapeMenu.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_back_frame:
                frameRecycler.scrollToPosition(0);
                frameMenu.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_back_effect:
                effectRecycler.scrollToPosition(0);
                effectMenu.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
                break;
            // Tapping the empty edit area hides the opacity bar, keeps the navigation menu hidden
            // while a shape, frame or effect menu is open, and clears every selection, with -1
            // meaning nothing is selected.
            case R.id.relative_edit:
                shapeOpacityLayout.setVisibility(View.GONE);
                if (shapeMenu.getVisibility() == View.VISIBLE || frameMenu.getVisibility() == View.VISIBLE || effectMenu.getVisibility() == View.VISIBLE) {
                    navigationMenu.setVisibility(View.GONE);
                } else {
                    navigationMenu.setVisibility(View.VISIBLE);
                }
                imageSelected = false;
                clearControlSelections();
                setSelectedIndex(-1);
                break;
            case R.id.relative_stickerview:
                deselectClipArts();
                break;
            case R.id.btn_confirmNAVMENU:
                try {
                    // setCancelable(false) stops the back key and outside taps from closing the
                    // dialog, so it closes through YES, which goes to EditSaveClickListener, or
                    // CANCEL, which goes to EditDismissClickListener.
                    AlertDialog.Builder builder = new AlertDialog.Builder(EditActivity.this, R.style.AlertNativeStyle);
                    View dialogView = LayoutInflater.from(EditActivity.this).inflate(R.layout.native_dialoglayout, null);
                    CheckBox checkBoxSave = (CheckBox) dialogView.findViewById(R.id.chk_deletecreation);
                    TextView txt_title = (TextView) dialogView.findViewById(R.id.txt_titleAlert);
                    TextView txt_MSG = (TextView) dialogView.findViewById(R.id.txt_titleMessage);
                    txt_title.setText(R.string.native_confirmationtitle);
                    txt_MSG.setText(R.string.native_confirmmessage);
                    // The layout's checkbox is hidden here; the margins are in pixels: 35 on the
                    // left and 2 above and below each text view.
                    checkBoxSave.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = 35;
                    params.topMargin = 2;
                    params.bottomMargin = 2;
                    txt_title.setLayoutParams(params);
                    txt_MSG.setLayoutParams(params);
                    checkBoxSave.setLayoutParams(params);
                    builder.setView(dialogView);
                    builder.setCancelable(false);
                    builder.setPositiveButton("YES", new EditSaveClickListener(this));
                    builder.setNegativeButton("CANCEL", new EditDismissClickListener(this));
                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);
        initViews();
        hostActivity = EditActivity.this;
        interstitialAd = new InterstitialAd(this);
        // Without isAdVisible the interstitial object exists but gets no unit id and is not loaded
        // here.
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new EditCloseAdListener(this));
            loadInterstitialAd();
        }
        // Any exception while reading FINAL_URI or loading the first image is only logged, so the
        // screen can open with no layer and no adapters set.
        try {
            Intent preIntent = getIntent();
            if (preIntent != null) {
                finalUri = Uri.parse(preIntent.getStringExtra("FINAL_URI"));
                loadFirstImage(finalUri);
                Log.e("TAG", "onCreate: load uri");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final LinearLayoutManager shapeLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        final LinearLayoutManager frameLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        shapeRecycler.setLayoutManager(shapeLayoutManager);
        frameRecycler.setLayoutManager(frameLayoutManager);
        LinearLayoutManager effectLayoutManager = new LinearLayoutManager(this);
        // The effect list is horizontal, matching the shape and frame lists.
        effectLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        effectRecycler.setLayoutManager(effectLayoutManager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BitmapHolder.shapeItems is static and outlives the activity; clearing it lets the next
        // edit session start empty, with its three-photo limit counted from zero.
        if (BitmapHolder.shapeItems.size() != 0) {
            BitmapHolder.shapeItems.clear();
            sourceBitmap = null;
            effectBitmap = null;
            imageSelected = false;
            selectedImageIndex = 0;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            frameAdapter = new FrameAdapter(EditActivity.this, AppConstants.frameResources);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startCrop(Uri resultUri) {
        // Starts the crop screen with this activity receiving the result, which returns in
        // onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.a(resultUri).a(CropImageView.c_2.ON).e(false).d(true).a(1, 1).a(this);
    }

    /**
     * Order matters: the frame and first shape layer are set before the adapters, and the effect
     * adapter last, since it reads the sourceBitmap set by addShapeLayer.
     */
    public void loadFirstImage(Uri path) {
        Log.e("TAG", "LoadFirstImage: load uri");
        // The path is resolved through FilePathUtils.getRealPath and parsed again before loading;
        // if the bitmap comes back null, addShapeLayer adds nothing but the adapters below are
        // still set.
        Bitmap bmp = BitmapLoader.load(Uri.parse(FilePathUtils.getRealPath(getApplicationContext(), path.getPath())));
        applyFrame(selectedFrame);
        addShapeLayer(bmp);
        frameAdapter = new FrameAdapter(EditActivity.this, AppConstants.frameResources);
        frameRecycler.setAdapter(frameAdapter);
        // With an empty shape resource list, no shape adapter is created.
        if (AppConstants.shapeResources.length > 0) {
            shapeAdapter = new ShapeAdapter(getApplicationContext(), AppConstants.shapeResources);
            shapeRecycler.setAdapter(shapeAdapter);
        }
        setupEffectAdapter();
        effectRecycler.setAdapter(effectAdapter);
    }

    /**
     * Masks the photo with the current selectedShape, adds it to editLayer as a ShapeView, and
     * records it in BitmapHolder.shapeItems under the same id as the view; sourceBitmap is
     * replaced before masking, even when masking then fails.
     */
    private void addShapeLayer(Bitmap bitmap) {
        deselectShapes();
        try {
            if (editLayer.getChildCount() != 0) {
                deselectShapes();
            }
            sourceBitmap = bitmap;
            Bitmap background = createMaskedBitmap(selectedShape, bitmap);
            // A photo that failed to load or to mask adds no layer.
            if (background == null) return;
            shapeView = new ShapeView(getApplicationContext(), background, opacitySeekBar, shapeOpacityLayout, navigationMenu, shapeMenu, frameMenu, effectMenu);
            editLayer.addView(shapeView);
            // The counter is incremented before it is used, so the view and its ShapeItem share
            // ids starting at 1, the values selectedIndex is compared with.
            shapeCount++;
            shapeView.setId(shapeCount);
            ShapeItem shapeItem = new ShapeItem();
            shapeItem.setImageView(shapeView.getImageView());
            shapeItem.setId(shapeCount);
            // Original and source are set to the same unmasked bitmap, and the masked copy is
            // stored beside them.
            shapeItem.setOriginalBitmap(bitmap);
            shapeItem.setMaskedBitmap(background);
            shapeItem.setShapeIndex(selectedShape);
            shapeItem.setSourceBitmap(sourceBitmap);
            BitmapHolder.shapeItems.add(shapeItem);
            hasShape = true;
            // Clears selection on all layers, so the new layer starts deselected.
            clearControlSelections();
            shapeView.setOnClickListener(new EditShapeClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new ARGB_8888 bitmap the size of the input, showing the photo cut to the shape at
     * index shapeIndex of AppConstants.shapeResources; the result is also kept in maskedBitmap, and
     * the shape scaled to the photo in shapeMaskBitmap.
     */
    private Bitmap createMaskedBitmap(int shapeIndex, Bitmap bitmap) {
        int w;
        int h;
        maskedBitmap = null;
        if (bitmap != null) {
            try {
                w = bitmap.getWidth();
                h = bitmap.getHeight();
                // The canvas starts as a transparent bitmap the photo's size. The photo is drawn
                // first, then the mask with DST_IN, which keeps each photo pixel scaled by the
                // mask's alpha there: where the mask's alpha is 0 the pixel ends transparent, at
                // 255 it stays as it was, and at 128 an opaque pixel ends near half opacity.
                maskedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                // The shape is stretched to exactly w by h, so its aspect follows the photo's;
                // shapeIndex must lie within AppConstants.shapeResources.
                shapeMaskBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), AppConstants.shapeResources[shapeIndex]), w, h, true);
                Canvas scratch = new Canvas(maskedBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                scratch.drawBitmap(bitmap, 0, 0, null);
                scratch.drawBitmap(shapeMaskBitmap, 0, 0, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        // On null input or OutOfMemoryError this returns null.
        return maskedBitmap;
    }

    /**
     * The selected layer's photo, with its effect, scaled to size x size and cut to the shape at
     * shapeIndex; null when no layer is selected.
     */
    static Bitmap createScaledBitmap(EditActivity activity, int shapeIndex, int size) {
        // Scans the shared list in insertion order and uses the first item whose id matches; with
        // selectedIndex at -1 nothing matches. The call also overwrites the maskedBitmap and
        // shapeMaskBitmap fields.
        for (ShapeItem shapeItem : BitmapHolder.shapeItems) {
            if (shapeItem.getId() == activity.getSelectedIndex()) {
                return activity.createMaskedBitmap(shapeIndex, Bitmap.createScaledBitmap(shapeItem.getEditedBitmap(), size, size, true));
            }
        }
        return null;
    }

    /**
     * Maps the picker's category string and position to a drawable resource and adds it as clip
     * art.
     */
    private void addSmileyPicker(String category, int position) {
        try {
            Integer smileyID = null;
            // A category outside "1" to "8" leaves smileyID null, and unboxing it for getDrawable
            // throws; the catch below turns that into a no-op, as it does for a position outside
            // the chosen array.
            if (category.equalsIgnoreCase("1")) {
                smileyID = AppConstants.cakeSmileys[position];
            } else if (category.equalsIgnoreCase("2")) {
                smileyID = AppConstants.cartoonSmileys[position];
            } else if (category.equalsIgnoreCase("3")) {
                smileyID = AppConstants.comicSmileys[position];
            } else if (category.equalsIgnoreCase("4")) {
                smileyID = AppConstants.emojiSmileys[position];
            } else if (category.equalsIgnoreCase("5")) {
                smileyID = AppConstants.faceSmileys[position];
            } else if (category.equalsIgnoreCase("6")) {
                smileyID = AppConstants.flowerSmileys[position];
            } else if (category.equalsIgnoreCase("7")) {
                smileyID = AppConstants.glassSmileys[position];
            } else if (category.equalsIgnoreCase("8")) {
                smileyID = AppConstants.loveSmileys[position];
            }
            addClipArt(ContextCompat.getDrawable(getApplicationContext(), smileyID));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a text sticker from the editor's result and places it centered in stickerLayer at 400
     * by 250 pixels.
     */
    private void addTextSticker(String text, int textColor, int typefaceIndex, int patternIndex, boolean patternEnabled, int gradientIndex, boolean gradientEnabled) {
        try {
            textSticker = new StickerTextView(EditActivity.this, opacitySeekBar, shapeOpacityLayout, navigationMenu, shapeMenu, frameMenu, effectMenu);
            textSticker.settext(text);
            textSticker.settextcolor(textColor);
            // typefaceIndex indexes BitmapHolder.fontNames and names a file under the assets
            // "style/" folder; an index out of range is swallowed by the catch.
            textSticker.settypeface(Typeface.createFromAsset(getAssets(), "style/" + BitmapHolder.fontNames[typefaceIndex]));
            textSticker.setshader(patternIndex, patternEnabled);
            textSticker.setColorCombinationShaderAddText(gradientIndex, gradientEnabled);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(400, 250);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            stickerLayer.addView(textSticker, params);
            // The counter is read before it is incremented, so the first text sticker gets id 0;
            // clip art counts separately from 0, so ids repeat across sticker kinds.
            textSticker.setId(textCount++);
            hasText = true;
            imageSelected = false;
            clearControlSelections();
            textSticker.setOnClickListener(new EditDeselectClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a clip-art view for the drawable to stickerLayer with addView's default layout params,
     * then clears selections so it starts deselected.
     */
    private void addClipArt(Drawable drawableResource) {
        try {
            clipArtView = new ClipArt(EditActivity.this, drawableResource, opacitySeekBar, navigationMenu, shapeOpacityLayout, shapeMenu, frameMenu, effectMenu);
            stickerLayer.addView(clipArtView);
            imageSelected = false;
            hasClipArt = true;
            // The counter is read before it is incremented, so the first clip art gets id 0.
            clipArtView.setId(clipArtCount++);
            clearControlSelections();
            clipArtView.setOnClickListener(new EditResetClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The item count comes from the frame resource array, but each row shows
     * AppConstants.frameThumbs at the same position, so frameThumbs must be at least as long.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder>
    {
        /**
         * Outer activity reference, visible to the click listeners that receive this adapter.
         */
        final EditActivity activity = EditActivity.this;
        Context context;
        Integer[] frames;

        public FrameAdapter(Context caller, Integer[] frameResources) {
            context = caller;
            frames = frameResources;
        }

        @Override
        public void onBindViewHolder(FrameViewHolder frameViewHolder, final int position) {
            frameViewHolder.imageView.setImageResource(AppConstants.frameThumbs[position]);
            // A new listener carrying the bound position is made on every bind, so recycled rows
            // don't keep a stale index.
            frameViewHolder.itemView.setOnClickListener(new IndexClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return frames.length;
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_frame_row, viewGroup, false);
            return new FrameViewHolder(itemview);
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public FrameViewHolder(View v) {
                super(v);
                imageView = (ImageView) v.findViewById(R.id.gallery_frame_imageview);

            }
        }
    }

    /**
     * The item count comes from the shape resource array, while rows load AppConstants.shapeThumbs
     * through Glide, so shapeThumbs must be at least as long.
     */
    public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder>
    {
        final EditActivity activity = EditActivity.this;
        private Context context;
        private Integer[] shapes;

        public ShapeAdapter(Context context, Integer[] shapeResourceList) {
            this.context = context;
            this.shapes = shapeResourceList;
        }

        @Override
        public void onBindViewHolder(ShapeViewHolder viewHolder, final int position) {
            Glide.with(context).load(AppConstants.shapeThumbs[position]).centerCrop().into(viewHolder.imageView);
            // The listener gets the holder itself rather than the position bound now.
            viewHolder.itemView.setOnClickListener(new ShapeClickListener(this, viewHolder));
        }

        @Override
        public ShapeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_shape_row, viewGroup, false);
            return new ShapeViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return shapes.length;
        }

        class ShapeViewHolder extends RecyclerView.ViewHolder
        {
            ImageView imageView;

            ShapeViewHolder(View v) {
                super(v);
                imageView = (ImageView) v.findViewById(R.id.gallery_shape_imageview);

            }
        }
    }
}
