// Stand-in for the effects library (com.lyrebirdstudio.lyrebirdlibrary): the names of the 34
// effects of EffectFragment, in its order.
package com.lyrebirdstudio.lyrebirdlibrary;

public class e {
    public static final String[] b = {"Grey", "Sepia", "Negative", "Bright", "Dark", "Contrast", "Soft",
            "Vivid", "Pale", "Red", "Green", "Blue", "Swap", "Shift", "Shift Back", "Warm", "Cool",
            "Vintage", "Polaroid", "Noir", "Red Only", "Green Only", "Blue Only", "No Red", "No Green",
            "No Blue", "Yellow", "Magenta", "Cyan", "Faded", "Night", "Golden", "Strong", "Techni"};
}
