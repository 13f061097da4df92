/*
 * A publication's descriptor; it adds nothing to the inherited entity fields.
 */
package nz.co.synenex.fomo.rotorua.model.vo;

public class PublicationDescriptor extends EntityDescriptor {
}
