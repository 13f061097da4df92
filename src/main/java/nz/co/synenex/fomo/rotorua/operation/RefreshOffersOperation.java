/*
 * Refreshes offers for one content element by handing the whole element to the entitlement
 * service, between two performance log lines. Unlike the entitlement refresh, it always calls the
 * service and sends no error event.
 */
package nz.co.synenex.fomo.rotorua.operation;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementService;
import nz.co.synenex.fomo.rotorua.model.ContentElement;

public class RefreshOffersOperation extends Operation<OperationProgress> {

    @Inject
    EntitlementService _entitlementService;

    private final ContentElement<?> _element;

    public RefreshOffersOperation(final ContentElement<?> element) {
        super(false);
        _element = element;
    }

    @Override
    protected void doWork() throws Throwable {
        DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Offers: %s", DpsLog.getName(_element));
        // Any exception here leaves doWork at once, so the finish line is logged only on success.
        _entitlementService.refreshOffers(_element);
        DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Offers Done: %s", DpsLog.getName(_element));
    }
}
