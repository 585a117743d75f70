/*
 * Text sticker built on StickerView. getMainView supplies a centered AutoResizeTextView, and the
 * setters change its text, typeface, color and paint shader. Panels passed to the full constructor
 * go into static fields, so every instance shares the panels of the last one built. setTextOpacity
 * hides the other panels, shows the opacity panel and binds the opacity slider to this sticker.
 */
package run.photo.editor.galaxy.StickUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import run.photo.editor.galaxy.utils.BitmapHolder;
import run.photo.editor.galaxy.utils.ColorPalette;

public class StickerTextView extends StickerView {

    /**
     * These are static, so each new instance overwrites the panels seen by all instances,
     * including through this.fontPanel in the constructor.
     */
    public static LinearLayout colorPanel, strokePanel, fontPanel, textOpacityPanel, shadowPanel;
    Context context2;
    AutoResizeTextView textView;
    SeekBar opacitySeekBar;

    @Override
    public View getMainView() {
        // The base constructor calls this through initControls before this class's constructor
        // body runs. textView has no initializer, so the view made then stays in the field, and
        // later calls, such as from isFlipped, return it.
        if (textView != null) return textView;
        textView = new AutoResizeTextView(getContext());
        textView.setGravity(Gravity.CENTER);
        // setTextSize takes sp here, so 800 is scaled by the display's scaled density.
        textView.setTextSize(800);
        // A shadow radius of 0 draws no shadow.
        textView.setShadowLayer(0, -1, 1, Color.DKGRAY);

        FrameLayout. LayoutParams params=new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        params.gravity = Gravity.CENTER;

        textView.setLayoutParams(params);
        return textView;
    }

    public String getText() {
        // Returns null when no text view exists.
        if (textView != null) {
            return textView.getText().toString();
        }
        return null;
    }

    /**
     * Indexes 0 to 13 pick a palette. Any other index leaves colors empty, LinearGradient rejects
     * fewer than two colors, and the catch leaves the current shader unchanged. This does nothing
     * when enabled is false.
     */
    public void setColorCombinationShaderAddText(int gradientIndex, boolean enabled) {
        if (enabled) {
            int[] colors = new int[0];
            try {
                if(gradientIndex == 0)
                    colors = ColorPalette.rainbowGradient();
                else if(gradientIndex == 1)
                    colors = ColorPalette.yellowOrangeGradient();
                else if(gradientIndex == 2)
                    colors = ColorPalette.redBlueGradient();
                else if(gradientIndex == 3)
                    colors = ColorPalette.orangePinkGradient();
                else if(gradientIndex == 4)
                    colors = ColorPalette.tealGreyGradient();
                else if(gradientIndex == 5)
                    colors = ColorPalette.cyanBlueGradient();
                else if(gradientIndex == 6)
                    colors = ColorPalette.yellowGreenGradient();
                else if(gradientIndex == 7)
                    colors = ColorPalette.ltBlueGreenGradient();
                else if(gradientIndex == 8)
                    colors = ColorPalette.dpOrangeBlueGreyGradient();
                else if(gradientIndex == 9)
                    colors = ColorPalette.dpOrangePurpleGradient();
                else if(gradientIndex == 10)
                    colors = ColorPalette.tealPinkGradient();
                else if(gradientIndex == 11)
                    colors = ColorPalette.purpleOrangeGradient();
                else if(gradientIndex == 12)
                    colors = ColorPalette.tealLightBlueGradient();
                else if(gradientIndex == 13)
                    colors = ColorPalette.cyanLightGreenGradient();

                // Colors run top to bottom over 150 px and then mirror, so the direction reverses
                // every 150 px. The 180 degree rotation about the origin turns the gradient upside
                // down.
                Shader shader = new LinearGradient(0, 0, 0, 150, colors, null, Shader.TileMode.MIRROR);
                Matrix matrix = new Matrix();
                matrix.setRotate(180);
                shader.setLocalMatrix(matrix);
                // This fills the paint's one shader slot, replacing any pattern set by setshader.
                textView.getPaint().setShader(shader);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setTextOpacity() {
        fontPanel.setVisibility(GONE);
        shadowPanel.setVisibility(GONE);
        colorPanel.setVisibility(GONE);
        strokePanel.setVisibility(GONE);
        textOpacityPanel.setVisibility(VISIBLE);

        // opacitySeekBar is set only by the seven-argument constructor.
        opacitySeekBar.setOnSeekBarChangeListener(new StickerTextOpacityListener(this));
    }

    /**
     * patternIndex indexes BitmapHolder.patterns. This shares the paint's single shader slot with
     * setColorCombinationShaderAddText, so the last call wins. Passing false also clears a
     * gradient.
     */
    public void setshader(int patternIndex, boolean enabled) {
        if (textView != null) {
            if (enabled) {
                // The resource is decoded again on every call and tiled in both directions.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), BitmapHolder.patterns.get(patternIndex).getDrawableId());
                BitmapShader shader = new BitmapShader(bitmap,
                        Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                textView.getPaint().setShader(shader);
            } else {
                textView.getPaint().setShader(null);
            }

        }
    }

    public void settext(String name) {
        if (textView != null) {
            textView.setText(name);
        }
    }

    public void settextcolor(int color) {
        // 0 is fully transparent black, so it is mapped to opaque black.
        if (color == 0) {
            textView.setTextColor(Color.BLACK);
        } else {
            textView.setTextColor(color);
        }


    }

    public void settypeface(Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }

    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Divides by scaledDensity; example: 30 px with a scaledDensity of 3 gives 10 sp.
     */
    public static float pxToSp(Context context, float px) {
        return px/context.getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onEditChanged(boolean draw) {
        // Passes straight to the base hook.
        super.onEditChanged(draw);
    }

    public StickerTextView(Context context, SeekBar opacitySlider, LinearLayout bottomBarTextOpacity, LinearLayout fontPanel, LinearLayout shadowPanel, LinearLayout strokePanel, LinearLayout colorPanel) {
        // super(context) builds the controls and the text view before these fields are set.
        super(context);
        context2 = context;
        textOpacityPanel = bottomBarTextOpacity;
        opacitySeekBar = opacitySlider;
        this.fontPanel = fontPanel;
        this.shadowPanel = shadowPanel;
        this.colorPanel = colorPanel;
        this.strokePanel = strokePanel;
    }

}
