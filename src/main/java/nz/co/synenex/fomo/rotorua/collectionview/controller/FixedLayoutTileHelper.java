/*
 * Pairs a tile with a mutable load state that starts at NONE and is set freely by callers, with no
 * synchronization or transition checks.
 */
package nz.co.synenex.fomo.rotorua.collectionview.controller;

import nz.co.synenex.fomo.rotorua.model.Tile;

public class FixedLayoutTileHelper
{
  public final Tile tile;

  private TileLoadState _loadState = TileLoadState.NONE;

  public FixedLayoutTileHelper(final Tile tile)
  {
    this.tile = tile;
  }

  public TileLoadState getLoadState()
  {
    return _loadState;
  }

  public void setLoadState(final TileLoadState state)
  {
    _loadState = state;
  }

  public enum TileLoadState
  {
    NONE,
    TILE_ASSETS_AND_OVERLAYS
  }
}
