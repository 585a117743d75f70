/*
 * Double-tap callback for the clip-art touch listener; it returns false, so it does not consume a
 * double tap.
 */
package run.photo.editor.galaxy.StickUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ClipArtGestureListener extends GestureDetector.SimpleOnGestureListener {


    final ClipArtTouchListener owner;
    ClipArtGestureListener(ClipArtTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }
}
