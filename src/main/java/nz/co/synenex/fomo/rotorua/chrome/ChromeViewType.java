package nz.co.synenex.fomo.rotorua.chrome;

/**
 * The parts of the viewer chrome that can be styled. Each reads its style from the settings keys
 * "&lt;NAME&gt;.backgroundColor", "&lt;NAME&gt;.backgroundOpacity" and "&lt;NAME&gt;.primaryColor".
 */
public enum ChromeViewType {
    NAVIGATION_BAR_STYLE,
    SETTINGS,
    STATUS_BAR_STYLE
}
