/*
 * Refreshes entitlements for one content element that is not yet entitled, passing its product IDs
 * to the entitlement service between two performance log lines. The inject adapter fills both
 * service fields after construction, so injection must happen before doWork runs. On failure it
 * sends an entitlement update error event with the element's ID and rethrows, so the finish line
 * is skipped.
 */
package nz.co.synenex.fomo.rotorua.operation;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementService;
import nz.co.synenex.fomo.rotorua.logging.LoggingService;
import nz.co.synenex.fomo.rotorua.model.ContentElement;

public class RefreshEntitlementsOperation extends Operation<OperationProgress> {

    @Inject
    EntitlementService _entitlementService;
    @Inject
    LoggingService _loggingService;

    private final ContentElement<?> _element;

    public RefreshEntitlementsOperation(final ContentElement<?> element) {
        super(true);
        _element = element;
    }

    @Override
    protected void doWork() throws Throwable {
        DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Entitlements: %s", DpsLog.getName(_element));

        try {
            // An element that is already entitled skips the service call but still logs
            // completion.
            if (!_element.isEntitled()) {
                _entitlementService.refreshEntitlements(_element.getProductIds());
            }
        }
        catch (Exception e) {
            _loggingService.createLogBuilder()
                    .setEntityId(_element.getId())
                    .setClientEvent(LoggingService.ClientEvent.EntitlementUpdateError)
                    .setMessage("Error updating entitlements").send();
            // The original exception is rethrown after the event is sent, so the operation
            // still ends in failure.
            throw e;
        }

        DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Entitlements Done: %s", DpsLog.getName(_element));
    }
}
