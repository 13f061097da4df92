/*
 * Wraps a collection's join rows in at most one PagedChunk, which is created once elements exist
 * and afterwards has its element list replaced in place, so holders of the chunk list keep seeing
 * the same chunk object.
 */
package nz.co.synenex.fomo.rotorua.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.signal.collection.ISignalingPagedChunk;

/**
 * A collection's elements as chunks: one chunk holding them all, none when there are none.
 */
public class CollectionChunks implements IChunkList {
	@Inject
	static SignalFactory _signalFactory;

	/**
	 * Copy-on-write lets callers iterate getChunks while setElements adds the first chunk.
	 */
	private final List<ISignalingPagedChunk> _chunks = new CopyOnWriteArrayList<ISignalingPagedChunk>();
	/**
	 * Created in a field initializer, so the static signal factory must be injected before any
	 * instance is built.
	 */
	private final SignalFactory.SignalImpl<PropertyChange<IChunkList>> _chunkMergedSignal = _signalFactory.createSignal();

	public CollectionChunks(List<CollectionElement> elements) {
		if (!elements.isEmpty()) {
			_chunks.add(new PagedChunk(elements));
		}
	}

	synchronized void setElements(List<CollectionElement> elements) {
		if (_chunks.isEmpty()) {
			if (!elements.isEmpty()) {
				_chunks.add(new PagedChunk(elements));
			}
		} else {
			((PagedChunk) _chunks.get(0)).setElements(elements);
		}
	}

	@Override
	public List<ISignalingPagedChunk> getChunks() {
		return _chunks;
	}

	@Override
	public Signal<PropertyChange<IChunkList>> getChunkMergedSignal() {
		return _chunkMergedSignal;
	}
}
