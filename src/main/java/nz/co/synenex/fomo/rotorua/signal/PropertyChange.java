package nz.co.synenex.fomo.rotorua.signal;

import java.util.ArrayList;
import java.util.List;

/**
 * One changed property of a source object, with the owner of the modification key that made it.
 */
public class PropertyChange<T> {
	private final T _source;
	private final String _propertyName;
	private final Object _oldValue;
	private final Object _newValue;
	private final Object _modificationKeyOwner;

	public PropertyChange(T source, String propertyName, Object oldValue, Object newValue, Object modificationKeyOwner) {
		_source = source;
		_propertyName = propertyName;
		_oldValue = oldValue;
		_newValue = newValue;
		_modificationKeyOwner = modificationKeyOwner;
	}

	/**
	 * A change list holding the one change, made without a modification key.
	 */
	public static <T> List<PropertyChange<T>> createList(T source, String propertyName, Object oldValue, Object newValue) {
		List<PropertyChange<T>> list = new ArrayList<>();
		list.add(new PropertyChange<T>(source, propertyName, oldValue, newValue, null));
		return list;
	}

	public String getPropertyName() {
		return _propertyName;
	}

	public Object getOldValue() {
		return _oldValue;
	}

	public Object getNewValue() {
		return _newValue;
	}

	@Override
	public String toString() {
		return _source + "." + _propertyName + ": " + _oldValue + " -> " + _newValue + " by " + _modificationKeyOwner;
	}
}
