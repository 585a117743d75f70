package run.photo.editor.galaxy.utils;

import run.photo.editor.galaxy.R;

/**
 * Fixed texts and the drawable lists of frames, shape masks and stickers. Each frame and shape
 * list has a thumbnail list of the same length; a shape drawable is a mask, opaque inside the
 * shape and transparent outside.
 */
public class AppConstants {

    /**
     * This is the text the social share intents send; it carries the store link for this package.
     */
    public static final String SHARE_TEXT = "Make photo art with Photo Editor: "
            + "https://play.google.com/store/apps/details?id=run.photo.editor.galaxy";

    /** The Pictures subfolder that the final screen saves into and My Creations lists. */
    public static final String FOLDER_NAME = "Photo Editor";

    public static final Integer[] frameResources = {R.drawable.frame1, R.drawable.frame2,
            R.drawable.frame3, R.drawable.frame4, R.drawable.frame5};
    /**
     * The thumbnails are the same array, so frame index i always picks the same entry in both
     * lists.
     */
    public static final Integer[] frameThumbs = frameResources;

    public static final Integer[] shapeResources = {R.drawable.shape_circle, R.drawable.shape_square,
            R.drawable.shape_star, R.drawable.shape_diamond, R.drawable.shape_triangle};
    /**
     * Shape thumbnails are the masks themselves, so both lists always share length and order.
     */
    public static final Integer[] shapeThumbs = shapeResources;

    /**
     * Each sticker category holds three drawables.
     */
    public static final Integer[] cakeSmileys = {R.drawable.sticker_cake1, R.drawable.sticker_cake2, R.drawable.sticker_cake3};
    public static final Integer[] cartoonSmileys = {R.drawable.sticker_cartoon1, R.drawable.sticker_cartoon2, R.drawable.sticker_cartoon3};
    public static final Integer[] comicSmileys = {R.drawable.sticker_comic1, R.drawable.sticker_comic2, R.drawable.sticker_comic3};
    public static final Integer[] emojiSmileys = {R.drawable.sticker_emoji1, R.drawable.sticker_emoji2, R.drawable.sticker_emoji3};
    public static final Integer[] faceSmileys = {R.drawable.sticker_face1, R.drawable.sticker_face2, R.drawable.sticker_face3};
    public static final Integer[] flowerSmileys = {R.drawable.sticker_flower1, R.drawable.sticker_flower2, R.drawable.sticker_flower3};
    public static final Integer[] glassSmileys = {R.drawable.sticker_glass1, R.drawable.sticker_glass2, R.drawable.sticker_glass3};
    public static final Integer[] loveSmileys = {R.drawable.sticker_love1, R.drawable.sticker_love2, R.drawable.sticker_love3};
}
