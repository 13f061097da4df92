package nz.co.synenex.fomo.rotorua.chrome;

/**
 * The style of one chrome part. A null field leaves the default look.
 */
public class ChromeStyleDescriptor {
    public Integer backgroundColor;
    public Float backgroundOpacity;
    public Integer primaryColor;
}
