package nz.co.synenex.fomo.rotorua.utils;

/**
 * An identity token: an owner hands one to the work it allows to change its model, and checks the
 * key it is given against it.
 */
public final class ModificationKey {
}
