/*
 * Fills the AddtextActivity preview text with a tiled bitmap pattern when a pattern button is
 * tapped. It records which pattern was chosen and marks the pattern fill as active instead of the
 * shader fill.
 */
package run.photo.editor.galaxy.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import run.photo.editor.galaxy.utils.BitmapHolder;

class PatternClickListener implements View.OnClickListener {

    final AddtextActivity activity;
    final int patternIndex;

    PatternClickListener(AddtextActivity addtextActivity, int index) {
        this.activity = addtextActivity;
        this.patternIndex = index;
    }

    public void onClick(View view) {
        // The current preview text goes to setPreviewText before the view is reset to defaultText.
        // The shader is attached afterwards, to the paint that draws the restored text.
        activity.setPreviewText(activity.previewText.getText().toString());
        activity.previewText.setText(activity.defaultText);
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), BitmapHolder.patterns.get(this.patternIndex).getDrawableId());
        // REPEAT on both axes tiles the pattern bitmap across the glyphs however large the text
        // is.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        activity.previewText.getPaint().setShader(shader);
        activity.patternPos = patternIndex;
        // The two flags are set opposite each other, so only the pattern fill counts as active
        // after this click.
        activity.patternEnabled = true;
        activity.shaderEnabled = false;
    }
}
