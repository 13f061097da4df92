/*
 * Persists and updates banner entries of dynamic content. A banner is built from a parsed
 * descriptor, starts as FREE, and takes its manifest address from the descriptor's folio link.
 * postConstruct registers the banner in the DAO's object cache. updateWith merges a new descriptor
 * under the write lock and collects property changes from the superclass, the folio link and
 * calculated properties. It marks the object unpersisted when anything changed and dispatches one
 * change signal after unlocking. Shared resources are queried once per instance and then served
 * from memory.
 */
package nz.co.synenex.fomo.rotorua.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.enums.AccessState;
import nz.co.synenex.fomo.rotorua.model.joins.DynamicBannerSharedResource;
import nz.co.synenex.fomo.rotorua.model.joins.DynamicContentSharedResource;
import nz.co.synenex.fomo.rotorua.model.vo.DynamicBannerDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.LinkDescriptor;
import nz.co.synenex.fomo.rotorua.persistence.ModelObjectCache;
import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;
import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParser;
import nz.co.synenex.fomo.rotorua.utils.EntityDeliveryServiceParserException;
import nz.co.synenex.fomo.rotorua.utils.ModificationKey;

@DatabaseTable
public class DynamicBanner extends DynamicContent<DynamicBanner> {
    @Inject
    static PersistenceManager _persistenceManager;

    @Inject
    EntityDeliveryServiceParser _entityParser;

    /**
     * Created on the first getDao call and reused afterwards, which requires the static
     * PersistenceManager to be injected by then.
     */
    static Dao<DynamicBanner, String> _dao = null;
    public static final Object DATABASE_LOCK = new Object();

    public static Dao<DynamicBanner, String> getDao() throws SQLException {
        if (_dao == null) {
            _dao = _persistenceManager.createDao(DynamicBanner.class, "DynamicBanner");
        }

        return _dao;
    }

    protected Dao<DynamicBanner, String> getInternalDao() throws SQLException {
        return getDao();
    }

    protected Object getDatabaseLock() {
        return DATABASE_LOCK;
    }

    DynamicBanner() {
        // Required for ORMLite
    }

    public DynamicBanner(DynamicBannerDescriptor dynamicBannerDescriptor) {
        super(dynamicBannerDescriptor);
        // Banners are always FREE to access, whatever the descriptor holds.
        _accessState = AccessState.FREE;

        if (dynamicBannerDescriptor.links != null) {
            Map<String, LinkDescriptor> links = dynamicBannerDescriptor.links;
            // Only a link named folio sets the manifest address; with no links or no such key,
            // _manifestHref stays unset.
            if (links.containsKey("folio")) {
                _manifestHref = links.get("folio").href;
            }
        }
    }

    public void postConstruct() {
        super.postConstruct();

        // Stores this instance in the DAO's cache under its id; a SQLException is only logged, and
        // construction still completes.
        try {
            ((ModelObjectCache) getInternalDao().getObjectCache()).silentPut(DynamicBanner.class, getId(), this);
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e, "Failed to add a DynamicContent to the ModelObjectCache");
        }
    }

    public String getType() {
        return "DynamicBanner";
    }

    public EntityDescriptor jsonToDescriptor(InputStream json) throws EntityDeliveryServiceParserException {
        return _entityParser.parseDynamicBanner(json);
    }

    public List<PropertyChange<DynamicBanner>> updateWith(ModificationKey modificationKey, Object newModificationKeyOwner, EntityDescriptor newObjectData, boolean suppressChangeSignal) {
        // Any other descriptor type is rejected before the lock is taken.
        if (!(newObjectData instanceof DynamicBannerDescriptor)) {
            throw new IllegalArgumentException("You must provide a DynamicBannerDescriptor to update a DynamicBanner");
        }

        DynamicBannerDescriptor dynamicBannerDescriptor = (DynamicBannerDescriptor)newObjectData;

        _writeLock.lock();
        List<PropertyChange<DynamicBanner>> changeList = new ArrayList<PropertyChange<DynamicBanner>>();

        try {
            // Passes true for suppressChangeSignal and leaves dispatch of the combined list to
            // this method.
            changeList.addAll(super.updateWith(modificationKey, newModificationKeyOwner, newObjectData, true));

            // Taken after the superclass update and before the folio change, then handed to
            // getCalculatedChanges at the end.
            Queue<Object> calculatedValues = getCalculatedPropertyValues();

            if (dynamicBannerDescriptor.links != null) {
                Map<String, LinkDescriptor> links = dynamicBannerDescriptor.links;
                if (links.containsKey("folio")) {
                    String newHref = links.get("folio").href;

                    // Example: stored href a and new href b records one manifestHref change from a
                    // to b; an equal href records nothing.
                    if (!newHref.equals(_manifestHref)) {
                        changeList.add(new PropertyChange<DynamicBanner>(this, "manifestHref", _manifestHref, newHref, newModificationKeyOwner));
                        _manifestHref = newHref;
                    }
                }
            }

            changeList.addAll(getCalculatedChanges(calculatedValues, newModificationKeyOwner));

            // Any recorded change marks the banner as not persisted; an empty list leaves the flag
            // as it was.
            if (!changeList.isEmpty()) {
                _persisted.set(false);
            }
        } finally {
            _writeLock.unlock();

            // Dispatch happens after unlock, so listeners run without the write lock held. If an
            // exception leaves the try block, a non-empty partial list is still dispatched.
            if (!changeList.isEmpty() && !suppressChangeSignal) {
                _changedSignal.dispatch(changeList);
            }
        }

        return changeList;
    }

    public String toString() {
        return "[DynamicBanner " + getId() + " -- " + hashCode() + "]";
    }

    public List<DynamicContentSharedResource> getSharedResources() {
        synchronized (_haveLoadedSharedResources) {
            // getAndSet sets the flag before loading, so the query runs at most once per instance,
            // even when it fails with a SQLException.
            if (!_haveLoadedSharedResources.getAndSet(true)) {
                try {
                    synchronized (DynamicBannerSharedResource.DATABASE_LOCK) {
                        _sharedResources.addAll(DynamicBannerSharedResource.getDao().queryBuilder()
                                                    .where().eq("dynamicContent", this)
                                                    .query());
                    }
                } catch (SQLException e) {
                    DpsLog.e(DpsLogCategory.DATABASE, e, "Failed to load DynamicBannerSharedResource from Database");
                }
            }
        }

        // The read lock covers only the return of the list reference, and callers receive the
        // shared list itself.
        _readLock.lock();

        try {
            return _sharedResources;
        } finally {
            _readLock.unlock();
        }
    }
}
