package nz.co.synenex.fomo.rotorua.signal.collection;

import java.util.ArrayList;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.signal.SignalFactory;

/**
 * An ArrayList of the signaling kind; nothing in this build adds to one, so it holds only the
 * statically injected signal factory.
 */
public class SignalingArrayList<E> extends ArrayList<E> {
	@Inject
	static SignalFactory _signalFactory;
}
