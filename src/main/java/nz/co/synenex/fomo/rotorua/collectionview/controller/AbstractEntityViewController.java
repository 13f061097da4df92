package nz.co.synenex.fomo.rotorua.collectionview.controller;

/**
 * Common type of the controllers that show one element of a collection.
 */
public abstract class AbstractEntityViewController {
}
