/*
 * Turns the clip art's root view to follow a drag: the down event records the root's on-screen
 * centre, the finger's angle and the current rotation, and each move sets the rotation to that
 * start plus the swept angle.
 */
package run.photo.editor.galaxy.StickUtils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dragging the rotate button turns the clip art by the angle the drag sweeps around its centre.
 */
class ClipArtRotateListener implements View.OnTouchListener {

    final ClipArt clipArt;
    private double centerX, centerY, startAngle;
    private float startRotation;

    ClipArtRotateListener(ClipArt clipArt) {
        this.clipArt = clipArt;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A frozen clip art still consumes every touch but never turns.
        if (clipArt.frozen) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int[] location = new int[2];
                clipArt.root.getLocationOnScreen(location);
                centerX = location[0] + clipArt.root.getWidth() / 2.0;
                centerY = location[1] + clipArt.root.getHeight() / 2.0;
                // Angle in degrees from centre to finger in raw screen coordinates; a finger
                // straight below the centre gives 90.
                startAngle = Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX));
                startRotation = clipArt.root.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                double angle = Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX));
                // Example: start rotation 10 and start angle 0, with the finger now at 90, gives
                // rotation 100.
                clipArt.root.setRotation((float) (startRotation + angle - startAngle));
                break;
        }
        return true;
    }
}
