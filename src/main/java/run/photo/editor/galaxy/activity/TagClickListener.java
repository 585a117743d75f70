/*
 * Colour swatch handler for AddtextActivity. The tapped view's tag must hold an Integer, which is
 * passed to applyTextColor; a missing tag throws on unboxing.
 */
package run.photo.editor.galaxy.activity;

import android.view.View;

class TagClickListener implements View.OnClickListener {

    final AddtextActivity activity;

    TagClickListener(AddtextActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.applyTextColor((Integer) view.getTag());
    }
}
