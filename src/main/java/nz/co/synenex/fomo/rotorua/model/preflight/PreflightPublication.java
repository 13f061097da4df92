package nz.co.synenex.fomo.rotorua.model.preflight;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.Publication;
import nz.co.synenex.fomo.rotorua.model.factory.EntityFactory;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.utils.HttpUtils;
import nz.co.synenex.fomo.rotorua.utils.concurrent.NetworkExecutor;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * POJO used to represent publication information from preflight
 *
 */
public class PreflightPublication implements Serializable, Comparable<PreflightPublication> {

    /**
     * Static and shared by all instances. init() reads it, so static injection must happen before
     * any instance is built or deserialized.
     */
    @Inject
    static SignalFactory _signalFactory;

    private static final long serialVersionUID = 1L;
    private String _id;
    private String _title;
    private String _name;
    private String _href;
    private String _logoUrl;
    /**
     * Only the fields written in writeObject are serialized. Signals, flags, services and the
     * runnable are rebuilt by init().
     */
    private SignalFactory.SignalImpl<String> _logoChanged = null;
    private ArrayList<String> _permissions = null;
    private AtomicBoolean _isRecent = new AtomicBoolean(false);
    private String _logoEdgeAuthToken;
    private AtomicBoolean _hasLoadedEdsPublication = new AtomicBoolean(false);
    private AtomicBoolean _isLogoUrlUpdating = new AtomicBoolean(false);
    private UnversionedReference<Publication> _edsPublication = null;
    private Runnable _updateLogoUrlRunnable;

    @Inject
    EntityFactory _entityFactory;
    @Inject
    NetworkExecutor _netExecutor;
    @Inject
    SettingsService _settingsService;
    @Inject
    HttpUtils _httpUtils;

    public PreflightPublication(String id, String title, String name, String href,
                                ArrayList<String> permissions) {
        _id = id;
        _title = title;
        _name = name;
        if (href != null) {
            _href = href;
        } else {
            // Default path from the id. For example, id "abc" gives "/publication/abc".
            _href = "/publication/" + id;
        }
        _permissions = permissions;
        // init() has to run before the next line, because it injects _settingsService.
        init();
        // Adds the device segment, e.g. "/publication/abc?deviceSegment=" followed by the segment
        // name. A deserialized href already carries this suffix, and it is not added again.
        _href += "?deviceSegment=" + _settingsService.getSegmentName();
    }

    private void init() {
        MainApplication.getApplication().getApplicationGraph().inject(this);

        _logoChanged = _signalFactory.createSignal();
        // Set again here because deserialization skips field initializers, which would leave these
        // null.
        _isRecent = new AtomicBoolean(false);
        _hasLoadedEdsPublication = new AtomicBoolean(false);
        _isLogoUrlUpdating = new AtomicBoolean(false);
        _updateLogoUrlRunnable = new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    Request request = _httpUtils.createRequestBuilder()
                            .url(_settingsService.getDeliveryEndpoint() + "/publication/" + _id + "/logo")
                            .build();
                    // Redirects are turned off so the Location header can be read rather than
                    // followed.
                    response = _httpUtils.getHttpClient().newBuilder().followRedirects(false).build()
                            .newCall(request).execute();
                    if (response.isRedirect() && response.header("Location") != null) {
                        // A relative Location is resolved against the logo request's URL.
                        String fullUrl = response.request().url().resolve(response.header("Location")).toString();
                        // Splits at the last "?". A Location of the form base?edgeAuthToken=t
                        // gives the URL base and the token t.
                        int queryStart = fullUrl.lastIndexOf("?");
                        String urlWithoutQueryParams = queryStart >= 0 ? fullUrl.substring(0, queryStart) : fullUrl;
                        String edgeAuthToken = HttpUrl.parse(fullUrl).queryParameter("edgeAuthToken");
                        // Dispatches the logo signal only if the URL or the token differs from the
                        // stored one.
                        setLogo(urlWithoutQueryParams, edgeAuthToken);
                    }
                } catch (IOException e) {
                    // If the request fails there's nothing we can do here about it. Log and move on.
                    DpsLog.d(DpsLogCategory.PREFLIGHT, "Logo check failed for %s", _id);
                } finally {
                    // Closes the body to release the connection, whether or not it was a redirect.
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                    // Cleared in finally so a failed check doesn't block later refreshLogo()
                    // calls. The object counts as recent even after a failure.
                    _isLogoUrlUpdating.set(false);
                    _isRecent.set(true);
                }
            }
        };
    }

    /**
     * Writes a leading long, then the fields in a fixed order. readObject must read them in the
     * same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeLong(serialVersionUID);
        out.writeObject(_id);
        out.writeObject(_title);
        out.writeObject(_name);
        out.writeObject(_href);
        out.writeObject(_permissions);
        out.writeObject(_logoUrl);
        out.writeObject(_logoEdgeAuthToken);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The leading long is read and discarded.
        in.readLong();
        _id = (String) in.readObject();
        _title = (String) in.readObject();
        _name = (String) in.readObject();
        _href = (String) in.readObject();
        _permissions = (ArrayList<String>) in.readObject();
        // Streams that lack the two logo fields leave them null instead of failing the whole read.
        try {
            _logoUrl = (String) in.readObject();
            _logoEdgeAuthToken = (String) in.readObject();
        } catch (Exception e) {
            // Streams without the logo fields leave them unset.
        }
        // Rebuilds the injected services, the signal, the flags and the logo runnable.
        init();
    }

    @Override
    public int compareTo(PreflightPublication another) {
        return _title.compareToIgnoreCase(another._title);
    }

    /**
     * Gets the ID of this publication.
     */
    public String getId() {
        return _id;
    }

    /**
     * Gets the human-readable title of the publication.
     */
    public String getTitle() {
        return _title;
    }

    /**
     * Gets the URL of the publication's logo, without query parameters.
     */
    public String getLogoUrl() {
        return _logoUrl;
    }

    /**
     * Sets the publication's logo URL and edge auth token. If either value changes, this class's
     * logo changed signal is dispatched.
     * <p/>
     * If both values are the same as the old ones, no signal will be dispatched.
     *
     * @param logoUrl
     */
    public void setLogo(String logoUrl, String edgeAuthToken) {
        // Objects.equals treats two nulls as equal, so a change between null and a value still
        // counts.
        if (!Objects.equals(_logoUrl, logoUrl) || !Objects.equals(_logoEdgeAuthToken, edgeAuthToken)) {
            _logoUrl = logoUrl;
            _logoEdgeAuthToken = edgeAuthToken;
            _logoChanged.dispatch(_logoUrl);
        }
    }

    public String getLogoEdgeAuthToken() {
        return _logoEdgeAuthToken;
    }

    /**
     * Gets the publication's permissions.
     */
    public ArrayList<String> getPermissions() {
        return _permissions;
    }

    /**
     * Gets this publication's signal which is dispatched when the publication's logo URL is
     * updated.
     */
    public Signal<String> getLogoChangedSignal() {
        return _logoChanged;
    }

    /**
     * Whether a logo check has completed since this object was initialized.
     */
    public boolean isRecent() {
        return _isRecent.get();
    }

    /**
     * The Publication object which is persisted and unversioned
     */
    @SuppressWarnings("unchecked")
    public UnversionedReference<Publication> getEdsPublication() {
        // Locks on the flag object so only one thread does the lookup. Later callers return the
        // stored reference without querying again.
        synchronized (_hasLoadedEdsPublication) {
            if (_hasLoadedEdsPublication.compareAndSet(false, true)) {
                // Look up the publication in the database
                String projectId = "urn:" + _id;
                synchronized (UnversionedReference.DATABASE_LOCK) {
                    try {
                        _edsPublication = UnversionedReference.getDao().queryForId(projectId);
                    } catch (SQLException e) {
                        DpsLog.e(DpsLogCategory.DATABASE, e,
                                "Unable to load unversioned Publication reference from database");
                    }
                }
                if (_edsPublication == null) {
                    // The publication hasn't yet been added to the EDS DB, so let's add it
                    Publication newlyCreatedPub = _entityFactory.createPublication(_id, _href);
                    newlyCreatedPub.backgroundPersist();
                    _edsPublication = newlyCreatedPub.getPublication();
                }
            }
        }
        return _edsPublication;
    }

    /**
     * Refreshes the logo URL on a background thread
     */
    public void refreshLogo() {
        // Only one logo refresh runs at a time. Calls made while one is in flight are dropped.
        if (_isLogoUrlUpdating.compareAndSet(false, true)) {
            _netExecutor.execute(_updateLogoUrlRunnable);
        }
    }
}
