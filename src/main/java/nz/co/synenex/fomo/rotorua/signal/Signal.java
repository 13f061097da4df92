package nz.co.synenex.fomo.rotorua.signal;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A list of handlers that are told of each dispatch. Subscribers see this type; the owner keeps
 * the SignalFactory.SignalImpl that can dispatch.
 */
public class Signal<T> {

	public interface Handler<T> {
		void onDispatch(T data);
	}

	protected final CopyOnWriteArrayList<Handler<T>> _handlers = new CopyOnWriteArrayList<>();
	protected final Set<Handler<T>> _onceHandlers = new CopyOnWriteArraySet<>();

	/**
	 * Adds a handler for every later dispatch; adding it again changes nothing.
	 */
	public void add(Handler<T> handler) {
		_handlers.addIfAbsent(handler);
	}

	/**
	 * Adds a handler that is removed after the next dispatch.
	 */
	public void addOnce(Handler<T> handler) {
		_onceHandlers.add(handler);
		_handlers.addIfAbsent(handler);
	}

	public void remove(Handler<T> handler) {
		_handlers.remove(handler);
		_onceHandlers.remove(handler);
	}
}
