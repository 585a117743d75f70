package run.photo.editor.galaxy.StickUtils;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;

/**
 * Returns -1 when the text fits targetRect at textSize, and 1 otherwise. As a side effect, it
 * leaves view.paint at textSize and view.textRect holding the measured bounds.
 */
class TextSizeFitter implements AutoResizeTextView.TextSizeChecker {
    final AutoResizeTextView view;
    TextSizeFitter(AutoResizeTextView view) {
        this.view = view;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int checkFit(final int textSize, final RectF targetRect) {
        // Update the text size.
        view.paint.setTextSize(textSize);

        // Get the text to use for measurement and the maximum number of lines.
        String text = view.getText().toString();
        // -1 means no line limit, and 1 means a single unwrapped line.
        int lineCount = view.getMaxLines();

        // If there is only one line, use a faster fit method.
        if (lineCount == 1) {
            // Get the height (the bottom) of the text when laid out.
            view.textRect.bottom = view.paint.getFontSpacing();

            // Get the furthest right position of the text (in pixels).
            view.textRect.right = view.paint.measureText(text);
        }
        // Use a more costly direct lay out method.
        else {
            // Build a static layout for these parameters to use for measurement.
            StaticLayout sl = new StaticLayout(text, view.paint, view.widthLimit,
                    Layout.Alignment.ALIGN_NORMAL, view.spacingMult, view.spacingAdd, true);

            // Too many lines: report that the size does not fit.
            if (view.getMaxLines() != -1 && sl.getLineCount() > view.getMaxLines())
                return 1;

            // Measure out the bottom in pixels.
            view.textRect.bottom = sl.getHeight();

            // Measure the righter-most pixel by looping through the lines.
            int right = -1;
            for (int i = 0; i < sl.getLineCount(); i++) {
                // Tracks the widest line, truncated to whole pixels.
                if (right < sl.getLineWidth(i)) right = (int) sl.getLineWidth(i);
            }

            view.textRect.right = right;
        }

        // Offset the TextView bounds for comparison.
        view.textRect.offsetTo(0, 0);

        // It's a fit if all the bounds fit inside the target.
        return targetRect.contains(view.textRect) ? -1 : 1;
    }
}
