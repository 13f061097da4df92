package nz.co.synenex.fomo.rotorua.chrome.prefs;

import nz.co.synenex.fomo.rotorua.chrome.ChromeStyleDescriptor;

/**
 * A preference that applies a chrome style to its view when the view is bound.
 */
public interface ChromeStyleable {
    void setStyle(ChromeStyleDescriptor csd);
}
