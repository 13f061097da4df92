package nz.co.synenex.fomo.rotorua.articlemodel;

/**
 * An interactive element of an article page; OverlayTracker reports its events.
 */
public class Overlay {

	public String id;
}
