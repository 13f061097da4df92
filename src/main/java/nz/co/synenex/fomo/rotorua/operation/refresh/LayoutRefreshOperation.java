/*
 * Refreshes a layout and makes sure its card templates are present before the base class saves it.
 * processDependencies creates or loads each template listed under the cardTemplates link and saves
 * it, and it refreshes shell templates on the background executor. A latch makes the method wait
 * until every background refresh has finished. Any failure recorded by those tasks is then
 * rethrown, so the layout is saved only after its templates have refreshed.
 */
package nz.co.synenex.fomo.rotorua.operation.refresh;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.model.CardTemplate;
import nz.co.synenex.fomo.rotorua.model.Layout;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.model.vo.CardTemplateDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.LayoutDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.LinkDescriptor;
import nz.co.synenex.fomo.rotorua.operation.OperationState;
import nz.co.synenex.fomo.rotorua.operation.exceptions.OperationException;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;

/**
 * A refresh operation specific to <code>Layout</code>s.
 */
public class LayoutRefreshOperation extends EntityRefreshOperation {
    @Inject
    EntityFactory _entityFactory;
    @Inject
    BackgroundExecutor _executor;

    /**
     * @see EntityRefreshOperation#EntityRefreshOperation(nz.co.synenex.fomo.rotorua.model.Entity)
     * @param layout
     */
    public LayoutRefreshOperation(Layout layout) {
        super(layout);
        _layout = layout;
    }

    private final Layout _layout;
    /**
     * Set by background tasks when a template refresh fails, and read only after the latch opens.
     * If several tasks fail, the last value written is the one thrown.
     */
    private Exception _exception;

    @SuppressWarnings("boxing")
    @Override
    protected void processDependencies(EntityDescriptor newDesc) throws Throwable {
        LayoutDescriptor desc = (LayoutDescriptor) newDesc;
        @SuppressWarnings("unchecked")
        LinkDescriptor link = desc.links.get("cardTemplates");
        if (link != null) {
            @SuppressWarnings("unchecked")
            List<CardTemplateDescriptor> cardTemplateDescriptors = (List<CardTemplateDescriptor>) link.otherData.get("cardTemplates");
            // The latch holds one count per descriptor. Non-shell templates count down at once,
            // and shells count down in the task's finally block. With three templates of which one
            // is a shell, two counts drop here and await waits on the one task. An empty list
            // gives a count of zero, so await returns immediately.
            CountDownLatch latch = new CountDownLatch(cardTemplateDescriptors.size());
            for (CardTemplateDescriptor cardTemplateDescriptor : cardTemplateDescriptors) {
                CardTemplate template = _entityFactory.getOrCreateCardTemplate(cardTemplateDescriptor);
                template.persist();
                if (template.isShell()) {
                    _executor.execute(refreshCardTemplate(template, latch));
                } else {
                    latch.countDown();
                }
            }
            latch.await();
            if (_exception != null) {
                throw _exception;
            }
        }
    }

    private Runnable refreshCardTemplate(final CardTemplate template, final CountDownLatch latch) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    EntityRefreshOperation op = template.refresh();
                    op.waitForCompletion();
                    // Any end state other than COMPLETED is treated as a failure.
                    if (!op.getState().equals(OperationState.COMPLETED)) {
                        _exception = new Exception("Failed to refresh CardTemplate");
                    }
                } catch (InterruptedException e) {
                    _exception = new Exception("CardTemplate update was interrupted", e);
                } catch (OperationException e) {
                    _exception = new Exception("CardTemplate update didn't start correctly", e);
                } finally {
                    latch.countDown();
                }
            }
        };
    }

    @Override
    public String getThreadDescription() {
        return _layout.toString();
    }
}
