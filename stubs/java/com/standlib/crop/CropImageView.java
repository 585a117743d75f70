// Stand-in for the crop library (com.standlib.crop): the guideline modes and the crop result.
package com.standlib.crop;

import android.net.Uri;

public class CropImageView {
    /** Guideline modes. */
    public enum c_2 {
        OFF, ON_TOUCH, ON
    }

    /** A crop's result: the cropped image's Uri. */
    public static class a_2 {
        private final Uri uri;

        a_2(Uri uri) {
            this.uri = uri;
        }

        public Uri g() {
            return uri;
        }
    }
}
