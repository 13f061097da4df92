/*
 * An ORMLite row for a layout's card grid, keyed by layout id and reached through a lazily created
 * DAO, with no lock or change tracking.
 */
package nz.co.synenex.fomo.rotorua.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;

/**
 * The grid of cards a layout arranges, stored by layout.
 */
@DatabaseTable
public class CardMatrix {
	@Inject
	static PersistenceManager _persistenceManager;

	static Dao<CardMatrix, String> _dao = null;

	public static Dao<CardMatrix, String> getDao() throws SQLException {
		if (_dao == null) {
			_dao = _persistenceManager.createDao(CardMatrix.class);
		}
		return _dao;
	}

	/**
	 * The layout id is the primary key, so each layout has at most one row.
	 */
	@DatabaseField(columnName = "layoutId", id = true)
	private String _layoutId;

	CardMatrix() {
	}
}
