package nz.co.synenex.fomo.rotorua.collectionview.controller;

import java.io.Serializable;

/**
 * Where a CollectionActivity opens; travels as the "load_at" extra of its intent.
 */
public class LoadAt implements Serializable {
	public enum Type { LOAD_VIA_TOP_LEVEL_CONTENT }

	private final Type _type;
	private final String _id;

	public LoadAt(Type type, String id) {
		_type = type;
		_id = id;
	}
}
