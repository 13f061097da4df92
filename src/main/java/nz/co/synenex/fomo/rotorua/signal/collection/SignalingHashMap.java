package nz.co.synenex.fomo.rotorua.signal.collection;

import java.util.HashMap;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.signal.SignalFactory;

/**
 * A HashMap of the signaling kind; nothing in this build puts into one, so it holds only the
 * statically injected signal factory.
 */
public class SignalingHashMap<K, V> extends HashMap<K, V> {
	@Inject
	static SignalFactory _signalFactory;
}
