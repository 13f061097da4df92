/*
 * Holds one chunk of collection elements in a copy-on-write list, so readers can iterate it while
 * setElements replaces its contents. Every held element counts as viewable: size, lookup and the
 * viewable list all read the same list. A replacement dispatches an elements-added signal that
 * carries this chunk, after the new elements are in place.
 */
package nz.co.synenex.fomo.rotorua.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.signal.collection.ISignalingPagedChunk;

/**
 * A run of a collection's elements, all of them viewable.
 */
public class PagedChunk implements ISignalingPagedChunk {
	@Inject
	static SignalFactory _signalFactory;

	private final List<CollectionElement> _elements = new CopyOnWriteArrayList<CollectionElement>();
	/**
	 * Built in a field initializer from the static factory, so the factory must be injected before
	 * the first chunk is constructed.
	 */
	private final SignalFactory.SignalImpl<ChunkElementsAddedData> _elementsAddedSignal = _signalFactory.createSignal();

	public PagedChunk(List<CollectionElement> elements) {
		_elements.addAll(elements);
	}

	/**
	 * Replaces the elements and signals the addition.
	 */
	void setElements(List<CollectionElement> elements) {
		// Locking the list makes clear and addAll a single step for any other caller that also
		// locks on it.
		synchronized (_elements) {
			_elements.clear();
			_elements.addAll(elements);
		}
		// Dispatched after the lock is released, when the new elements are already in the list.
		_elementsAddedSignal.dispatch(new ChunkElementsAddedData(this));
	}

	@Override
	public int currentViewableSize() {
		return _elements.size();
	}

	@Override
	public CollectionElement getViewableElement(int index) {
		// The index must be from 0 to currentViewableSize minus one, or the list throws.
		return _elements.get(index);
	}

	@Override
	public List<CollectionElement> getViewableElements() {
		// Returns the live list and not a copy, so it reflects later replacements;
		// getElementsClone gives a snapshot.
		return _elements;
	}

	@Override
	public ArrayList<CollectionElement> getElementsClone() {
		return new ArrayList<CollectionElement>(_elements);
	}

	@Override
	public Signal<ChunkElementsAddedData> getElementsAddedSignal() {
		return _elementsAddedSignal;
	}
}
