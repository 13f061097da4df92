package nz.co.synenex.fomo.rotorua.content.overlays;

/**
 * Makes the animator sets of overlays; the overlays are not part of this build.
 */
public class AnimatorSetFactory {
}
