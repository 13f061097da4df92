/*
 * Adds two display flags, fit to screen and HTML, to the entity descriptor fields.
 */
package nz.co.synenex.fomo.rotorua.model.vo;

public class DynamicContentDescriptor extends EntityDescriptor {
	public boolean isFitToScreen;
	public boolean isHtml;
}
