/*
 * One listener serves two views, told apart by their tags. The sticker body moves the sticker by
 * the finger's raw offset from the down point. The scale handle both sizes and turns the sticker
 * around its on-screen centre. Drag state lives in the StickerView's own fields, set on down and
 * read on each move.
 */
package run.photo.editor.galaxy.StickUtils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Drags the sticker by its body; its scale handle resizes it with the distance from the sticker's
 * centre and turns it with the angle around that centre.
 */
class StickerDragListener implements View.OnTouchListener {

    final StickerView sticker;

    StickerDragListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        StickerView s = sticker;
        float rawX = event.getRawX(), rawY = event.getRawY();
        // Touches on a view with any other tag are consumed and do nothing.
        if ("DraggableViewGroup".equals(view.getTag())) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    s.downX = rawX;
                    s.downY = rawY;
                    // These are the sticker's position, not the touch's, so each move adds the
                    // finger's total displacement to where the sticker stood at the down event.
                    s.lastRawX = s.getX();
                    s.lastRawY = s.getY();
                    s.setControlItemsVisible();
                    s.bringToFront();
                    break;
                case MotionEvent.ACTION_MOVE:
                    s.setX(s.lastRawX + rawX - s.downX);
                    s.setY(s.lastRawY + rawY - s.downY);
                    break;
                case MotionEvent.ACTION_UP:
                    s.performClick();
                    s.setControlItemsVisible();
                    break;
            }
        } else if ("iv_scale".equals(view.getTag())) {
            ViewGroup.LayoutParams params = s.getLayoutParams();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    int[] location = new int[2];
                    s.getLocationOnScreen(location);
                    s.centerX = location[0] + s.getWidth() / 2.0;
                    s.centerY = location[1] + s.getHeight() / 2.0;
                    s.startDistance = s.distance(s.centerX, s.centerY, rawX, rawY);
                    s.startAngle = Math.toDegrees(Math.atan2(rawY - s.centerY, rawX - s.centerX));
                    s.startWidth = s.getWidth();
                    s.startHeight = s.getHeight();
                    s.startRotation = s.getRotation();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Scale is the current distance over the distance at down, applied to the size
                    // at down. For example, 200 px wide at 100 px distance, with the finger now
                    // 150 px away, gives 300 px.
                    double scale = s.distance(s.centerX, s.centerY, rawX, rawY) / s.startDistance;
                    params.width = (int) (s.startWidth * scale);
                    params.height = (int) (s.startHeight * scale);
                    s.setLayoutParams(params);
                    double angle = Math.toDegrees(Math.atan2(rawY - s.centerY, rawX - s.centerX));
                    // Rotation follows the swept angle the same way, so one drag on the handle
                    // both resizes and turns.
                    s.setRotation((float) (s.startRotation + angle - s.startAngle));
                    break;
            }
        }
        return true;
    }
}
