package nz.co.synenex.fomo.rotorua.chrome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import nz.co.synenex.fomo.rotorua.utils.FontUtils;

/**
 * A text view that takes a chrome style.
 */
public class ChromeTextView extends TextView {

    public ChromeTextView(Context context) {
        super(context);
    }

    public ChromeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Colours the text with the style's primary colour. The viewer font is kept.
     */
    public void setCustomStyle(ChromeStyleDescriptor csd, FontUtils fontUtils) {
        if (csd != null && csd.primaryColor != null) {
            setTextColor(csd.primaryColor);
        }
    }
}
