/*
 * Two constants, GOOGLE and NONE, with no parsing or text mapping of their own.
 */
package nz.co.synenex.fomo.rotorua.model.enums;

public enum Marketplace {
    GOOGLE, NONE
};
