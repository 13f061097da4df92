/*
 * Maps access-state text to constants without regard to case, and back to lowercase text.
 * parse(x.toString()) returns x for each constant.
 */
package nz.co.synenex.fomo.rotorua.model.enums;

public enum AccessState {
    FREE, METERED, PROTECTED;

    public static AccessState parse(String state)
    {
        if (state != null) {
            // Lowercasing makes "Free" and "FREE" both match. Unknown text or null input falls
            // through to null.
            String lcState = state.toLowerCase();

            if (lcState.equals("free")) {
                return FREE;
            } else if (lcState.equals("metered")) {
                return METERED;
            } else if (lcState.equals("protected")) {
                return PROTECTED;
            }
        }

        return null;
    }

    @Override
    public String toString() {
        return this == FREE ? "free" :
               this == METERED ? "metered" :
               this == PROTECTED ? "protected" : null;
    }
}
