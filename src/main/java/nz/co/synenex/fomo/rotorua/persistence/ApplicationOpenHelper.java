/*
 * Opens the application's SQLite database through OrmLite and builds its schema from one list of
 * model classes. On first creation, a table is made for each listed class. On an upgrade, every
 * listed table is dropped and then all are created again, so stored data does not survive a
 * version change. A SQLException in either step is rethrown as IllegalStateException.
 */
package nz.co.synenex.fomo.rotorua.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import nz.co.synenex.fomo.rotorua.model.Article;
import nz.co.synenex.fomo.rotorua.model.Banner;
import nz.co.synenex.fomo.rotorua.model.CardMatrix;
import nz.co.synenex.fomo.rotorua.model.CardTemplate;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.DynamicBanner;
import nz.co.synenex.fomo.rotorua.model.FilteredCollection;
import nz.co.synenex.fomo.rotorua.model.FilteredCollectionData;
import nz.co.synenex.fomo.rotorua.model.Layout;
import nz.co.synenex.fomo.rotorua.model.Publication;
import nz.co.synenex.fomo.rotorua.model.SharedResource;
import nz.co.synenex.fomo.rotorua.model.joins.ArticleSharedResource;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.model.joins.DynamicBannerSharedResource;
import nz.co.synenex.fomo.rotorua.model.joins.LayoutCardTemplate;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.model.preflight.MasterAccount;

/**
 * The application's SQLite database: one table per model class.
 */
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper {
	/**
	 * The database file that the helper opens or creates.
	 */
	private static final String DATABASE_NAME = "viewer.db";
	/**
	 * Raising this runs onUpgrade on existing installs, which drops and recreates every table
	 * listed in TABLES.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Both onCreate and onUpgrade walk this array. A new model class must be added here to get a
	 * table, and a class removed from it will not be dropped on upgrade.
	 */
	private static final Class<?>[] TABLES = { Publication.class, Collection.class, FilteredCollection.class,
			FilteredCollectionData.class, Article.class, Banner.class, DynamicBanner.class, Layout.class,
			CardTemplate.class, CardMatrix.class, SharedResource.class, CollectionElement.class,
			UnversionedReference.class, LayoutCardTemplate.class, ArticleSharedResource.class,
			DynamicBannerSharedResource.class, MasterAccount.class };

	public ApplicationOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			// Tables are created in array order.
			for (Class<?> table : TABLES) {
				TableUtils.createTable(connectionSource, table);
			}
		} catch (SQLException e) {
			// Rethrown unchecked because the overridden method cannot declare SQLException.
			throw new IllegalStateException("Unable to create the database", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			for (Class<?> table : TABLES) {
				// The true flag makes dropTable ignore errors, so a table missing from the old
				// schema does not stop the upgrade.
				TableUtils.dropTable(connectionSource, table, true);
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Unable to upgrade the database", e);
		}
		// Recreating after the drops leaves the same empty tables that a fresh install gets; all
		// stored rows are lost.
		onCreate(database, connectionSource);
	}
}
