/*
 * Builds a sticker frame. Every constructor calls initControls, which gets the subclass's main
 * view through getMainView and stacks it in this FrameLayout with a border image and scale, delete
 * and opacity buttons. The frame is a fixed 100 dp square. Contents and border are inset by half
 * an icon, so each 30 dp button is centered on a border corner. One StickerDragListener handles
 * touches on both the frame and the scale button, and the delete and opacity buttons get click
 * listeners.
 */
package run.photo.editor.galaxy.StickUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import run.photo.editor.galaxy.R;

/**
 * Draggable frame around a main view, with border, scale, delete and opacity controls.
 */
public abstract class StickerView extends FrameLayout {

    Context context;
    public static final String TAG = "com.stickerView";
    private static final int ICON_SIZE = 30, // Size in dp of the scale, delete and opacity buttons.
            FRAME_SIZE = 100; // Size in dp of the sticker frame.
    private ImageView borderView, // Icon created with @R.drawable.bordertext
            deleteView, // Icon created with @R.drawable.ic_delete_shape
            opacityView, // Icon created with @R.drawable.ic_opacity_shape
            scaleView; // Icon created with @R.drawable.ic_resize_shape

    double centerY;
    double centerX;
    float lastAngle = -1;
    float downX = -1;
    float downY = -1;
    float startWidth = -1;
    double startDistance = -1;
    double startAngle = -1;
    float startHeight = -1;
    float lastRawX = -1;
    float lastRawY = -1;
    float startRotation = -1;
    float startScaleX = -1;
    float startScaleY = -1;


    abstract void setTextOpacity();

    public StickerView(Context context) {
        super(context);
        initControls(context);
        // context is set after initControls, which works from its argument and getContext(). The
        // AttributeSet constructors never set it.
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setControlItemsHidden() {
        // INVISIBLE keeps each control's layout space, so the frame does not shrink when the
        // controls hide.
        borderView.setVisibility(INVISIBLE);
        scaleView.setVisibility(INVISIBLE);
        deleteView.setVisibility(INVISIBLE);
        opacityView.setVisibility(INVISIBLE);
    }

    public void setControlItemsVisible() {
        borderView.setVisibility(VISIBLE);
        scaleView.setVisibility(VISIBLE);
        deleteView.setVisibility(VISIBLE);
        opacityView.setVisibility(VISIBLE);
    }

    static int dpToPx(float dp, Context context) {
        // Scales against the 160 dpi baseline. Example: 30 dp at 480 dpi gives 30 * 3 = 90 px, and
        // the cast drops any fraction.
        float density = context.getResources().getDisplayMetrics().densityDpi;
        return (int) (dp * (density / DisplayMetrics.DENSITY_DEFAULT));
    }

    private void initControls(Context ctx) {
        try {
            // Load the border image.
            borderView = new ImageView(ctx);
            borderView.setImageResource(R.drawable.bordertext);

            // Load the scale, delete and opacity buttons.
            scaleView = new ImageView(ctx);
            deleteView = new ImageView(ctx);
            opacityView = new ImageView(ctx);

            scaleView.setImageResource(R.drawable.ic_resize_shape);
            deleteView.setImageResource(R.drawable.ic_delete_shape);
            opacityView.setImageResource(R.drawable.ic_opacity_shape);

            // Assign tags to the views.
            setTag("DraggableViewGroup");
            borderView.setTag("iv_border");
            scaleView.setTag("iv_scale");
            deleteView.setTag("iv_delete");
            opacityView.setTag("iv_opacity");

            // Make sure that components are the correct size.
            int iconCenter = dpToPx(ICON_SIZE, getContext()) / 2;
            int baseSize = dpToPx(FRAME_SIZE, getContext());

            // Setup the layout parameters of the sticker frame, main contents, and buttons.
            LayoutParams layoutReference = new LayoutParams(baseSize, baseSize),
                    layoutContents = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT),
                    layoutBorder = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT),
                    layoutScale = new LayoutParams(dpToPx(ICON_SIZE, getContext()), dpToPx(ICON_SIZE, getContext())),
                    layoutDelete = new LayoutParams(dpToPx(ICON_SIZE, getContext()), dpToPx(ICON_SIZE, getContext())),
                    layoutOpacity = new LayoutParams(dpToPx(ICON_SIZE, getContext()), dpToPx(ICON_SIZE, getContext()));

            // Inset the contents and the border by half the icon size.
            layoutContents.setMargins(iconCenter, iconCenter, iconCenter, iconCenter);
            layoutBorder.setMargins(iconCenter, iconCenter, iconCenter, iconCenter);

            // Align the scale, delete and opacity buttons to the corners.
            layoutReference.gravity = Gravity.CENTER;
            layoutScale.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            layoutDelete.gravity = Gravity.TOP | Gravity.RIGHT;
            layoutOpacity.gravity = Gravity.BOTTOM | Gravity.LEFT;

            // Apply the parameters.
            setLayoutParams(layoutReference);
            // Children draw in the order they are added, so the buttons sit above the border and
            // the border above the main view. getMainView runs here, during construction, before
            // any subclass constructor body.
            addView(getMainView(), layoutContents);
            addView(borderView, layoutBorder);
            addView(scaleView, layoutScale);
            addView(deleteView, layoutDelete);
            addView(opacityView, layoutOpacity);

            // Enable interactions.
            setOnTouchListener(touchListener);
            // The frame and the scale button share this one listener.
            scaleView.setOnTouchListener(touchListener);
            deleteView.setOnClickListener(new StickerDeleteListener(this));
            opacityView.setOnClickListener(new StickerOpacityListener(this));
        } catch (Exception e) {
            // Any exception is printed and the remaining setup steps are skipped, leaving the
            // frame partly built.
            e.printStackTrace();
        }
    }

    protected abstract View getMainView();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControls(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initControls(context);
    }

    public boolean isFlipped() {
        // True only for a rotationY of exactly -180; 180 or a nearby value reads as not flipped.
        return getMainView().getRotationY() == -180;
    }

    final double distance(double x1, double y1, double x2, double y2) {
        // Euclidean distance; example: (0, 0) to (3, 4) gives 5.
        return Math.sqrt(Math.pow(y2 - y1, 2) + Math.pow(x2 - x1, 2));
    }

    private float[] toParentCoords(float x, float y) {
        // Subtracts the parent's x and y; example: point (500, 300) with the parent at (100, 50)
        // gives (400, 250). The parent must be a View.
        return new float[]{x - ((View) getParent()).getX(), y - ((View) getParent()).getY()};
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onReset() {

    }

    protected void onEditChanged(boolean draw) {

    }

    /**
     * Field initializers run after the FrameLayout constructor returns and before the rest of each
     * StickerView constructor, so this listener exists when initControls attaches it.
     */
    private OnTouchListener touchListener = new StickerDragListener(this);

}
