/*
 * Builds the ordered steps that refresh a piece of dynamic content, and hands them to
 * OperationList through getItems. Each step asks the injected ArticleViewUtils whether it is
 * needed and, if so, returns the operation that does the refresh. Content that is not an Article
 * gets only the metadata step; an Article also gets collection entitlement, product id and article
 * entitlement steps.
 */
package nz.co.synenex.fomo.rotorua.operation.download;

import java.io.FileNotFoundException;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.collectionview.controller.ArticleViewUtils;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.Article;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.DynamicContent;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.OperationList;
import nz.co.synenex.fomo.rotorua.operation.OperationProgress;

public class DynamicContentUpdateOperationList extends OperationList {

    /**
     * Set by field injection after construction, so it is null inside the constructor; the steps
     * read it from their checks, not at construction.
     */
    @Inject
    ArticleViewUtils _articleViewUtils;

    private final Collection _collection;
    private final DynamicContent _dynamicContent;

    public DynamicContentUpdateOperationList(DynamicContent dynamicContent, Collection collection) {

        _collection = collection;
        _dynamicContent = dynamicContent;
    }

    @Override
    protected OperationListItem[] getItems() {

        // First in both returned arrays, so the metadata refresh comes ahead of any entitlement
        // step.
        OperationListItem contentConfigUpdate = new OperationListItem() {
            @Override
            public boolean needsToPerformOperation() {

                return _articleViewUtils.needsRefresh(_dynamicContent);
            }

            @Override
            public Operation<OperationProgress> submitOperation() throws DoubleStartException, FileNotFoundException {

                DpsLog.d(DpsLogCategory.ARTICLE_UPDATE, "Updating article metadata for %s", _dynamicContent.getId());
                return _dynamicContent.refresh();
            }
        };

        // Only Articles go on past here, which is what makes the Article casts in the steps below
        // hold.
        if (!(_dynamicContent instanceof Article)) {
            return new OperationListItem[]{contentConfigUpdate};
        }

        // Refreshes the collection's entitlements when ArticleViewUtils says this article needs
        // that done synchronously.
        OperationListItem refreshCollectionEntitlements = new OperationListItem() {
            @Override
            public boolean needsToPerformOperation() {

                return _articleViewUtils.needsSynchronousEntitlementRefresh(_collection, (Article) _dynamicContent);
            }

            @Override
            public Operation<OperationProgress> submitOperation() throws DoubleStartException, FileNotFoundException {

                DpsLog.d(DpsLogCategory.ARTICLE_UPDATE, "Synchronously updating collection entitlements for %s",
                        _collection.getId());
                return _collection.refreshEntitlements();
            }

        };

        OperationListItem refreshArticleProductIds = new OperationListItem() {
            @Override
            public boolean needsToPerformOperation() {

                // Same condition as the article entitlement step: true only when both the
                // collection and the content need an entitlement refresh.
                return _articleViewUtils.needsEntitlementRefresh(_collection)
                        && _articleViewUtils.needsEntitlementRefresh(_dynamicContent);
            }

            @Override
            public Operation<OperationProgress> submitOperation() throws DoubleStartException, FileNotFoundException {

                DpsLog.d(DpsLogCategory.ARTICLE_UPDATE, "Synchronously updating article product ids for %s",
                        _dynamicContent.getId());
                return ((Article) _dynamicContent).refreshProductIds();
            }

            // This step alone reports its failure as not terminal; the other three items keep
            // whatever the base item returns.
            @Override
            public boolean isFailureTerminal(){
                return false;
            }
        };

        OperationListItem refreshArticleEntitlements = new OperationListItem() {
            @Override
            public boolean needsToPerformOperation() {

                return _articleViewUtils.needsEntitlementRefresh(_collection)
                        && _articleViewUtils.needsEntitlementRefresh(_dynamicContent);
            }

            @Override
            public Operation<OperationProgress> submitOperation() throws DoubleStartException, FileNotFoundException {

                DpsLog.d(DpsLogCategory.ARTICLE_UPDATE, "Synchronously updating article entitlements for %s",
                        _dynamicContent.getId());
                return _dynamicContent.refreshEntitlements();
            }
        };

        // Array order is step order: the collection entitlement step comes before the two steps
        // whose checks read the collection's entitlement state.
        return new OperationListItem[]{contentConfigUpdate, refreshCollectionEntitlements, refreshArticleProductIds,
                refreshArticleEntitlements};
    }

    @Override
    public String getThreadDescription() {

        // The content id labels the thread that runs this list.
        return _dynamicContent.getId();
    }
}
