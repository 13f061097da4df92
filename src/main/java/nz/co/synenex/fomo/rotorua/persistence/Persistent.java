package nz.co.synenex.fomo.rotorua.persistence;

import java.sql.SQLException;

/**
 * A model object stored through ORMLite. The ModelObjectCache calls postConstruct once on each
 * object it is handed, whether new or loaded from the database.
 */
public interface Persistent {
	void persist() throws SQLException;

	void postConstruct();

	boolean shouldPostConstruct();
}
