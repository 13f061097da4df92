package nz.co.synenex.fomo.rotorua.signal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates signals; the creator keeps the SignalImpl and hands out its Signal side.
 */
@Singleton
public class SignalFactory {

	@Inject
	public SignalFactory() {
	}

	public <T> SignalImpl<T> createSignal() {
		return new SignalImpl<T>();
	}

	public static class SignalImpl<T> extends Signal<T> {

		/**
		 * Calls each handler on this thread, in the order they were added. A handler added or
		 * removed during the dispatch takes effect from the next one.
		 */
		public void dispatch(T data) {
			for (Handler<T> handler : _handlers) {
				if (_onceHandlers.remove(handler)) {
					_handlers.remove(handler);
				}
				handler.onDispatch(data);
			}
		}
	}
}
