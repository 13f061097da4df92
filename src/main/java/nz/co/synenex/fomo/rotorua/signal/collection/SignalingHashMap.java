package nz.co.synenex.fomo.rotorua.signal.collection;

import java.util.HashMap;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;

/**
 * A HashMap that signals the key of each entry put into it.
 */
public class SignalingHashMap<K, V> extends HashMap<K, V> {
	@Inject
	static SignalFactory _signalFactory;

	private final SignalFactory.SignalImpl<K> _putSignal = _signalFactory.createSignal();

	@Override
	public V put(K key, V value) {
		V old = super.put(key, value);
		_putSignal.dispatch(key);
		return old;
	}

	public Signal<K> getPutSignal() {
		return _putSignal;
	}
}
