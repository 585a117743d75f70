// Stand-in for the effects library (com.lyrebirdstudio.lyrebirdlibrary): 34 colour effects, each a
// colour matrix applied to every pixel of the bitmap in place.
package com.lyrebirdstudio.lyrebirdlibrary;

import android.graphics.Bitmap;

public class EffectFragment {
    /** The shared effect matrices (4 rows of r, g, b, a, offset each), set up by c(). */
    public static float[][] e_3;

    private static float[] scale(float r, float g, float b, float offset) {
        return new float[]{r, 0, 0, 0, offset, 0, g, 0, 0, offset, 0, 0, b, 0, offset, 0, 0, 0, 1, 0};
    }

    private static float[] mix(float[] rgbRows, float offset) {
        float[] m = new float[20];
        for (int row = 0; row < 3; row++) {
            System.arraycopy(rgbRows, row * 3, m, row * 5, 3);
            m[row * 5 + 4] = offset;
        }
        m[18] = 1;
        return m;
    }

    private static float[] saturation(float s) {
        float r = 0.213f * (1 - s), g = 0.715f * (1 - s), b = 0.072f * (1 - s);
        return mix(new float[]{r + s, g, b, r, g + s, b, r, g, b + s}, 0);
    }

    private static float[] contrast(float c) {
        return scale(c, c, c, 128 * (1 - c));
    }

    public static void c() {
        e_3 = new float[][]{
                saturation(0), // grey
                mix(new float[]{.393f, .769f, .189f, .349f, .686f, .168f, .272f, .534f, .131f}, 0), // sepia
                mix(new float[]{-1, 0, 0, 0, -1, 0, 0, 0, -1}, 255), // negative
                scale(1, 1, 1, 40), // bright
                scale(1, 1, 1, -40), // dark
                contrast(1.5f), contrast(0.6f), saturation(2f), saturation(0.4f),
                scale(1.3f, 0.9f, 0.9f, 0), scale(0.9f, 1.3f, 0.9f, 0), scale(0.9f, 0.9f, 1.3f, 0), // tints
                mix(new float[]{0, 0, 1, 0, 1, 0, 1, 0, 0}, 0), // swap red and blue
                mix(new float[]{0, 1, 0, 0, 0, 1, 1, 0, 0}, 0), // rotate channels
                mix(new float[]{0, 0, 1, 1, 0, 0, 0, 1, 0}, 0), // rotate channels back
                scale(1.15f, 1.05f, 0.85f, 10), // warm
                scale(0.85f, 1.0f, 1.2f, 0), // cool
                mix(new float[]{.6f, .3f, .1f, .2f, .6f, .2f, .2f, .3f, .4f}, 20), // vintage
                mix(new float[]{1.44f, -.2f, -.24f, -.05f, 1.4f, -.35f, -.1f, -.1f, 1.2f}, -10), // polaroid
                mix(new float[]{.6f, 1.2f, .2f, .6f, 1.2f, .2f, .6f, 1.2f, .2f}, -128), // hard black and white
                scale(1, 0, 0, 0), scale(0, 1, 0, 0), scale(0, 0, 1, 0), // one channel
                scale(0, 1, 1, 0), scale(1, 0, 1, 0), scale(1, 1, 0, 0), // one channel removed
                scale(1.1f, 1.1f, 0.7f, 0), scale(1.1f, 0.7f, 1.1f, 0), scale(0.7f, 1.1f, 1.1f, 0), // yellow, magenta, cyan
                scale(0.7f, 0.7f, 0.7f, 60), // faded
                scale(0.4f, 0.5f, 0.9f, -10), // night
                scale(1.2f, 1.0f, 0.6f, 25), // golden
                mix(new float[]{1.13f, -.4f, .27f, -.22f, 1.2f, .02f, -.03f, -.06f, 1.09f}, 20), // strong colour
                mix(new float[]{1.9f, -.86f, -.05f, -.27f, 1.3f, -.04f, -.23f, -.85f, 2.08f}, -60), // technicolor
        };
    }

    /** Applies effect index (0..33) to every pixel of the mutable bitmap. */
    public static void a(int index, Bitmap bitmap) {
        if (e_3 == null) c();
        float[] m = e_3[index];
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i], a = p >>> 24, r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
            pixels[i] = a << 24 | channel(m, 0, r, g, b) << 16 | channel(m, 5, r, g, b) << 8 | channel(m, 10, r, g, b);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static int channel(float[] m, int row, int r, int g, int b) {
        return Math.max(0, Math.min(255, Math.round(m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 4])));
    }
}
