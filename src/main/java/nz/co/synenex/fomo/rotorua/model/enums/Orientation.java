/*
 * Screen orientations whose toString gives a capitalised label, "Portrait" or "Landscape", instead
 * of the constant name.
 */
package nz.co.synenex.fomo.rotorua.model.enums;

public enum Orientation {
    PORTRAIT("Portrait"),
    LANDSCAPE("Landscape");

    String _orientation;

    Orientation(String orientation) {
        _orientation = orientation;
    }

    @Override
    public String toString()
    {
        return _orientation;
    }
}
