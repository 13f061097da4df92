/*
 * Holds one current selection of type T and, only when setSelection receives a different
 * reference, dispatches the new value on its own signal. isSelected compares with equals and
 * returns false for null.
 */
package nz.co.synenex.fomo.rotorua.collectionview.drawer;

import nz.co.synenex.fomo.rotorua.signal.SignalFactory;

public class Selector<T> {
	private final SignalFactory.SignalImpl<T> _changeSignal;
	
	private T _selection = null;
	
	public Selector(SignalFactory signalFactory) {
		_changeSignal = signalFactory.createSignal();
	}
	
	public boolean isSelected(T item) {
		return item != null ? item.equals(_selection) : false;
	}
	
	public void setSelection(T selection) {
		if (selection != _selection) {
			_selection = selection;
			_changeSignal.dispatch(_selection);
		}
	}
	
	public T getSelection() {
		return _selection;
	}
}
