package nz.co.synenex.fomo.rotorua.signal.collection;

import java.util.ArrayList;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;

/**
 * An ArrayList that signals each element added through add.
 */
public class SignalingArrayList<E> extends ArrayList<E> {
	@Inject
	static SignalFactory _signalFactory;

	private final SignalFactory.SignalImpl<E> _addedSignal = _signalFactory.createSignal();

	@Override
	public boolean add(E element) {
		boolean added = super.add(element);
		_addedSignal.dispatch(element);
		return added;
	}

	public Signal<E> getAddedSignal() {
		return _addedSignal;
	}
}
