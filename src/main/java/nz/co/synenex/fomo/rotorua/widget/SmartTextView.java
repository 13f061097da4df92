package nz.co.synenex.fomo.rotorua.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class SmartTextView extends TextView {

    @SuppressWarnings("unused")
    public SmartTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressWarnings("unused")
    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressWarnings("unused")
    public SmartTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Adds the extra spacing because the last line carries none. For example, h 100, extra 4
        // and line height 26 give 4 whole lines.
        float lines = (h + getLineSpacingExtra()) / getLineHeight();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Any height is allowed, so the height sets no line limit and hides nothing.
        } else if (lines >= 1) {
            setMaxLines((int)lines);
        } else if (lines < 1) {
            // Less than one line fits, so the text is hidden but keeps its space.
            setVisibility(INVISIBLE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        if (text != null && text.length() != 0) {
            setVisibility(VISIBLE);
        } else {
            // Null or empty text collapses the view out of layout.
            setVisibility(GONE);
        }

        requestLayout();
    }
}
