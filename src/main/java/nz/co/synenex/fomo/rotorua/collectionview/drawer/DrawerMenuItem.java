/*
 * Immutable pairing of a drawer entry kind with an optional payload object; the one-argument
 * constructor leaves the payload null.
 */
package nz.co.synenex.fomo.rotorua.collectionview.drawer;

public class DrawerMenuItem {
	public static enum ItemType { BRANDING_IMAGE, COLLECTION_ELEMENT, SIGN_IN, SETTINGS, MY_PROJECTS, DIVIDER, TEST_ACTIVITY }
	
	public final ItemType type;
	
	public final Object extra;
	
	public DrawerMenuItem(ItemType type, Object obj) {
		this.type = type;
		this.extra = obj;
	}
	
	public DrawerMenuItem(ItemType type) {
		this.type = type;
		this.extra = null;
	}
}
