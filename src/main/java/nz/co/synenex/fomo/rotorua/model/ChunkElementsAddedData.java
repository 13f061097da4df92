package nz.co.synenex.fomo.rotorua.model;

import nz.co.synenex.fomo.rotorua.signal.collection.ISignalingPagedChunk;

/**
 * Sent when elements are added to a chunk.
 */
public class ChunkElementsAddedData {
	public final ISignalingPagedChunk chunk;

	public ChunkElementsAddedData(ISignalingPagedChunk chunk) {
		this.chunk = chunk;
	}
}
