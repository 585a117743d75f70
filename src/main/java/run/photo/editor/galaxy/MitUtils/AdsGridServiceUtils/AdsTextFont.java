/*
 * AppCompat text view that switches to a bundled font asset when it is inflated with XML
 * attributes; instances built in code keep the default typeface.
 */
package run.photo.editor.galaxy.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import app.core.build.config.R;

public class AdsTextFont extends AppCompatTextView {
    public AdsTextFont(Context context) {
        super(context);
        applyFont(null);
    }

    public AdsTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public AdsTextFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        if (attrs != null) {

            // The TypedArray is recycled once the font is set, which returns it to the framework's
            // shared pool.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);

            // The font is loaded from assets on every construction, and a missing asset makes
            // inflation throw.
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");

            setTypeface(myTypeface);
            ta.recycle();
        }

    }
}
