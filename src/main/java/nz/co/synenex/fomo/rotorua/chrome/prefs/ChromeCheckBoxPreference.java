/*
 * Lets the settings screen colour a check box preference. ChromeCustomization.registerViews hands
 * it a style, notifyChanged makes the list rebind the row, and onBindView applies the style after
 * the default binding so its colours are not overwritten. A null style leaves the default look,
 * since applyStyle returns at once on null.
 */
package nz.co.synenex.fomo.rotorua.chrome.prefs;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.chrome.ChromeStyleDescriptor;

/**
 * A CheckBoxPreference that shows the chrome style it is registered for.
 */
public class ChromeCheckBoxPreference extends CheckBoxPreference implements ChromeStyleable {

    private ChromeStyleDescriptor _csd;

    public ChromeCheckBoxPreference(Context context, AttributeSet attrs) {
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
