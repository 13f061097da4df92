/*
 * Builds, on demand, the operation that updates and downloads one dynamic banner in a collection
 * element. It keeps a caller-supplied removal handler attached only to the most recently built
 * operation. Each create call detaches the handler from the previous operation, asks the factory
 * for a new one, then subscribes the handler to its removed signal.
 */
package nz.co.synenex.fomo.rotorua.operation.download;

import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.DynamicBanner;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.OperationCreator;
import nz.co.synenex.fomo.rotorua.operation.OperationFactory;
import nz.co.synenex.fomo.rotorua.signal.Signal;

public class DynamicBannerDownloadOperationCreator implements OperationCreator {
    private final Collection _collection;
    private final CollectionElement _collectionElement;
    private final DynamicBanner _banner;
    /**
     * The name is read once at construction, so logging reports the name the banner had then.
     */
    private final String _bannerName;
    private final Signal.Handler<Operation> _removedHandler;
    private final OperationFactory _operationFactory;

    /**
     * Stays null until the first create call, then holds the latest operation.
     */
    private Operation _operation = null;

    public DynamicBannerDownloadOperationCreator(Collection collection, CollectionElement collectionElement,
                                                 DynamicBanner dynamicBanner, Signal.Handler<Operation> operationRemovedHandler,
                                                 OperationFactory operationFactory) {
        _collection = collection;
        _collectionElement = collectionElement;
        _banner = dynamicBanner;
        _bannerName = dynamicBanner.getName();
        _removedHandler = operationRemovedHandler;
        _operationFactory = operationFactory;
    }

    /**
     * Does nothing before the first create call.
     */
    public void unregisterRemovedHandler() {
        if (_operation != null) {
            _operation.getRemovedSignal().remove(_removedHandler);
        }
    }

    public Signal.Handler<Operation> getRemovedHandler() {
        return _removedHandler;
    }

    @Override
    public Operation create() {
        // Detaching first stops repeated create calls from leaving the handler subscribed to
        // several operations.
        unregisterRemovedHandler();

        _operation = _operationFactory.createDynamicContentUpdateAndDownloadOperationList(
                _collection, _collectionElement, _banner, false);
        _operation.getRemovedSignal().add(_removedHandler);

        return _operation;
    }

    @Override
    public String getStringForLogging() {
        return _bannerName;
    }
}
