/*
 * Supplies text colours as ARGB ints. Every method builds a new collection on each call, so a
 * caller may change what it gets without affecting later callers.
 */
package run.photo.editor.galaxy.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The solid text colours and the 14 text gradients, in the order of the add-text screen's
 * gradient buttons.
 */
public class ColorPalette {

    /**
     * There are sixteen entries: eight Color constants followed by eight literals. In each literal
     * the top byte 0xFF makes the colour fully opaque. Copying into an ArrayList gives a list that
     * can grow or shrink, which the fixed-size Arrays.asList view cannot.
     */
    public static ArrayList<Integer> getColors() {
        return new ArrayList<>(Arrays.asList(Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE,
                Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY, 0xFFFF9800, 0xFF795548, 0xFF9C27B0,
                0xFF009688, 0xFFE91E63, 0xFF3F51B5, 0xFF8BC34A));
    }

    /**
     * This gradient has seven stops and is the only one with more than two. Each of the other
     * thirteen methods returns a start colour and an end colour.
     */
    public static int[] rainbowGradient() {
        return new int[]{Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.BLUE, 0xFF4B0082, 0xFF8F00FF};
    }

    /**
     * The two-stop gradients follow the same pattern: index 0 is the start colour and index 1 is
     * the end colour, both fully opaque.
     */
    public static int[] yellowOrangeGradient() {
        return new int[]{0xFFFFEB3B, 0xFFFF9800};
    }

    public static int[] redBlueGradient() {
        return new int[]{0xFFF44336, 0xFF2196F3};
    }

    public static int[] orangePinkGradient() {
        return new int[]{0xFFFF9800, 0xFFE91E63};
    }

    public static int[] tealGreyGradient() {
        return new int[]{0xFF009688, 0xFF9E9E9E};
    }

    public static int[] cyanBlueGradient() {
        return new int[]{0xFF00BCD4, 0xFF3F51B5};
    }

    public static int[] yellowGreenGradient() {
        return new int[]{0xFFFFEB3B, 0xFF4CAF50};
    }

    public static int[] ltBlueGreenGradient() {
        return new int[]{0xFF03A9F4, 0xFF8BC34A};
    }

    public static int[] dpOrangeBlueGreyGradient() {
        return new int[]{0xFFFF5722, 0xFF607D8B};
    }

    public static int[] dpOrangePurpleGradient() {
        return new int[]{0xFFFF5722, 0xFF9C27B0};
    }

    public static int[] tealPinkGradient() {
        return new int[]{0xFF009688, 0xFFE91E63};
    }

    public static int[] purpleOrangeGradient() {
        return new int[]{0xFF673AB7, 0xFFFF9800};
    }

    public static int[] tealLightBlueGradient() {
        return new int[]{0xFF009688, 0xFF03A9F4};
    }

    public static int[] cyanLightGreenGradient() {
        return new int[]{0xFF00BCD4, 0xFF8BC34A};
    }
}
