/*
 * Builds ORMLite DAOs on the connection source of the injected open helper and gives each one the
 * shared ModelObjectCache, so every DAO made here hands out the same object for a given class and
 * id. The overloads differ in how the table is found: from the class alone, or from a table config
 * read off the class with only its name replaced.
 */
package nz.co.synenex.fomo.rotorua.persistence;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates the DAOs of the model classes on the application's database, each with the shared
 * ModelObjectCache as its object cache.
 */
@Singleton
public class PersistenceManager {
	@Inject
	ApplicationOpenHelper _openHelper;
	@Inject
	ModelObjectCache _objectCache;

	@Inject
	public PersistenceManager() {
	}

	/**
	 * Shorthand for the common case of String ids.
	 */
	public <T> Dao<T, String> createDao(Class<T> clazz) throws SQLException {
		return createDao(clazz, String.class);
	}

	/**
	 * The idClass only fixes the DAO's generic id type; the call itself passes just the class.
	 */
	public <T, ID> Dao<T, ID> createDao(Class<T> clazz, Class<ID> idClass) throws SQLException {
		Dao<T, ID> dao = DaoManager.createDao(_openHelper.getConnectionSource(), clazz);
		dao.setObjectCache(_objectCache);
		return dao;
	}

	public <T> Dao<T, String> createDao(Class<T> clazz, String tableName) throws SQLException {
		ConnectionSource connectionSource = _openHelper.getConnectionSource();
		// The config starts from the class's own description, so the table name is the only
		// difference.
		DatabaseTableConfig<T> config = DatabaseTableConfig.fromClass(connectionSource, clazz);
		config.setTableName(tableName);
		Dao<T, String> dao = DaoManager.createDao(connectionSource, config);
		dao.setObjectCache(_objectCache);
		return dao;
	}
}
