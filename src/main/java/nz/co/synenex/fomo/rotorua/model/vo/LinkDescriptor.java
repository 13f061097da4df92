package nz.co.synenex.fomo.rotorua.model.vo;

import java.util.Map;

/**
 * A link of a descriptor: its href and any other fields the link object carries.
 */
public class LinkDescriptor {
	public String href;
	public Map<String, Object> otherData;
}
