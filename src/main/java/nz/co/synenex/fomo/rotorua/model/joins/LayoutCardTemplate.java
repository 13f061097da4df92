/*
 * Maps a layout id to a card template id in a join table with a generated int id, reached through
 * a lazily created static DAO. The layout column is indexed for looking up the templates of one
 * layout. Instances come only from database rows, since the only constructor takes no arguments.
 */
package nz.co.synenex.fomo.rotorua.model.joins;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;

/**
 * Joins a layout to a card template it uses.
 */
@DatabaseTable
public class LayoutCardTemplate {
	@Inject
	static PersistenceManager _persistenceManager;

	static Dao<LayoutCardTemplate, Integer> _dao = null;

	public static Dao<LayoutCardTemplate, Integer> getDao() throws SQLException {
		if (_dao == null) {
			_dao = _persistenceManager.createDao(LayoutCardTemplate.class, Integer.class);
		}
		return _dao;
	}

	@DatabaseField(columnName = "id", generatedId = true)
	private int _id;
	@DatabaseField(columnName = "layout", index = true)
	private String _layoutId;
	@DatabaseField(columnName = "cardTemplate")
	private String _cardTemplateId;

	LayoutCardTemplate() {
	}
}
