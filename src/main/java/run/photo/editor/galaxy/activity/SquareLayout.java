/*
 * A RelativeLayout that passes its width spec as both width and height when measuring, so its
 * height always follows its width.
 */
package run.photo.editor.galaxy.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // The width spec is used for both dimensions to keep the layout square
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If the parent offers exactly 300 px wide and 500 px high, the layout measures as 300 by
        // 300 and its children are laid out in that square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
