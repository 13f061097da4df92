package nz.co.synenex.fomo.rotorua.model.vo;

/**
 * A shared resource that a piece of dynamic content uses.
 */
public class Resource {
	public String href;
}
