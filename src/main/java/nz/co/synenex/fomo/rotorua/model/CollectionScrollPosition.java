/*
 * A snapshot of a scrolled collection view, compared by its index window, its focus and the exact
 * chunk and element list it was computed from. Callers can use equalsIntervalIndexWindow to tell
 * whether only the focus moved, and getViewablePosition to map an element name to its place in the
 * viewable list.
 */
package nz.co.synenex.fomo.rotorua.model;

import java.util.List;
import java.util.Objects;

import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.signal.collection.ISignalingPagedChunk;

/**
 * Where a collection view is scrolled to: the window of viewable indexes, the focused element and
 * the chunk and element list the indexes refer to.
 */
public class CollectionScrollPosition {
	private final int _leftIndex;
	private final int _rightIndex;
	private final int _focusIndex;
	private final String _focusEntityName;
	private final ISignalingPagedChunk _chunk;
	private final List<CollectionElement> _viewableElements;

	public CollectionScrollPosition(int leftIndex, int rightIndex, int focusIndex, String focusEntityName,
			ISignalingPagedChunk chunk, List<CollectionElement> viewableElements) {
		_leftIndex = leftIndex;
		_rightIndex = rightIndex;
		_focusIndex = focusIndex;
		_focusEntityName = focusEntityName;
		_chunk = chunk;
		_viewableElements = viewableElements;
	}

	public int getLeftIndex() {
		return _leftIndex;
	}

	public int getRightIndex() {
		return _rightIndex;
	}

	public int getFocusIndex() {
		return _focusIndex;
	}

	public String getFocusEntityName() {
		return _focusEntityName;
	}

	public ISignalingPagedChunk getChunk() {
		return _chunk;
	}

	public List<CollectionElement> getViewableElements() {
		return _viewableElements;
	}

	/**
	 * The index of the viewable element whose content element has the name, or -1.
	 */
	public int getViewablePosition(String elementName) {
		// Matches by the content element's name, so elementName must not be null when the list is
		// non-empty; for elements named a, b, c, asking for b gives 1.
		if (_viewableElements != null) {
			for (int i = 0; i < _viewableElements.size(); i++) {
				if (elementName.equals(_viewableElements.get(i).getContentElement().getName())) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Whether both positions show the same window of indexes.
	 */
	public boolean equalsIntervalIndexWindow(CollectionScrollPosition other) {
		return other != null && _leftIndex == other._leftIndex && _rightIndex == other._rightIndex;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CollectionScrollPosition)) {
			return false;
		}
		CollectionScrollPosition other = (CollectionScrollPosition) o;
		// Chunk and element list are compared by identity, so positions built from equal but
		// distinct lists are not equal.
		return equalsIntervalIndexWindow(other) && _focusIndex == other._focusIndex
				&& Objects.equals(_focusEntityName, other._focusEntityName) && _chunk == other._chunk
				&& _viewableElements == other._viewableElements;
	}

	@Override
	public int hashCode() {
		// Hashes only the value fields, which equal positions always share, so the hash stays
		// consistent with equals.
		return Objects.hash(_leftIndex, _rightIndex, _focusIndex, _focusEntityName);
	}

	@Override
	public String toString() {
		// Prints left, focus, right and name, e.g. [2 3 5 story].
		return "[" + _leftIndex + " " + _focusIndex + " " + _rightIndex + " " + _focusEntityName + "]";
	}
}
