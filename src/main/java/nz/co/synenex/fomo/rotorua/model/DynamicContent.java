package nz.co.synenex.fomo.rotorua.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.model.joins.DynamicContentSharedResource;
import nz.co.synenex.fomo.rotorua.model.vo.EntityDescriptor;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;

/**
 * Content downloaded into its own folder: an article or a dynamic banner.
 */
public abstract class DynamicContent<T extends DynamicContent<T>> extends ContentElement<T> {
	private static final String[] CALCULATED_PROPERTIES = { "contentHref", "isEntitled" };

	@DatabaseField(columnName = "manifestHref")
	protected String _manifestHref;

	protected final AtomicBoolean _haveLoadedSharedResources = new AtomicBoolean(false);
	protected final List<DynamicContentSharedResource> _sharedResources = new ArrayList<DynamicContentSharedResource>();

	protected DynamicContent() {
	}

	protected DynamicContent(EntityDescriptor descriptor) {
		super(descriptor);
	}

	public abstract String getType();

	public String getContentHref() {
		return _manifestHref;
	}

	/**
	 * The folder the content is kept in, under the app's files.
	 */
	public File getRoot() {
		return new File(MainApplication.getAppContext().getFilesDir(), "content/" + getFolderName());
	}

	/**
	 * The folder downloads go to before they are moved into the root.
	 */
	public File getTempRoot() {
		return new File(MainApplication.getAppContext().getCacheDir(), "content/" + getFolderName());
	}

	private String getFolderName() {
		return getType() + "/" + getId().replaceAll("[^A-Za-z0-9._-]", "_");
	}

	public List<DynamicContentSharedResource> getSharedResources() {
		return _sharedResources;
	}

	/**
	 * The values of the properties calculated from others, in a fixed order.
	 */
	protected Queue<Object> getCalculatedPropertyValues() {
		Queue<Object> values = new LinkedList<Object>();
		values.add(getContentHref());
		values.add(isEntitled());
		return values;
	}

	/**
	 * The changes of the calculated properties since their values were taken.
	 */
	protected java.util.Collection<PropertyChange<T>> getCalculatedChanges(Queue<Object> oldValues, Object modificationKeyOwner) {
		List<PropertyChange<T>> changes = new ArrayList<PropertyChange<T>>();
		Queue<Object> newValues = getCalculatedPropertyValues();
		for (String property : CALCULATED_PROPERTIES) {
			Object oldValue = oldValues.poll();
			Object newValue = newValues.poll();
			if (!Objects.equals(oldValue, newValue)) {
				changes.add(new PropertyChange<T>(self(), property, oldValue, newValue, modificationKeyOwner));
			}
		}
		return changes;
	}
}
