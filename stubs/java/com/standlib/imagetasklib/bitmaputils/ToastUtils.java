// Stand-in for the image task library (com.standlib.imagetasklib): a short toast.
package com.standlib.imagetasklib.bitmaputils;

import android.content.Context;

public class ToastUtils {
    public static void showToast(Context context, String message) {
        f.a(context, message);
    }
}
