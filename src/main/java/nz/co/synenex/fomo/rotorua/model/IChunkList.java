package nz.co.synenex.fomo.rotorua.model;

import java.util.List;

import nz.co.synenex.fomo.rotorua.signal.PropertyChange;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.signal.collection.ISignalingPagedChunk;

/**
 * The chunks a collection's elements live in; two chunks merging is signalled with the old chunk
 * and the one it merged into.
 */
public interface IChunkList {
	List<ISignalingPagedChunk> getChunks();

	Signal<PropertyChange<IChunkList>> getChunkMergedSignal();
}
