/*
 * Builds a movable clip-art sticker. The constructor inflates the clipart layout into this
 * RelativeLayout and sets it to a fixed 350 by 350 size. It puts the given drawable behind the
 * clipart image view and wires the drag, scale, rotate, delete and opacity listeners, each given
 * this instance. Those listeners and the methods here share the package-private fields, above all
 * layoutParams, the frozen flag and the control buttons. While frozen is true, setColor,
 * setOpacity and dragging do nothing, while showControls and hideControls toggle the five control
 * views.
 */
package run.photo.editor.galaxy.StickUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import run.photo.editor.galaxy.R;

public class ClipArt extends RelativeLayout {



    /**
     * setImageId adds this to root's id and then increments it, so successive calls give the image
     * view consecutive ids.
     */
    int imageIdCounter;
    int count;
    int flags;
    int tempSize;







    int lastX;
    int lastY;


    int minSize;
    int maxX;
    int maxY;

    RelativeLayout parentLayout;
    Bitmap bitmap;





    Drawable background;


    LinearLayout textPanel;
    LinearLayout fontPanel;
    LinearLayout colorPanel;
    LinearLayout shapePanel;
    LinearLayout controlPanel;
    SeekBar opacityBar;
    ImageButton opacityButton;

    /**
     * When true, setColor, setOpacity and the drag handling skip their work. Only setFreeze
     * changes it.
     */
    boolean frozen=false;

    Context context;
    RelativeLayout root;
    public LayoutInflater inflater;
    float scale = 1;
    int state = 0;


    public static interface ClipArtListener {
        public void onAction();
    }

    RelativeLayout container;
    ImageView clipArtView;
    ImageButton rotateButton;
    ImageButton scaleButton;
    ImageButton deleteButton;
    ImageView iconView;
    float alpha;


    int initialX;
    int initialY;

    int touchOffsetX;
    int touchOffsetY;

    /**
     * Made in the constructor and kept here. The drag listener edits its margins and sets it back
     * on root, so it holds the sticker's position.
     */
    RelativeLayout.LayoutParams layoutParams;

    public ClipArt(Context context) {
        super(context);
    }

    /**
     * INVISIBLE keeps the buttons' layout space, so hiding them does not move the image.
     */
    public void hideControls(){
        deleteButton.setVisibility(INVISIBLE);
        rotateButton.setVisibility(INVISIBLE);
        scaleButton.setVisibility(INVISIBLE);
        iconView.setVisibility(INVISIBLE);
        opacityButton.setVisibility(INVISIBLE);
    }

    /**
     * Drops the bitmap reference, then fires this view's long-click action.
     */
    public void reset(){
        bitmap = null;
        root.performLongClick();
    }

    public void showControls(){

        deleteButton.setVisibility(VISIBLE);
        rotateButton.setVisibility(VISIBLE);
        scaleButton.setVisibility(VISIBLE);
        iconView.setVisibility(VISIBLE);
        opacityButton.setVisibility(VISIBLE);


    }

    public ImageView getImageView() {
        return clipArtView;
    }

    public float getOpacity() {
        return clipArtView.getAlpha();
    }

    public void setColor(int color){
        // Each output channel is a third of the sum of the source red, green and blue, plus that
        // channel of color, clamped to 255; alpha is kept. Example: a pixel (90, 120, 150) with
        // color (255, 0, 0) gives about 118.8 gray, so the result is (255, 119, 119), a red tint
        // over grayscale.
        if(!frozen)
        {ColorMatrixColorFilter filter= new ColorMatrixColorFilter(new float[]
                {.33f, .33f, .33f, 0, Color.red(color),
                        .33f, .33f, .33f, 0, Color.green(color), .33f,
                        .33f, .33f, 0, Color.blue(color),
                        0,0,0,1,0});
        // The filter goes on the view's background drawable, which is the sticker drawable from
        // the constructor. The tag then holds the color int in place of its initial 0.
        clipArtView.getBackground().setColorFilter(filter);
        clipArtView.setTag(color);
        root.performLongClick();}
    }
    public void setFreeze(boolean value){
        frozen = value;
    }


    public void setImageId(){
        // Example: with root id 1000 and counter 2, the image view gets id 1002 and the counter
        // becomes 3.
        clipArtView.setId(root.getId()+imageIdCounter);
        imageIdCounter++;
    }

    public void setLocation(){


        // Picks random margins within the parent's size less 400 px on each axis; for example, a
        // parent 1080 wide gives a left margin in [0, 680). The parent must already be laid out,
        // since its width and height read 0 before layout.
        parentLayout = (RelativeLayout) getParent();
        LayoutParams lay = (RelativeLayout.LayoutParams) root.getLayoutParams();
        lay.topMargin = (int) (Math.random() * (parentLayout.getHeight() - 400));
        lay.leftMargin = (int)(Math.random() * (parentLayout.getWidth() - 400));
        root.setLayoutParams(lay);
    }

    /**
     * opac is a Drawable alpha from 0 to 255 applied to the sticker drawable, the view's
     * background. getOpacity reads the view alpha instead, a float from 0 to 1, so the two use
     * different scales.
     */
    public void setOpacity(int opac){
        // Logs the frozen flag on every call before setting the drawable alpha.
        if(!frozen)
        {Log.e("freeze",""+frozen);clipArtView.getBackground().setAlpha(opac);}

    }



    //constructor
    public ClipArt(Context context, Drawable backg, SeekBar opacitybar, LinearLayout ctrlpanel,LinearLayout txtpanel, LinearLayout fontpanel, LinearLayout colorpanel, LinearLayout shppanel) {
        super(context);


        this.context = context;
        // root is this same view, and the other methods act on it through this alias.
        root = this;
        background = backg;
        opacityBar =  opacitybar;
        this.controlPanel = ctrlpanel;
        this.textPanel = txtpanel;
        this.fontPanel = fontpanel;
        this.colorPanel = colorpanel;
        this.shapePanel = shppanel;

        touchOffsetX = 0;
        touchOffsetY = 0;
        initialX = 0;
        initialY = 0;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's views become children of this view, so the
        // findViewById calls below find them.
        inflater.inflate(R.layout.clipart, this, true);
        deleteButton = (ImageButton) findViewById(R.id.del);
        rotateButton = (ImageButton) findViewById(R.id.rotate);
        scaleButton=(ImageButton) findViewById(R.id.sacle);
        opacityButton=(ImageButton) findViewById(R.id.opacity);
        iconView=(ImageView)findViewById(R.id.image);
        layoutParams = new RelativeLayout.LayoutParams(350, 350);
        root.setLayoutParams(layoutParams);
        clipArtView = (ImageView) findViewById(R.id.clipart);
        clipArtView.setBackgroundDrawable(background);

        clipArtView.setTag(0);

        // Each listener gets this view so it can reach the shared fields and controls.
        setOnTouchListener(new ClipArtTouchListener(this));
        scaleButton.setOnTouchListener(new ClipArtScaleListener(this));
        rotateButton.setOnTouchListener(new ClipArtRotateListener(this));
        deleteButton.setOnClickListener(new ClipArtDeleteListener(this));
        opacityButton.setOnClickListener(new ClipArtOpacityListener(this));


    }
}
