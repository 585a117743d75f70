/*
 * Presents a screen for composing one piece of text and choosing its font, solid colour, gradient
 * or pattern, and shows the result live in a preview TextView before returning the choices to the
 * caller. onCreate binds the views, requests a banner ad when online, and fills three horizontal
 * strips for fonts, palette colours and pattern thumbnails. Each strip item gets a listener object
 * holding this activity and an index. Clicks on the fixed buttons all go to onClick, which toggles
 * the strips, opens the text dialog, applies gradients, or packs the selection into a result
 * Intent. The fields textColor, typefacePos, patternPos and shaderPos, plus the two enabled flags,
 * are the shared state that the confirm button reports.
 */
package run.photo.editor.galaxy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.ShapeUtils.PatternItem;
import run.photo.editor.galaxy.utils.BitmapHolder;
import run.photo.editor.galaxy.utils.ColorPalette;

/**
 * Implements View.OnClickListener itself so every fixed button in the layout shares the one id
 * switch in onClick, while the strip items built in code get separate listener objects instead.
 */
public class AddtextActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds this same instance, assigned in onCreate only after bindViews has run, so it is null
     * until then.
     */
    Activity activity;

    ImageView backButton;
    ImageView confirmButton;

    /**
     * The single-colour palette and the gradient palette share a screen area, and onClick swaps
     * their visibility to move between them.
     */
    LinearLayout colorPlatterLayout;
    LinearLayout multicolorPlatterLayout;

    ImageView backColorPlatter;
    ImageView backMulticolorPlatter;

    ImageView multicolorSelect;

    HorizontalScrollView patternScrollView;
    HorizontalScrollView colorScrollView;
    HorizontalScrollView styleScrollView;

    EditText inputText;
    TextView previewText;

    ImageView addNewTextButton;
    ImageView setStyleButton;
    ImageView setColorButton;
    ImageView setPatternButton;

    String defaultText = "hello";

    ImageView rainbowColor;
    ImageView yellowOrangeColor;
    ImageView redBlueColor;
    ImageView orangePinkColor;
    ImageView tealGreyColor;
    ImageView cyanBlueColor;
    ImageView yellowGreenColor;
    ImageView ltBlueGreenColor;
    ImageView dpOrangeBlueGreyColor;
    ImageView dpOrangePurpleColor;
    ImageView tealPinkColor;
    ImageView purpleOrangeColor;
    ImageView tealLightBlueColor;
    ImageView cyanLightGreenColor;

    AdView adView;

    /**
     * Last solid colour applied through applyTextColor; it stays at the int default 0
     * (Color.TRANSPARENT) until a colour is chosen, and that 0 is what confirm sends.
     */
    int textColor;
    /**
     * Positions into BitmapHolder.fontNames and BitmapHolder.patterns reported on confirm; both
     * start at 0, and font 0 is the one onCreate applies to the preview.
     */
    int typefacePos;
    int patternPos;

    /**
     * shaderEnabled is set true by each gradient button before applyGradient runs, and
     * applyTextColor resets both flags to false when a solid colour replaces a gradient or
     * pattern.
     */
    boolean shaderEnabled = false;
    boolean patternEnabled = false;

    /**
     * Index 0 to 13 of the chosen gradient, in the same numbering as the branches in
     * applyGradient; it is reported on confirm together with shaderEnabled.
     */
    int shaderPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_addtext);

        // bindViews must run before everything below, because the ad, strip and preview steps all
        // dereference the fields it fills.
        bindViews();

        activity = this;

        // The ad is requested only when a network is active or connecting, but the listener below
        // is attached either way.
        if (isNetworkAvailable()) {

            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);

        }

        adView.setAdListener(new AddtextAdListener(this));

        addStyleViews();
        addColorViews();
        // loadPatterns has to run before addPatternViews, which creates one thumbnail per entry of
        // the shared pattern list and would build an empty row from an empty list.
        loadPatterns();
        addPatternViews();

        // Starts the preview in font 0, which matches the initial typefacePos, so confirming
        // without touching the font strip reports the font that is actually shown.
        previewText.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + BitmapHolder.fontNames[0]));

    }

    /**
     * Looks up every view in activity_addtext and registers this activity as the listener for the
     * fixed buttons, including the fourteen gradient buttons; their order here does not matter
     * because onClick dispatches by view id.
     */
    private void bindViews() {

        adView = (AdView) findViewById(R.id.adView);

        backButton = (ImageView) findViewById(R.id.btn_back);
        confirmButton = (ImageView) findViewById(R.id.btn_confirm);

        colorPlatterLayout = (LinearLayout) findViewById(R.id.layout_colorplatteADDTEXT);
        multicolorPlatterLayout = (LinearLayout) findViewById(R.id.layout_multicolorplatteADDTEXT);

        backColorPlatter = (ImageView) findViewById(R.id.btn_backcolorplatterADDTEXT);
        backMulticolorPlatter = (ImageView) findViewById(R.id.btn_backmulticolorplatterADDTEXT);

        multicolorSelect = (ImageView) findViewById(R.id.btn_multicolorcolorselectADDTEXT);

        rainbowColor = (ImageView) findViewById(R.id.btn_rainbowcolorADDTEXT);
        yellowOrangeColor = (ImageView) findViewById(R.id.btn_yelloworangecolorADDTEXT);
        redBlueColor = (ImageView) findViewById(R.id.btn_redbluecolorADDTEXT);
        orangePinkColor = (ImageView) findViewById(R.id.btn_orangepinkcolorADDTEXT);
        tealGreyColor = (ImageView) findViewById(R.id.btn_tealgreycolorADDTEXT);
        cyanBlueColor = (ImageView) findViewById(R.id.btn_cyanbluecolorADDTEXT);
        yellowGreenColor = (ImageView) findViewById(R.id.btn_yellowgreencolorADDTEXT);
        ltBlueGreenColor = (ImageView) findViewById(R.id.btn_ltbluegreencolorADDTEXT);
        dpOrangeBlueGreyColor = (ImageView) findViewById(R.id.btn_dporangebluegreycolorADDTEXT);
        dpOrangePurpleColor = (ImageView) findViewById(R.id.btn_dporangepurplecolorADDTEXT);
        tealPinkColor = (ImageView) findViewById(R.id.btn_tealpinkcolorADDTEXT);
        purpleOrangeColor = (ImageView) findViewById(R.id.btn_purpleorangecolorADDTEXT);
        tealLightBlueColor = (ImageView) findViewById(R.id.btn_teallightbluecolorADDTEXT);
        cyanLightGreenColor = (ImageView) findViewById(R.id.btn_cyanlightgreencolorADDTEXT);

        rainbowColor.setOnClickListener(this);
        yellowOrangeColor.setOnClickListener(this);
        redBlueColor.setOnClickListener(this);
        orangePinkColor.setOnClickListener(this);
        tealGreyColor.setOnClickListener(this);
        cyanBlueColor.setOnClickListener(this);
        yellowGreenColor.setOnClickListener(this);
        ltBlueGreenColor.setOnClickListener(this);
        dpOrangeBlueGreyColor.setOnClickListener(this);
        dpOrangePurpleColor.setOnClickListener(this);
        tealPinkColor.setOnClickListener(this);
        purpleOrangeColor.setOnClickListener(this);
        tealLightBlueColor.setOnClickListener(this);
        cyanLightGreenColor.setOnClickListener(this);

        addNewTextButton = (ImageView) findViewById(R.id.btn_addnewtext);
        setStyleButton = (ImageView) findViewById(R.id.btn_setstyletext);
        setColorButton = (ImageView) findViewById(R.id.btn_setcolortext);
        setPatternButton = (ImageView) findViewById(R.id.btn_setpatterntext);

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        previewText = (TextView) findViewById(R.id.txt_previewtext);

        patternScrollView = (HorizontalScrollView) findViewById(R.id.hscrollview_pattern);
        colorScrollView = (HorizontalScrollView) findViewById(R.id.hscrollview_color);
        styleScrollView = (HorizontalScrollView) findViewById(R.id.hscrollview_style);

        addNewTextButton.setOnClickListener(this);
        setStyleButton.setOnClickListener(this);
        setColorButton.setOnClickListener(this);
        setPatternButton.setOnClickListener(this);
        backColorPlatter.setOnClickListener(this);
        backMulticolorPlatter.setOnClickListener(this);
        multicolorSelect.setOnClickListener(this);

    }

    /**
     * Builds one "Style" sample per entry of BitmapHolder.fontNames, each rendered in that font
     * from the assets' style folder. The row is added to the scroll view only after the loop, so a
     * single failing font load throws out of the loop and leaves the whole strip empty, with the
     * exception only printed.
     */
    private void addStyleViews() {

        try {

            LinearLayout styleLayout = new LinearLayout(this);

            styleLayout.setOrientation(LinearLayout.HORIZONTAL);

            styleLayout.setGravity(Gravity.CENTER);

            for (int i = 0; i < BitmapHolder.fontNames.length; i++) {

                TextView styleTextView = new TextView(this);

                // The view is added before its params are set, so the MATCH_PARENT/WRAP_CONTENT
                // params assigned below replace whatever default addView gave it.
                styleLayout.addView(styleTextView);

                styleTextView.setText("Style");
                styleTextView.setTextColor(Color.BLACK);
                styleTextView.setTextSize(24);
                styleTextView.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + BitmapHolder.fontNames[i]));
                styleTextView.setPadding(20, 8, 20, 8);
                // Colours the whole row behind the samples, not the individual TextView.
                styleLayout.setBackgroundColor(Color.parseColor("#bcbcbc"));
                styleTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                // Index i ties this sample to fontNames[i], the same indexing onCreate uses when
                // it applies font 0.
                styleTextView.setOnClickListener(new FontClickListener(this, i));

            }

            styleScrollView.addView(styleLayout);


        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Creates one tinted swatch per colour in ColorPalette.getColors(); an empty list adds
     * nothing, so the colour strip keeps only what the layout already holds.
     */
    private void addColorViews() {

        try {

            if (!ColorPalette.getColors().isEmpty()) {

                LinearLayout colorLayout = new LinearLayout(this);
                colorLayout.setOrientation(LinearLayout.HORIZONTAL);

                for (int i = 0; i < ColorPalette.getColors().size(); i++) {

                    ImageView colorImageView = new ImageView(this);

                    // Ids are the loop index, 0 to size-1, so they are distinct among the
                    // swatches; their clicks never reach onClick's id switch because each swatch
                    // has its own TagClickListener.
                    colorImageView.setId(i);

                    // Stores the colour int as the view's tag; TagClickListener is given only this
                    // activity, so the clicked view is what carries its colour.
                    colorImageView.setTag(ColorPalette.getColors().get(i));

                    colorImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    colorImageView.setImageResource(R.drawable.img_color);

                    // MULTIPLY multiplies each drawable pixel by the palette colour channel by
                    // channel, so a white pixel shows the colour exactly and darker pixels show
                    // darker shades of it.
                    colorImageView.setColorFilter(new PorterDuffColorFilter(ColorPalette.getColors().get(i), PorterDuff.Mode.MULTIPLY));

                    colorLayout.addView(colorImageView);

                    colorImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                    colorImageView.setOnClickListener(new TagClickListener(this));

                }

                colorScrollView.addView(colorLayout);

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Fills the static BitmapHolder.patterns list with the 52 pattern drawables, but only when it
     * is empty, so later launches of this screen reuse the list instead of appending a second
     * copy. List position n holds pattern n+1; for example, position 0 is pattern1.
     */
    private void loadPatterns() {

        try {

            if (BitmapHolder.patterns.isEmpty()) {

                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern1));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern2));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern3));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern4));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern5));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern6));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern7));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern8));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern9));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern10));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern11));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern12));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern13));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern14));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern15));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern16));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern17));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern18));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern19));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern20));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern21));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern22));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern23));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern24));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern25));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern26));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern27));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern28));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern29));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern30));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern31));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern32));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern33));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern34));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern35));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern36));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern37));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern38));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern39));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern40));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern41));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern42));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern43));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern44));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern45));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern46));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern47));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern48));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern49));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern50));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern51));
                BitmapHolder.patterns.add(new PatternItem(R.drawable.pattern52));

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Decodes each pattern drawable with a 90 by 90 size request and shows it in a 100 by 100
     * pixel cell, so with 52 entries the row is 5200 px wide inside the horizontal scroll view. As
     * with the font strip, any exception before the final addView leaves the strip empty.
     */
    private void addPatternViews() {

        try {

            LinearLayout patternLayout = new LinearLayout(this);
            patternLayout.setOrientation(LinearLayout.HORIZONTAL);

            for (int i = 0; i < BitmapHolder.patterns.size(); i++) {

                ImageView patternImageView = new ImageView(this);
                patternImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                patternImageView.setImageBitmap(BitmapHolder.decodeSampledBitmap(getResources(), BitmapHolder.patterns.get(i).getDrawableId(), 90, 90));

                patternLayout.addView(patternImageView);

                patternImageView.setLayoutParams(new LinearLayout.LayoutParams(100, 100));


                // Passes list position i, the same index used above to decode this thumbnail.
                patternImageView.setOnClickListener(new PatternClickListener(this, i));

            }

            patternScrollView.addView(patternLayout);

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Inflates the input layout with no parent and shows it in an AlertDialog whose OK and CANCEL
     * listeners both receive this activity. The inputText field is reassigned on every call, so
     * after several openings it refers to the EditText of the latest dialog.
     */
    final void showTextDialog() {
        try {

            View inputDialogView = LayoutInflater.from(this).inflate(R.layout.addtext_edittext, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertNativeStyle);

            builder.setTitle("Add New Text");
            builder.setView(inputDialogView);
            inputText = (EditText) inputDialogView.findViewById(R.id.edt_addtext);
            inputText.requestFocus();
            inputText.setHint("Enter Text");
            inputText.setTextColor(Color.parseColor("#4d6571"));

            builder.setPositiveButton("OK", new TextInputDialogListener(this));

            builder.setNegativeButton("CANCEL", new DialogDismissListener(this));

            builder.create().show();

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * A non-empty string replaces the preview text, while an empty string writes the current text
     * back unchanged, so pressing OK on a blank dialog leaves the preview as it was. A null
     * argument throws at equals and is caught and printed. The parameter shadows the EditText
     * field of the same name, so inside this method inputText is only the string.
     */
    void setPreviewText(String inputText) {

        try {

            if (!inputText.equals("")) {

                previewText.setText(inputText);

            } else {

                String previewInputText = previewText.getText().toString();

                previewText.setText(previewInputText);

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Sets a solid colour and records it in textColor. When a gradient or pattern is active, the
     * paint's shader is removed first, because a shader on the paint overrides the text colour.
     * Both flags are cleared so the confirm result describes only the solid colour.
     */
    final void applyTextColor(int color) {

        try {

            if (shaderEnabled || patternEnabled) {

                previewText.getPaint().setShader(null);
                previewText.setTextColor(color);
                textColor = color;
                shaderEnabled = false;
                patternEnabled = false;

            } else {

                previewText.setTextColor(color);
                textColor = color;

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Draws gradient number index across the preview text, in the same numbering as the gradient
     * buttons in onClick, but only while shaderEnabled is true; otherwise it does nothing. An
     * index outside 0 to 13 leaves colorsGradient as the empty array, and LinearGradient needs at
     * least two colours, so construction throws and the exception is printed with the preview
     * unchanged.
     */
    public void applyGradient(int index) {

        int colorsGradient[] = {};

        try {

            if (shaderEnabled) {

                if (index == 0) {

                    colorsGradient = ColorPalette.rainbowGradient();

                } else if (index == 1) {

                    colorsGradient = ColorPalette.yellowOrangeGradient();

                } else if (index == 2) {

                    colorsGradient = ColorPalette.redBlueGradient();

                } else if (index == 3) {

                    colorsGradient = ColorPalette.orangePinkGradient();

                } else if (index == 4) {

                    colorsGradient = ColorPalette.tealGreyGradient();

                } else if (index == 5) {

                    colorsGradient = ColorPalette.cyanBlueGradient();

                } else if (index == 6) {

                    colorsGradient = ColorPalette.yellowGreenGradient();

                } else if (index == 7) {

                    colorsGradient = ColorPalette.ltBlueGreenGradient();

                } else if (index == 8) {

                    colorsGradient = ColorPalette.dpOrangeBlueGreyGradient();

                } else if (index == 9) {

                    colorsGradient = ColorPalette.dpOrangePurpleGradient();

                } else if (index == 10) {

                    colorsGradient = ColorPalette.tealPinkGradient();

                } else if (index == 11) {

                    colorsGradient = ColorPalette.purpleOrangeGradient();

                } else if (index == 12) {

                    colorsGradient = ColorPalette.tealLightBlueGradient();

                } else if (index == 13) {

                    colorsGradient = ColorPalette.cyanLightGreenGradient();

                }

                // The gradient runs vertically from y=0 to y=150, with null positions spreading
                // the colours evenly. MIRROR tiling reflects it beyond that range, so the colour
                // at y=225 equals the colour at y=75, and a 300 px tall glyph goes from the first
                // colour to the last and back.
                Shader shader = new LinearGradient(0, 0, 0, 150, colorsGradient, null, Shader.TileMode.MIRROR);
                Matrix matrix = new Matrix();
                // The rotation is applied through the shader's local matrix, so it changes only
                // how the gradient maps onto the glyphs and leaves the view's own transform alone.
                matrix.setRotate(180);
                shader.setLocalMatrix(matrix);

                previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, previewText.getPaint());
                setPreviewText(previewText.getText().toString());
                // Putting the shader directly on the text paint, instead of calling setTextColor,
                // is what replaces the solid colour; applyTextColor undoes this by setting the
                // shader back to null.
                previewText.getPaint().setShader(shader);

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Returns true only when there is an active network that is connected or still connecting;
     * with no active network the info is null, so the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * No result is set on this path, so the caller receives RESULT_CANCELED and none of the
     * selection extras.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Dispatches every fixed button by id. The style, colour and pattern buttons each toggle their
     * own panel and hide the other two when opening it, so after any of them at most one of the
     * style strip, pattern strip and colour palette is open.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // A second press of the style button closes all four panels, including both colour
            // palettes, not only the style strip.
            case R.id.btn_setstyletext:

                if (styleScrollView.getVisibility() == View.GONE) {

                    patternScrollView.setVisibility(View.GONE);
                    colorPlatterLayout.setVisibility(View.GONE);
                    multicolorPlatterLayout.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.VISIBLE);

                } else {

                    styleScrollView.setVisibility(View.GONE);
                    colorPlatterLayout.setVisibility(View.GONE);
                    multicolorPlatterLayout.setVisibility(View.GONE);
                    patternScrollView.setVisibility(View.GONE);

                }

                break;

            // Toggles the single-colour palette, and opening it also hides the style and pattern
            // strips.
            case R.id.btn_setcolortext:

                if (colorPlatterLayout.getVisibility() == View.GONE) {

                    colorPlatterLayout.setVisibility(View.VISIBLE);
                    patternScrollView.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);

                } else {

                    colorPlatterLayout.setVisibility(View.GONE);
                    patternScrollView.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);

                }

                break;

            case R.id.btn_setpatterntext:

                if (patternScrollView.getVisibility() == View.GONE) {

                    patternScrollView.setVisibility(View.VISIBLE);
                    colorPlatterLayout.setVisibility(View.GONE);
                    multicolorPlatterLayout.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);


                } else {

                    patternScrollView.setVisibility(View.GONE);
                    colorPlatterLayout.setVisibility(View.GONE);
                    multicolorPlatterLayout.setVisibility(View.GONE);
                    styleScrollView.setVisibility(View.GONE);

                }

                break;

            case R.id.btn_addnewtext:

                showTextDialog();

                break;

            case R.id.btn_back:

                finish();

                break;

            case R.id.btn_backcolorplatterADDTEXT:

                colorPlatterLayout.setVisibility(View.GONE);

                break;

            // Returns from the gradient palette to the single-colour palette, but only when the
            // gradient palette is showing.
            case R.id.btn_backmulticolorplatterADDTEXT:

                if (multicolorPlatterLayout.getVisibility() == View.VISIBLE) {

                    multicolorPlatterLayout.setVisibility(View.GONE);
                    colorPlatterLayout.setVisibility(View.VISIBLE);

                }

                break;

            // Swaps the single-colour palette for the gradient palette, and only from the
            // single-colour palette, so a press while that palette is hidden does nothing.
            case R.id.btn_multicolorcolorselectADDTEXT:

                if (colorPlatterLayout.getVisibility() == View.VISIBLE) {

                    colorPlatterLayout.setVisibility(View.GONE);
                    multicolorPlatterLayout.setVisibility(View.VISIBLE);

                }

                break;

            // Packs the preview text and the colour, font, pattern and gradient fields into the
            // result. With nothing chosen, the extras are TEXT_COLOR 0, TEXT_TYPEFACE_POS 0,
            // TEXT_PATTERN_POS 0, TEXT_SHADER_POS 0 and both enabled flags false. A reader of the
            // result has to check the enabled flags, since shaderPos keeps its last value after
            // applyTextColor clears shaderEnabled.
            case R.id.btn_confirm:

                Intent addedTextIntent = new Intent();
                addedTextIntent.putExtra("TEXT", previewText.getText().toString());
                addedTextIntent.putExtra("TEXT_COLOR", textColor);
                addedTextIntent.putExtra("TEXT_TYPEFACE_POS", typefacePos);
                addedTextIntent.putExtra("TEXT_PATTERN_POS", patternPos);
                addedTextIntent.putExtra("TEXT_PATTERN_ENABLED", patternEnabled);
                addedTextIntent.putExtra("TEXT_SHADER_POS", shaderPos);
                addedTextIntent.putExtra("TEXT_SHADER_ENABLED", shaderEnabled);

                setResult(RESULT_OK, addedTextIntent);

                finish();

                break;

            // Each gradient button sets shaderEnabled before calling applyGradient, which draws
            // only while that flag is true, and stores the same index in shaderPos so the result
            // names the gradient on screen. The thirteen cases below repeat this with indexes 1 to
            // 13.
            case R.id.btn_rainbowcolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 0;

                applyGradient(0);

                break;

            case R.id.btn_yelloworangecolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 1;

                applyGradient(1);

                break;

            case R.id.btn_redbluecolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 2;

                applyGradient(2);

                break;

            case R.id.btn_orangepinkcolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 3;

                applyGradient(3);

                break;

            case R.id.btn_tealgreycolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 4;

                applyGradient(4);

                break;

            case R.id.btn_cyanbluecolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 5;

                applyGradient(5);

                break;

            case R.id.btn_yellowgreencolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 6;

                applyGradient(6);

                break;

            case R.id.btn_ltbluegreencolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 7;

                applyGradient(7);

                break;

            case R.id.btn_dporangebluegreycolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 8;

                applyGradient(8);

                break;

            case R.id.btn_dporangepurplecolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 9;

                applyGradient(9);

                break;

            case R.id.btn_tealpinkcolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 10;

                applyGradient(10);

                break;

            case R.id.btn_purpleorangecolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 11;

                applyGradient(11);

                break;

            case R.id.btn_teallightbluecolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 12;

                applyGradient(12);

                break;

            case R.id.btn_cyanlightgreencolorADDTEXT:

                shaderEnabled = true;
                shaderPos = 13;

                applyGradient(13);

                break;

        }

    }

}
