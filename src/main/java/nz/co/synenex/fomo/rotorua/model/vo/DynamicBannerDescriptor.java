/*
 * A dynamic banner's descriptor; it adds nothing to the dynamic content fields.
 */
package nz.co.synenex.fomo.rotorua.model.vo;

public class DynamicBannerDescriptor extends DynamicContentDescriptor {
}
