package nz.co.synenex.fomo.rotorua.persistence;

import com.j256.ormlite.dao.ObjectCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.model.Entity;

/**
 * The object cache of every DAO: one live object per class and id. An object put by ORMLite (a
 * row just loaded or created) is post-constructed once; silentPut only registers it.
 */
@Singleton
public class ModelObjectCache implements ObjectCache {
	private final Map<Class<?>, Map<Object, Object>> _objects = new ConcurrentHashMap<Class<?>, Map<Object, Object>>();

	@Inject
	public ModelObjectCache() {
	}

	private Map<Object, Object> getMap(Class<?> clazz) {
		Map<Object, Object> map = _objects.get(clazz);
		if (map == null) {
			synchronized (_objects) {
				map = _objects.get(clazz);
				if (map == null) {
					map = new ConcurrentHashMap<Object, Object>();
					_objects.put(clazz, map);
				}
			}
		}
		return map;
	}

	@Override
	public <T> void registerClass(Class<T> clazz) {
		getMap(clazz);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T, ID> T get(Class<T> clazz, ID id) {
		return (T) getMap(clazz).get(id);
	}

	@Override
	public <T, ID> void put(Class<T> clazz, ID id, T data) {
		getMap(clazz).put(id, data);
		if (data instanceof Persistent && ((Persistent) data).shouldPostConstruct()) {
			// A loaded entity is injected as it is constructed; other rows are injected here.
			if (!(data instanceof Entity)) {
				MainApplication.getApplication().getApplicationGraph().inject(data);
			}
			((Persistent) data).postConstruct();
		}
	}

	/**
	 * Registers the object without post-constructing it.
	 */
	public void silentPut(Class<?> clazz, String id, Object data) {
		getMap(clazz).put(id, data);
	}

	@Override
	public <T, ID> void remove(Class<T> clazz, ID id) {
		getMap(clazz).remove(id);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T, ID> T updateId(Class<T> clazz, ID oldId, ID newId) {
		Map<Object, Object> map = getMap(clazz);
		Object data = map.remove(oldId);
		if (data != null) {
			map.put(newId, data);
		}
		return (T) data;
	}

	@Override
	public <T> void clear(Class<T> clazz) {
		getMap(clazz).clear();
	}

	@Override
	public void clearAll() {
		_objects.clear();
	}

	@Override
	public <T> int size(Class<T> clazz) {
		return getMap(clazz).size();
	}

	@Override
	public int sizeAll() {
		int size = 0;
		for (Map<Object, Object> map : _objects.values()) {
			size += map.size();
		}
		return size;
	}
}
