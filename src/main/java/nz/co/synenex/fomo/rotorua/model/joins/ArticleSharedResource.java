/*
 * Database row that joins an article to a shared resource. It is stored through one lazily created
 * ORMLite DAO shared by every instance, which needs the static persistence manager injected before
 * the first getDao call. persist writes each instance at most once, inside the inherited read lock
 * and a class-wide lock.
 */
package nz.co.synenex.fomo.rotorua.model.joins;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.model.Article;
import nz.co.synenex.fomo.rotorua.model.SharedResource;
import nz.co.synenex.fomo.rotorua.model.vo.Resource;
import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;

@DatabaseTable
public class ArticleSharedResource extends DynamicContentSharedResource {
    @Inject
    static PersistenceManager _persistenceManager;

    static Dao<ArticleSharedResource, Integer> _dao = null;

    public static final Object DATABASE_LOCK = new Object();

    public static Dao<ArticleSharedResource, Integer> getDao() throws SQLException
    {
        // If createDao throws, _dao stays null and the next call tries again.
        if (_dao == null) {
            _dao = _persistenceManager.createDao(ArticleSharedResource.class, Integer.class);
        }
        return _dao;
    }

    ArticleSharedResource()
    {
        super();
    }

    public ArticleSharedResource(Article article,
                                 Resource resource,
                                 UnversionedReference<SharedResource> sharedResource)
    {
        super(article, resource, sharedResource);
    }

    @Override
    public void persist() throws SQLException
    {
        _readLock.lock();
        try {
            // getAndSet marks the row as persisted before writing, so any later call skips the
            // write. Rows flagged _unpersisted are never written.
            if (! _persisted.getAndSet(true)) {
                if (! _unpersisted.get()) {
                    synchronized (DATABASE_LOCK) {
                        getDao().createOrUpdate(this);
                    }
                }
            }
        } finally {
            _readLock.unlock();
        }
    }
}
