package nz.co.synenex.fomo.rotorua.model;

/**
 * A tile of a fixed-layout page.
 */
public class Tile {
}
