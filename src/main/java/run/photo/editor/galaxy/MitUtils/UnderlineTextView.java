/*
 * Text view that, when inflated with XML attributes, switches to a bundled font and underlines all
 * of its text; instances built in code get neither. The underline is applied once, to whatever
 * text is present at construction.
 */
package run.photo.editor.galaxy.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import app.core.build.config.R;

public class UnderlineTextView extends TextView {

    public UnderlineTextView(Context context) {
        super(context);
        applyFont(null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        if (attrs != null) {

            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);

            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");

            setTypeface(myTypeface);
            // This runs after the superclass constructor has set the text from XML, so that XML
            // text is what gets underlined.
            applyUnderline();
            ta.recycle();
        }

    }

    private void applyUnderline() {
        SpannableString content = new SpannableString(this.getText());
        // The span covers the whole text, from 0 to its length; a later setText call replaces this
        // text, and the new text has no underline.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        this.setText(content);
    }
}
