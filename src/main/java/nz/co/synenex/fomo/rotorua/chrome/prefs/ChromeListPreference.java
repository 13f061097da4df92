/*
 * Lets the settings screen colour a list preference. The style given through setStyle is stored,
 * notifyChanged asks for the row to be bound again, and onBindView applies the style only after
 * the default binding, which would otherwise reset the colours. With a null style applyStyle does
 * nothing.
 */
package nz.co.synenex.fomo.rotorua.chrome.prefs;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;

import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.chrome.ChromeStyleDescriptor;

/**
 * A ListPreference that shows the chrome style it is registered for.
 */
public class ChromeListPreference extends ListPreference implements ChromeStyleable {

    private ChromeStyleDescriptor _csd;

    public ChromeListPreference(Context context, AttributeSet attrs) {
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
