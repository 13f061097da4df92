/*
 * A persisted article entity whose own flags and links ORMLite stores in columns; the constructor
 * and updateFields copy them from a delivery descriptor. refreshProductIds fetches the article's
 * product ids on a background operation. That operation changes _productIds under the write lock
 * and marks the article unpersisted when something changed. It then dispatches the changes on the
 * changed signal after releasing the lock and calls persist(). All Article instances share one DAO
 * and one database lock.
 */
package nz.co.synenex.fomo.rotorua.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.ViewerExceptionCode;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementHelper;
import nz.co.synenex.fomo.rotorua.model.vo.DynamicContentDescriptor;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.OperationProgress;
import nz.co.synenex.fomo.rotorua.operation.VersionedEntityMimeTypes;
import nz.co.synenex.fomo.rotorua.operation.exceptions.DistributionException;
import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;
import nz.co.synenex.fomo.rotorua.utils.HttpUtils;

import okhttp3.ResponseBody;

@DatabaseTable
public class Article extends DynamicContent<Article> {
	@Inject
	static PersistenceManager _persistenceManager;

	/**
	 * Created on the first getDao call from the injected PersistenceManager, so that manager must
	 * be injected before any DAO use.
	 */
	static Dao<Article, String> _dao = null;
	public static final Object DATABASE_LOCK = new Object();

	public static Dao<Article, String> getDao() throws SQLException {
		if (_dao == null) {
			_dao = _persistenceManager.createDao(Article.class);
		}
		return _dao;
	}

	@Inject
	EntitlementHelper _entitlementHelper;
	@Inject
	SettingsService _settingsService;
	@Inject
	HttpUtils _httpUtils;

	@DatabaseField(columnName = "isFitToScreen")
	protected boolean _isFitToScreen;
	@DatabaseField(columnName = "isHtml")
	protected boolean _isHtml;
	@DatabaseField(columnName = "productIdsHref")
	protected String _productIdsHref;

	/**
	 * ORMLite builds loaded rows through this no-argument constructor and then fills the column
	 * fields.
	 */
	Article() {
	}

	public Article(DynamicContentDescriptor descriptor) {
		super(descriptor);
		_isFitToScreen = descriptor.isFitToScreen;
		_isHtml = descriptor.isHtml;
		_manifestHref = getHref(descriptor, "contentUrl");
		_productIdsHref = getHref(descriptor, "productIds");
	}

	/**
	 * The superclass fields are updated first. Each of this class's four fields is then replaced
	 * by the value change() returns, with the changes list passed along to collect what differs.
	 */
	@Override
	protected void updateFields(List<PropertyChange<Article>> changes, Object owner, EntityDescriptor descriptor) {
		super.updateFields(changes, owner, descriptor);
		DynamicContentDescriptor dynamicContentDescriptor = (DynamicContentDescriptor) descriptor;
		_isFitToScreen = change(changes, owner, "isFitToScreen", _isFitToScreen, dynamicContentDescriptor.isFitToScreen);
		_isHtml = change(changes, owner, "isHtml", _isHtml, dynamicContentDescriptor.isHtml);
		_manifestHref = change(changes, owner, "manifestHref", _manifestHref, getHref(descriptor, "contentUrl"));
		_productIdsHref = change(changes, owner, "productIdsHref", _productIdsHref, getHref(descriptor, "productIds"));
	}

	@Override
	protected Dao<Article, String> getInternalDao() throws SQLException {
		return getDao();
	}

	@Override
	protected Object getDatabaseLock() {
		return DATABASE_LOCK;
	}

	@Override
	public String getType() {
		return "Article";
	}

	public boolean isFitToScreen() {
		return _isFitToScreen;
	}

	public boolean isHtml() {
		return _isHtml;
	}

	/**
	 * Starts fetching the product ids at the article's "productIds" link, which replace its own.
	 */
	public Operation<OperationProgress> refreshProductIds() throws Operation.DoubleStartException {
		Operation<OperationProgress> operation = new Operation<OperationProgress>(true) {
			@Override
			protected void doWork() throws Throwable {
				// The product ids link is resolved to a delivery URL and requested with the
				// product ids mime type as its Accept header.
				String mimeType = VersionedEntityMimeTypes.PRODUCT_IDS;
				EntitlementHelper.TokenResponse tokenResponse = _entitlementHelper.performMetadataHttpRequest(
						_settingsService.createDeliveryUrl(_productIdsHref), Article.this, mimeType);
				ResponseBody body = tokenResponse.response.body();
				try {
					// A non-2xx status or an unexpected content type fails the operation with the
					// request URL and status code, before the body is parsed.
					if (!tokenResponse.response.isSuccessful() || !_httpUtils.isContentTypeValid(tokenResponse.response, mimeType)) {
						throw new DistributionException(ViewerExceptionCode.BAD_RESPONSE, "Invalid product ids response", null,
								tokenResponse.requestUrl, tokenResponse.response.code());
					}
					List<String> productIds = _entityParser.parseEntity(body.byteStream()).productIds;
					List<PropertyChange<Article>> changes = new ArrayList<PropertyChange<Article>>();
					_writeLock.lock();
					try {
						// A non-null result is copied into a new list, so later edits to the
						// parsed list do not reach the field.
						_productIds = change(changes, this, "productIds", _productIds,
								productIds != null ? new ArrayList<String>(productIds) : null);
						if (!changes.isEmpty()) {
							_persisted.set(false);
						}
					} finally {
						_writeLock.unlock();
					}
					// Dispatched after the lock is released, so listeners run without holding it.
					// persist() runs even when nothing changed.
					if (!changes.isEmpty()) {
						_changedSignal.dispatch(changes);
					}
					persist();
				} finally {
					// Closes the body on every path, including the failures above.
					if (body != null) {
						body.close();
					}
				}
			}

			@Override
			public String getThreadDescription() {
				return "Product ids of " + Article.this;
			}
		};
		operation.start(_executor);
		return operation;
	}
}
