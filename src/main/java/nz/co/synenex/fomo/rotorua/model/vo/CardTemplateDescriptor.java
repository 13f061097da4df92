/*
 * A card template's descriptor; it adds nothing to the inherited entity fields.
 */
package nz.co.synenex.fomo.rotorua.model.vo;

public class CardTemplateDescriptor extends EntityDescriptor {
}
