package nz.co.synenex.fomo.rotorua.signal.collection;

import java.util.ArrayList;
import java.util.List;

import nz.co.synenex.fomo.rotorua.model.ChunkElementsAddedData;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.signal.Signal;

/**
 * One page of a collection's elements, of which the first currentViewableSize() are shown; it
 * signals when elements are added.
 */
public interface ISignalingPagedChunk {
	int currentViewableSize();

	CollectionElement getViewableElement(int index);

	List<CollectionElement> getViewableElements();

	ArrayList<CollectionElement> getElementsClone();

	Signal<ChunkElementsAddedData> getElementsAddedSignal();
}
