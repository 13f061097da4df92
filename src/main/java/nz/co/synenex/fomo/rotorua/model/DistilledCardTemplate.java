/*
 * Holds a resolved card layout as plain public fields: outer and inner size, background, four
 * borders, padding, margins, an image box and a metadata group with up to three text fields. Each
 * instance owns a signal for distillation completion, and the initialized flag starts false until
 * the fields are filled. Signal creation depends on the static SignalFactory being injected before
 * construction.
 */
package nz.co.synenex.fomo.rotorua.model;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.signal.SignalFactory;

public class DistilledCardTemplate {

    @Inject
    static SignalFactory _signalFactory;

    /**
     * Image box edges and size, visibility, overlay colour, and a background colour that stays 0
     * unless it is set.
     */
    public static class DistilledTemplateImage {
        public int top;
        public int right;
        public int bottom;
        public int left;
        public int width;
        public int height;
        public boolean isVisible;
        public int overlayColor;
        public int backgroundColor = 0;
    }

    /**
     * Position, size and padding of the group that lays out field1 to field3 under one group-level
     * alignment.
     */
    public static class DistilledMetadataGroup {
        public int top;
        public int right;
        public int bottom;
        public int left;
        public int width;
        public int height;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        public int paddingLeft;
        public CardTemplate.GroupAlignment align;
        public int backgroundColor = 0;

        public DistilledTextField field1;
        public DistilledTextField field2;
        public DistilledTextField field3;
    }

    public static class DistilledTextField {
        public String fontFace;
        public int width;
        public int fontSize;
        public int fontColor;
        public float letterSpacing;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        public int paddingLeft;
        public int marginTop;
        public int marginRight;
        public int marginBottom;
        public int marginLeft;
        public int addedLineHeight;
        public CardTemplate.TextAlignment align;
        public int backgroundColor = 0;
    }

    public static class DistilledBorder {
        public int stroke;
        public int color;
    }

    public CardTemplate.CardBlueprint blueprint;
    public int width;
    public int height;
    public int internalWidth;
    public int internalHeight;
    public int backgroundColor;

    public DistilledBorder borderTop;
    public DistilledBorder borderLeft;
    public DistilledBorder borderBottom;
    public DistilledBorder borderRight;

    public int paddingTop;
    public int paddingLeft;
    public int paddingBottom;
    public int paddingRight;

    public int marginTop;
    public int marginLeft;
    public int marginBottom;
    public int marginRight;

    public DistilledTemplateImage image;
    public DistilledMetadataGroup metadataGroup;

    public boolean initialized = false;
    /**
     * Created during construction from the static factory, so
     * DistilledCardTemplate$$StaticInjection must have injected it before any template is built,
     * or this line throws NullPointerException.
     */
    public SignalFactory.SignalImpl<Void> distillationComplete = _signalFactory.createSignal();
}
