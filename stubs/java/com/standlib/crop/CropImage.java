// Stand-in for the crop library (com.standlib.crop): a builder that starts CropImageActivity for
// request code 203, and the reader of its result.
package com.standlib.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    static final String EXTRA_SOURCE = "com.standlib.crop.SOURCE";
    static final String EXTRA_FIXED_RATIO = "com.standlib.crop.FIXED_RATIO";
    static final String EXTRA_RATIO_X = "com.standlib.crop.RATIO_X";
    static final String EXTRA_RATIO_Y = "com.standlib.crop.RATIO_Y";
    static final String EXTRA_RESULT = "com.standlib.crop.RESULT";
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /** Starts building a crop of the image at uri. */
    public static ActivityBuilder a(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop's result from the data the crop screen returned, or null when it returned none. */
    public static CropImageView.a_2 a(Intent data) {
        if (data == null) return null;
        return new CropImageView.a_2((Uri) data.getParcelableExtra(EXTRA_RESULT));
    }

    public static final class ActivityBuilder {
        private final Intent intent = new Intent();

        ActivityBuilder(Uri source) {
            intent.putExtra(EXTRA_SOURCE, source);
        }

        /** Guidelines over the crop window; this screen draws no window. */
        public ActivityBuilder a(CropImageView.c_2 guidelines) {
            return this;
        }

        /** Multi-touch resizing of the crop window; this screen draws no window. */
        public ActivityBuilder e(boolean multiTouch) {
            return this;
        }

        public ActivityBuilder d(boolean fixedAspectRatio) {
            intent.putExtra(EXTRA_FIXED_RATIO, fixedAspectRatio);
            return this;
        }

        public ActivityBuilder a(int ratioX, int ratioY) {
            intent.putExtra(EXTRA_RATIO_X, ratioX);
            intent.putExtra(EXTRA_RATIO_Y, ratioY);
            return this;
        }

        public void a(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
