/*
 * Font button handler for AddtextActivity. It records the chosen index in typefacePos and applies
 * the matching font from the assets style folder to the preview text.
 */
package run.photo.editor.galaxy.activity;

import android.graphics.Typeface;
import android.view.View;

import run.photo.editor.galaxy.utils.BitmapHolder;

class FontClickListener implements View.OnClickListener {

    final AddtextActivity activity;
    final int fontIndex;

    FontClickListener(AddtextActivity addtextActivity, int index) {
        this.activity = addtextActivity;
        this.fontIndex = index;
    }

    public void onClick(View view) {
        activity.typefacePos = fontIndex;
        // A new Typeface is loaded from assets on each click, and fontIndex must lie within
        // BitmapHolder.fontNames.
        activity.previewText.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                "style/" + BitmapHolder.fontNames[this.fontIndex]));
    }
}
