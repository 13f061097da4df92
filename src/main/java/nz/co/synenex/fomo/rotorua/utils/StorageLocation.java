package nz.co.synenex.fomo.rotorua.utils;

import java.io.File;

/**
 * A storage volume the content can be kept on, by its root folder.
 */
public class StorageLocation {
	private final File _root;
	private final boolean _internal;

	public StorageLocation(File root, boolean internal) {
		_root = root;
		_internal = internal;
	}

	public boolean isInternal() {
		return _internal;
	}

	public boolean canWrite() {
		return _root.canWrite();
	}

	public long getTotalBytes() {
		return _root.getTotalSpace();
	}
}
