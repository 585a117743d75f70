/*
 * Drags a ClipArt around its parent by changing its left and top margins. On a down event it
 * brings the view to the front and stores the gap between the raw touch point and the current
 * margins. Each move event turns the raw point back into margins using that gap.
 */
package run.photo.editor.galaxy.StickUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import run.photo.editor.galaxy.R;

class ClipArtTouchListener implements View.OnTouchListener{

    final ClipArt clipArt;
    final GestureDetector gestureDetector;
    ClipArtTouchListener(ClipArt clipArt) {
        this.clipArt = clipArt;
        gestureDetector = new GestureDetector(this.clipArt.context, new ClipArtGestureListener(this));
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Controls are shown on every touch, even while frozen. True is always returned so this
        // view keeps getting the event stream.
        clipArt.showControls();
        if(!clipArt.frozen){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    clipArt.root.invalidate();
                    // The gesture detector is fed only down events.
                    gestureDetector.onTouchEvent(event);
                    clipArt.root.bringToFront();
                    clipArt.root.performClick();
                    clipArt.touchOffsetX = (int) (event.getRawX() - clipArt.layoutParams.leftMargin);
                    clipArt.touchOffsetY = (int) (event.getRawY() - clipArt.layoutParams.topMargin);
                    break;

                case MotionEvent.ACTION_MOVE:
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    clipArt.parentLayout = (RelativeLayout) clipArt.getParent();
                    // A new margin is kept only if at most two thirds of the view leave the left
                    // or top side and at least a third stays inside. Otherwise that axis keeps its
                    // old margin. Example: a view 350 wide in a parent 1080 wide needs a left
                    // margin between -233 and 964.
                    if(x-clipArt.touchOffsetX>-(clipArt.root.getWidth()*2/3)&& x-clipArt.touchOffsetX<clipArt.parentLayout.getWidth()-clipArt.root.getWidth()/3) {
                        clipArt.layoutParams.leftMargin = x - clipArt.touchOffsetX;
                    }

                    if(y-clipArt.touchOffsetY>-(clipArt.root.getHeight()*2/3)&& y-clipArt.touchOffsetY<clipArt.parentLayout.getHeight()-clipArt.root.getHeight()/3) {
                        clipArt.layoutParams.topMargin = y - clipArt.touchOffsetY;
                    }
                    clipArt.layoutParams.rightMargin = clipArt.context.getResources().getInteger(R.integer.layout_group_margin);
                    clipArt.layoutParams.bottomMargin = clipArt.context.getResources().getInteger(R.integer.layout_group_margin);
                    clipArt.root.setLayoutParams(clipArt.layoutParams);
                    break;
            }

        }
        return true;
    }
}
