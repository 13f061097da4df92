package nz.co.synenex.fomo.rotorua.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementService;
import nz.co.synenex.fomo.rotorua.model.enums.AccessState;
import nz.co.synenex.fomo.rotorua.model.enums.EntityType;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.OperationProgress;
import nz.co.synenex.fomo.rotorua.operation.RefreshEntitlementsOperation;
import nz.co.synenex.fomo.rotorua.persistence.PersistenceManager;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;

/**
 * An entity that can be an element of a collection, with its access state and product ids.
 */
public abstract class ContentElement<T extends ContentElement<T>> extends Entity<T> {
	@Inject
	static PersistenceManager _persistenceManager;
	@Inject
	static EntitlementService _entitlementService;

	@DatabaseField(columnName = "accessState")
	protected AccessState _accessState;
	@DatabaseField(columnName = "productIds", dataType = DataType.SERIALIZABLE)
	protected ArrayList<String> _productIds;

	protected ContentElement() {
	}

	protected ContentElement(EntityDescriptor descriptor) {
		super(descriptor);
		_accessState = AccessState.parse(descriptor.accessState);
		_productIds = descriptor.productIds != null ? new ArrayList<String>(descriptor.productIds) : null;
	}

	/**
	 * Loads the content element of the given type and id, or null when there is none.
	 */
	public static ContentElement<?> find(EntityType type, String id) throws SQLException {
		Class<? extends Entity> entityClass = EntityFactory.getEntityClass(type);
		if (entityClass == null || !ContentElement.class.isAssignableFrom(entityClass) || id == null) {
			return null;
		}
		return (ContentElement<?>) _persistenceManager.createDao(entityClass).queryForId(id);
	}

	@Override
	protected void updateFields(List<PropertyChange<T>> changes, Object owner, EntityDescriptor descriptor) {
		super.updateFields(changes, owner, descriptor);
		if (!(this instanceof DynamicBanner)) {
			// A dynamic banner stays FREE, as its constructor made it.
			_accessState = change(changes, owner, "accessState", _accessState, AccessState.parse(descriptor.accessState));
		}
		ArrayList<String> productIds = descriptor.productIds != null ? new ArrayList<String>(descriptor.productIds) : null;
		_productIds = change(changes, owner, "productIds", _productIds, productIds);
	}

	/**
	 * Free and metered content needs no entitlement; protected content is entitled by its product
	 * ids, as the entitlement server last answered for them.
	 */
	public boolean isEntitled() {
		return _accessState != AccessState.PROTECTED || _entitlementService.isEntitled(_productIds);
	}

	public List<String> getProductIds() {
		return _productIds;
	}

	public Operation<OperationProgress> refreshEntitlements() {
		RefreshEntitlementsOperation operation = new RefreshEntitlementsOperation(this);
		MainApplication.getApplication().getApplicationGraph().inject(operation);
		try {
			operation.start(_executor);
		} catch (Operation.DoubleStartException e) {
			throw new IllegalStateException(e);
		}
		return operation;
	}
}
