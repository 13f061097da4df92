/*
 * A layout card's template, persisted as a versioned entity: the inherited persistence code calls
 * back into getInternalDao and getDatabaseLock, which return this class's lazily created DAO and a
 * lock shared by all templates. The enums list the alignment values a template's groups and text
 * can take.
 */
package nz.co.synenex.fomo.rotorua.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;

/**
 * The template a card of a layout is drawn with.
 */
@DatabaseTable
public class CardTemplate extends Entity<CardTemplate> {
	public enum GroupAlignment {
		TOP, MIDDLE, BOTTOM
	}

	public enum TextAlignment {
		LEFT, CENTER, RIGHT
	}

	public static class CardBlueprint {
	}

	@Inject
	static PersistenceManager _persistenceManager;

	static Dao<CardTemplate, String> _dao = null;
	public static final Object DATABASE_LOCK = new Object();

	/**
	 * Built on the first call from the injected persistence manager, then reused.
	 */
	public static Dao<CardTemplate, String> getDao() throws SQLException {
		if (_dao == null) {
			_dao = _persistenceManager.createDao(CardTemplate.class);
		}
		return _dao;
	}

	CardTemplate() {
	}

	public CardTemplate(EntityDescriptor descriptor) {
		super(descriptor);
	}

	@Override
	protected Dao<CardTemplate, String> getInternalDao() throws SQLException {
		return getDao();
	}

	@Override
	protected Object getDatabaseLock() {
		return DATABASE_LOCK;
	}
}
