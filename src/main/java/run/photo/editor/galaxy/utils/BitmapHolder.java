package run.photo.editor.galaxy.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import run.photo.editor.galaxy.R;
import run.photo.editor.galaxy.ShapeUtils;

/**
 * State shared between the editor screens: the photo layers, the text patterns, the fonts under
 * assets/style/ and the captured edit that the final screen shows.
 */
public class BitmapHolder {

    /**
     * These lists are static, so their contents last for the whole process and are shared by every
     * screen that reads them.
     */
    public static ArrayList<ShapeUtils.ShapeItem> shapeItems = new ArrayList<>();
    public static ArrayList<ShapeUtils.PatternItem> patterns = new ArrayList<>();
    public static final String[] fontNames = {"font1.ttf", "font2.ttf", "font3.ttf", "font4.ttf", "font5.ttf"};
    /**
     * This is the captured edit handed to the final screen; it is null until a capture is stored.
     */
    public static Bitmap finalBitmap;

    /** One bitmap of what the editor shows: the frame, the photo layers over it, the stickers on top. */
    public static Bitmap captureLayers(RelativeLayout editLayer, RelativeLayout stickerLayer) {
        // The result takes editLayer's size. Frame and stickers are placed at their offsets from
        // editLayer, so anything outside that box is cut off.
        Bitmap bitmap = Bitmap.createBitmap(editLayer.getWidth(), editLayer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The frame is found through editLayer's parent, and the offsets below compare the three
        // views' positions within one parent.
        View frame = ((View) editLayer.getParent()).findViewById(R.id.imageFrame);
        // Array order is drawing order: the frame goes at the bottom and the stickers last, on
        // top.
        for (View layer : new View[]{frame, editLayer, stickerLayer}) {
            // save and restore keep one layer's translate from adding onto the next.
            canvas.save();
            canvas.translate(layer.getLeft() - editLayer.getLeft(), layer.getTop() - editLayer.getTop());
            layer.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /** Decodes a drawable at the smallest power-of-two sample that still covers width x height. */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        // The sample doubles while halving again still covers both sizes. For example, 4000x3000
        // against 1024x1024 gives 2 (2000x1500), because 4 would give 1000x750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }
}
