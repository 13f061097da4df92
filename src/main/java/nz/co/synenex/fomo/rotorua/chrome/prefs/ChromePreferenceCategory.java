/*
 * Lets the settings screen colour a preference category header. registerViews passes the style to
 * setStyle, which stores it and calls notifyChanged so the header is rebound. onBindView applies
 * the style after the default binding so its colours are not lost. A null style changes nothing.
 */
package nz.co.synenex.fomo.rotorua.chrome.prefs;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;

import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.chrome.ChromeStyleDescriptor;

/**
 * A PreferenceCategory that shows the chrome style it is registered for.
 */
public class ChromePreferenceCategory extends PreferenceCategory implements ChromeStyleable {

    private ChromeStyleDescriptor _csd;

    public ChromePreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setStyle(ChromeStyleDescriptor csd) {
        _csd = csd;
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ChromeCustomization.applyStyle(view, _csd);
    }
}
