package run.photo.editor.galaxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

/**
 * The editor's photo layers (ShapeView, with their state in ShapeItem) and the text patterns
 * (PatternItem).
 */
public class ShapeUtils {

    /**
     * One text pattern: the drawable that is tiled over the text.
     */
    public static class PatternItem {
        private final int drawableId;

        public PatternItem(int drawableId) {
            this.drawableId = drawableId;
        }

        public int getDrawableId() {
            return drawableId;
        }
    }

    /**
     * The state of one photo layer: its view, its id (the same as the layer's view id), the photo,
     * the photo with its effect, the photo cut to its shape, and the shape's index.
     */
    public static class ShapeItem {
        private ImageView imageView;
        private int id;
        private Bitmap originalBitmap;
        private Bitmap maskedBitmap;
        private Bitmap sourceBitmap;
        private Bitmap effectBitmap;
        private int shapeIndex;

        public ImageView getImageView() {
            return imageView;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOriginalBitmap(Bitmap originalBitmap) {
            this.originalBitmap = originalBitmap;
        }

        public void setMaskedBitmap(Bitmap maskedBitmap) {
            this.maskedBitmap = maskedBitmap;
        }

        public int getIndex() {
            return shapeIndex;
        }

        public void setShapeIndex(int shapeIndex) {
            this.shapeIndex = shapeIndex;
        }

        /** The photo that effects start from. */
        public Bitmap getBitmap() {
            return sourceBitmap;
        }

        public void setSourceBitmap(Bitmap sourceBitmap) {
            this.sourceBitmap = sourceBitmap;
        }

        /** The side of the square photo. */
        public int getSize() {
            // Only the width is read, so the photo is taken as square; originalBitmap must be set
            // before this is called.
            return originalBitmap.getWidth();
        }

        public void applyEffect(Bitmap effectBitmap) {
            this.effectBitmap = effectBitmap;
        }

        /** The photo as the layer shows it before the cut: with its effect, if it has one. */
        public Bitmap getEditedBitmap() {
            // The effect stands in for the original once set; applyEffect(null) brings back the
            // original.
            return effectBitmap != null ? effectBitmap : originalBitmap;
        }
    }

    /**
     * A photo layer: an image showing the photo cut to its shape, moved by dragging. A tap
     * selects it (a border, its opacity button, the seek bar at its alpha); its opacity button
     * opens the opacity panel in place of the menus and binds the seek bar to the image's alpha.
     */
    public static class ShapeView extends RelativeLayout {
        private final ImageView imageView;
        private final ImageView opacityButton;
        final SeekBar opacityBar;
        final LinearLayout opacityPanel;
        final LinearLayout[] menus;

        public ShapeView(Context context, Bitmap masked, SeekBar opacityBar, LinearLayout opacityPanel,
                         LinearLayout navigationMenu, LinearLayout shapeMenu, LinearLayout frameMenu, LinearLayout effectMenu) {
            super(context);
            this.opacityBar = opacityBar;
            this.opacityPanel = opacityPanel;
            this.menus = new LinearLayout[]{navigationMenu, shapeMenu, frameMenu, effectMenu};
            // The side is 240 dp. At density 2 that is 480 px, so an icon is 80 px.
            int size = (int) (240 * getResources().getDisplayMetrics().density);
            int iconSize = size / 6;

            imageView = new ImageView(context);
            // The photo is the image's background, not its content, so opacity is read and set on
            // that background drawable.
            imageView.setBackground(new BitmapDrawable(getResources(), masked));
            LayoutParams imageParams = new LayoutParams(size, size);
            // Half an icon of margin on every side leaves room for the selection border around the
            // image.
            imageParams.setMargins(iconSize / 2, iconSize / 2, iconSize / 2, iconSize / 2);
            addView(imageView, imageParams);

            opacityButton = new ImageView(context);
            opacityButton.setImageResource(R.drawable.ic_opacity_shape);
            LayoutParams buttonParams = new LayoutParams(iconSize * 2, iconSize);
            // The button starts at the image's side. With size 480 and icon 80, the image spans
            // 40..520 and the button 480..560, so it overlaps the image's lower edge by half its
            // height.
            buttonParams.topMargin = size;
            buttonParams.addRule(ALIGN_PARENT_LEFT);
            addView(opacityButton, buttonParams);
            opacityButton.setOnClickListener(new ShapeOpacityListener(this));

            // These are RelativeLayout params; the drag listener casts to that type and moves the
            // layer by their margins.
            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setOnTouchListener(new ShapeDragListener(this));
            // A new layer starts unselected: no border and no opacity button.
            deselect();
        }

        public ImageView getImageView() {
            return imageView;
        }

        public void deselect() {
            setBackground(null);
            opacityButton.setVisibility(GONE);
        }

        /**
         * The click listener runs first (it clears every selection), then this layer is marked and
         * the seek bar, unbound from the last layer, shows this layer's alpha.
         */
        @Override
        public boolean performClick() {
            boolean handled = super.performClick();
            setBackgroundResource(R.drawable.bordertext);
            opacityButton.setVisibility(VISIBLE);
            // Unbinding first keeps setProgress below from writing this layer's alpha into the
            // layer last bound to the bar.
            opacityBar.setOnSeekBarChangeListener(null);
            opacityBar.setProgress(imageView.getBackground().getAlpha());
            return handled;
        }
    }

    /**
     * Moves a layer by its margins; a touch that does not move is a tap.
     */
    static class ShapeDragListener implements View.OnTouchListener {
        private final ShapeView view;
        private float downX, downY;
        private int startLeft, startTop;
        private boolean moved;

        ShapeDragListener(ShapeView view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Screen coordinates are used because the view moves under the finger, which
                    // would shift view-relative coordinates.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startLeft = params.leftMargin;
                    startTop = params.topMargin;
                    moved = false;
                    // The touched layer is drawn above the other layers.
                    view.bringToFront();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                    // Once |dx|+|dy| passes the touch slop, the gesture stays a drag. With a slop
                    // of 16, dx 10 and dy 8 give 18, which is a drag.
                    if (Math.abs(dx) + Math.abs(dy) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) moved = true;
                    // Margins are set from the start position plus the total offset, not step by
                    // step, so rounding does not build up.
                    params.leftMargin = startLeft + (int) dx;
                    params.topMargin = startTop + (int) dy;
                    view.setLayoutParams(params);
                    break;
                case MotionEvent.ACTION_UP:
                    // Only a touch that never passed the slop counts as a tap.
                    if (!moved) view.performClick();
                    break;
            }
            // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming
            // here.
            return true;
        }
    }

    /**
     * Opens the opacity panel in place of the menus, with the seek bar at the layer's alpha.
     */
    static class ShapeOpacityListener implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
        private final ShapeView view;

        ShapeOpacityListener(ShapeView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // All four menus are hidden, so only the opacity panel shows.
            for (LinearLayout menu : view.menus) menu.setVisibility(View.GONE);
            view.opacityPanel.setVisibility(View.VISIBLE);
            // The bar is bound before its progress is set, so later moves change this layer only.
            view.opacityBar.setOnSeekBarChangeListener(this);
            view.opacityBar.setProgress(view.getImageView().getBackground().getAlpha());
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The alpha goes on the background drawable, which is what shows the photo; invalidate
            // redraws it.
            view.getImageView().getBackground().setAlpha(progress);
            view.getImageView().invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
