package run.photo.editor.galaxy.StickUtils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dragging the scale button resizes the clip art by the drag's distance, keeping it square and no
 * smaller than a third of its first size.
 */
class ClipArtScaleListener implements View.OnTouchListener {

    final ClipArt clipArt;

    ClipArtScaleListener(ClipArt clipArt) {
        this.clipArt = clipArt;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (clipArt.frozen) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clipArt.lastX = (int) event.getRawX();
                clipArt.lastY = (int) event.getRawY();
                clipArt.tempSize = clipArt.layoutParams.width;
                // The floor is fixed at the first press only: a 300 px clip art can never go below
                // 100 px afterwards.
                if (clipArt.minSize == 0) clipArt.minSize = clipArt.tempSize / 3;
                break;
            case MotionEvent.ACTION_MOVE:
                // Growth is the mean of the x and y drag. Down-right grows, up-left shrinks; dx 40
                // and dy 20 grow it by 30.
                int grow = ((int) event.getRawX() - clipArt.lastX + (int) event.getRawY() - clipArt.lastY) / 2;
                int size = Math.max(clipArt.minSize, clipArt.tempSize + grow);
                // Width and height both take the one size, taken from the width at press, so the
                // clip art stays square.
                clipArt.layoutParams.width = size;
                clipArt.layoutParams.height = size;
                clipArt.root.setLayoutParams(clipArt.layoutParams);
                break;
        }
        return true;
    }
}
