package run.photo.editor.galaxy.StickUtils;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shows its text at the largest size, up to the one set, that fits its bounds; the
 * size is found by a binary search over TextSizeFitter.
 */
public class AutoResizeTextView extends TextView {

    interface TextSizeChecker {
        /** -1 when the text fits targetRect at textSize, 1 when it does not. */
        int checkFit(int textSize, RectF targetRect);
    }

    private static final int MIN_TEXT_SIZE = 8;

    final RectF textRect = new RectF();
    TextPaint paint;
    int widthLimit;
    float spacingMult = 1.0f;
    float spacingAdd = 0.0f;
    private float maxTextSize;
    private final TextSizeChecker sizeChecker = new TextSizeFitter(this);

    public AutoResizeTextView(Context context) {
        super(context);
        // The starting cap is the view's current size in px.
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(float size) {
        // The size is taken as sp and kept in px as the cap. At a scaled density of 2, 20 sp is a
        // 40 px cap.
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        adjustTextSize();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Spacing is kept so text is measured with the same line spacing it is drawn with.
        spacingMult = mult;
        spacingAdd = add;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        adjustTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        adjustTextSize();
    }

    private void adjustTextSize() {
        // onTextChanged runs inside TextView's constructor, before this class's fields are set.
        if (sizeChecker == null) return;
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before layout there is no size, so nothing is done; onSizeChanged runs this again once
        // there is one.
        if (width <= 0 || height <= 0) return;
        widthLimit = width;
        paint = new TextPaint(getPaint());
        RectF available = new RectF(0, 0, width, height);
        // The search runs in px from 8 up to the cap. If even 8 does not fit, or the cap is below
        // 8, the size is 8.
        int low = MIN_TEXT_SIZE, high = (int) maxTextSize, best = MIN_TEXT_SIZE;
        while (low <= high) {
            // The unsigned shift halves without overflow. With low 8 and high 40, middle is 24; if
            // it fits, low becomes 25.
            int middle = (low + high) >>> 1;
            if (sizeChecker.checkFit(middle, available) < 0) {
                best = middle;
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        // px is the unit searched. The one-argument setTextSize here would change the cap instead.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, best);
    }
}
