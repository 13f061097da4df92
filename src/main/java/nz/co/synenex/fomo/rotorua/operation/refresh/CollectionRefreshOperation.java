/*
 * Adds collection-specific work to the base refresh. The base doWork calls processDependencies
 * after it parses the response and before it saves anything, and this override passes the new
 * descriptor and the stored collection to the injected helper.
 */
package nz.co.synenex.fomo.rotorua.operation.refresh;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.vo.CollectionDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.operation.helpers.CollectionDependencyHelper;

/**
 * Refresh operation specific to <code>Collection</code>s.
 */
public class CollectionRefreshOperation extends EntityRefreshOperation {
    @Inject
    CollectionDependencyHelper _helper;

    /**
     * @see EntityRefreshOperation#EntityRefreshOperation(nz.co.synenex.fomo.rotorua.model.Entity)
     * @param collection
     */
    public CollectionRefreshOperation(Collection collection) {
        super(collection);
        _collection = collection;
    }

    private final Collection _collection;

    @Override
    protected void processDependencies(EntityDescriptor newDesc) throws Throwable {
        CollectionDescriptor cd = (CollectionDescriptor) newDesc;
        // The last argument is true when the response carries no content-visibility map, whether
        // the response object itself or only its map is null; the third argument is always false
        // here.
        _helper.updateDependencies(cd, _collection, false,
            cd.contentVisibilityResponse == null || cd.contentVisibilityResponse.contentVisibilityMap == null);
    }
}
