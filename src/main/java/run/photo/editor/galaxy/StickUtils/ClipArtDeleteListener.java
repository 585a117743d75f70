/*
 * A click removes the clip art view from whatever group holds it.
 */
package run.photo.editor.galaxy.StickUtils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Removes the clip art from its layer.
 */
class ClipArtDeleteListener implements View.OnClickListener {

    final ClipArt clipArt;

    ClipArtDeleteListener(ClipArt clipArt) {
        this.clipArt = clipArt;
    }

    @Override
    public void onClick(View view) {
        // A frozen clip art ignores the click; the cast assumes the parent is a ViewGroup.
        if (!clipArt.frozen) ((ViewGroup) clipArt.getParent()).removeView(clipArt);
    }
}
