package nz.co.synenex.fomo.rotorua.content;

/**
 * The order in which renderers' work is scheduled: page content before thumbnails.
 */
public class LoadPriority implements Comparable<LoadPriority> {
	public enum ContentType { CONTENT, THUMBNAIL }

	private final ContentType _contentType;

	public LoadPriority(ContentType contentType) {
		_contentType = contentType;
	}

	@Override
	public int compareTo(LoadPriority other) {
		return _contentType.compareTo(other._contentType);
	}
}
