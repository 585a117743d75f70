// Stand-in for the image task library (com.standlib.imagetasklib): short toasts.
package com.standlib.imagetasklib.bitmaputils;

import android.content.Context;
import android.widget.Toast;

public class f {
    public static void a(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    public static void a(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
