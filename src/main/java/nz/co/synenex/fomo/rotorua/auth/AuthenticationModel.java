/*
 * Holds the app's sign-in state and turns authentication provider events into model change
 * notifications. Sign-in and sign-out each start an operation only while no state-changing
 * operation is current, and the operation owner delegate tracks that operation and reports each
 * change of it as a currentStateChangingOperation property change. The provider's changed signal
 * feeds a handler that, on an isAuthenticated change, flags cached collection references for
 * update and re-dispatches the change as isSignedIn; on sign-out it also unpins collections and
 * restarts the collection screen. An isAuthenticationEnabled change is re-dispatched as
 * hasAuthentication, and listeners receive all of these through getChangedSignal as lists of
 * changes.
 */
package nz.co.synenex.fomo.rotorua.auth;

import android.content.Intent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionActivity;
import nz.co.synenex.fomo.rotorua.collectionview.controller.LoadAt;
import nz.co.synenex.fomo.rotorua.collectionview.pinning.PinManager;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.FilteredCollection;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.model.joins.UnversionedReference;
import nz.co.synenex.fomo.rotorua.operation.Operation;
import nz.co.synenex.fomo.rotorua.operation.OperationFactory;
import nz.co.synenex.fomo.rotorua.operation.OperationOwner;
import nz.co.synenex.fomo.rotorua.operation.OperationOwnerDelegate;
import nz.co.synenex.fomo.rotorua.operation.SignInOperation;
import nz.co.synenex.fomo.rotorua.operation.SignOutOperation;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.utils.DatabaseUtils;
import nz.co.synenex.fomo.rotorua.utils.ModificationKey;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;

@Singleton
public class AuthenticationModel implements OperationOwner
{

    /**
     * Supplies the collection references that the two mark methods flag; like the other injected
     * fields, it is set only after the constructor returns.
     */
    @Inject
    DatabaseUtils                          _databaseUtils;

    /**
     * Executor on which sign-in and sign-out operations are started.
     */
    @Inject
    BackgroundExecutor                     _executor;

    /**
     * Creates the sign-in and sign-out operations, passing this model as their owner.
     */
    @Inject
    OperationFactory                       _operationFactory;

    /**
     * Consulted only on the sign-out path of the provider handler.
     */
    @Inject
    PinManager                             _pinManager;
    
    /**
     * When this reports preview, the provider handler skips flagging cached content but still
     * dispatches the change.
     */
    @Inject
    SettingsService                        _settingsService;

    /**
     * Source of the answers for isSignedIn, isAuthenticationUsingWebView and hasAuthentication;
     * this model only forwards its answers and events.
     */
    private final AuthenticationProvider   _authenticationProvider;

    // Implementation of the OperationOwner interface.
    private final OperationOwnerDelegate   _operationOwnerDelegate = new OperationOwnerDelegate(
                                                                       null)
                                                                   {
                                                                       // Runs when the delegate replaces its current
                                                                       // state-changing operation. Forwarding it as the
                                                                       // currentStateChangingOperation property is what
                                                                       // lets AuthenticationHandler find a new
                                                                       // SignInOperation and hook its work done signal.
                                                                       @Override
                                                                       protected void onStateChangingOperationChange(
                                                                           Operation oldOperation,
                                                                           Operation newOperation)
                                                                       {
                                                                           // _changedSignal is final and assigned in the
                                                                           // constructor, which runs after this field
                                                                           // initializer; this is safe because the field is
                                                                           // read only at dispatch time.
                                                                           _changedSignal.dispatch(PropertyChange
                                                                               .createList(
                                                                                   AuthenticationModel.this,
                                                                                   "currentStateChangingOperation",
                                                                                   oldOperation,
                                                                                   newOperation));
                                                                       }
                                                                   };

    /**
     * Handle the authentication-related events that can occur in the
     * authentication provider.
     */
    private final Signal.Handler<PropertyChange<AuthenticationProvider>> _authenticationChangedHandler = new Signal.Handler<PropertyChange<AuthenticationProvider>>()
                                                                         {
                                                                             // Reacts to only two property names; the provider's
                                                                             // other changes are ignored.
                                                                             public void onDispatch(
                                                                                 PropertyChange<AuthenticationProvider> data)
                                                                             {
                                                                                 if (data
                                                                                     .getPropertyName()
                                                                                     .equals(
                                                                                         "isAuthenticated"))
                                                                                 {
                                                                                     // In preview mode no references are flagged, but the
                                                                                     // isSignedIn change below is still dispatched.
                                                                                     if (!_settingsService.isPreview())
                                                                                     {
                                                                                         // The new value is unboxed as a Boolean, so the
                                                                                         // provider must send a non-null Boolean for
                                                                                         // isAuthenticated or this line throws.
                                                                                         if ((Boolean) data
                                                                                             .getNewValue())
                                                                                         {
                                                                                             // Signed in: retry visibility checks and auto-updates.
                                                                                             markRestrictedContentToTryAutoVisibilityUpdateAndTryAutoUpdate();
                                                                                         }
                                                                                         else
                                                                                         {
                                                                                             // If we are now unauthenticated, force an auto-update.
                                                                                             markRestrictedContentToForceAutoUpdate();                                                                                                
                                                                                         }
                                                                                     }
                                                                                                                                                                  
                                                                                     // Dispatched after the reference flags are set,
                                                                                     // passing the provider's old and new values through
                                                                                     // unchanged; for example, a change from true to
                                                                                     // false reaches listeners as isSignedIn going from
                                                                                     // true to false.
                                                                                     _changedSignal
                                                                                         .dispatch(PropertyChange
                                                                                             .createList(
                                                                                                 AuthenticationModel.this,
                                                                                                 "isSignedIn",
                                                                                                 data.getOldValue(),
                                                                                                 data.getNewValue()));

                                                                                     // If we've signed out, get us out to the main screen.
                                                                                     if (!((Boolean) data
                                                                                         .getNewValue()))
                                                                                     {
                                                                                         // Unpin collections the user is no longer entitled to.
                                                                                         _pinManager.unpinNonEntitledCollections();
                                                                                         
                                                                                         // We need to jump back to the top-level.
                                                                                         CollectionElement topLevelElement = MainApplication
                                                                                             .getPublication()
                                                                                             .getCurrent()
                                                                                             .getTopLevelContent();

                                                                                         // Note the jump to the collection view.
                                                                                         LoadAt loadAt = new LoadAt(
                                                                                             LoadAt.Type.LOAD_VIA_TOP_LEVEL_CONTENT,
                                                                                             topLevelElement
                                                                                                 .getId());
                                                                                         Intent intent = new Intent(
                                                                                             MainApplication
                                                                                                 .getAppContext(),
                                                                                             CollectionActivity.class);
                                                                                         // The LoadAt travels under the load_at extra, so
                                                                                         // CollectionActivity opens at the publication's
                                                                                         // top-level content.
                                                                                         intent
                                                                                             .putExtra(
                                                                                                 "load_at",
                                                                                                 loadAt);
                                                                                         // Android requires FLAG_ACTIVITY_NEW_TASK when
                                                                                         // starting an activity from the application context
                                                                                         // rather than an activity. FLAG_ACTIVITY_CLEAR_TASK
                                                                                         // removes the activities already in that task, so
                                                                                         // the collection screen is left as the only one and
                                                                                         // the user cannot go back into restricted screens.
                                                                                         intent
                                                                                             .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                                                                 | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                                         // Runs on whatever thread dispatched the provider's
                                                                                         // signal; nothing in this handler switches threads.
                                                                                         MainApplication
                                                                                             .getAppContext()
                                                                                             .startActivity(
                                                                                                 intent);
                                                                                     }

                                                                                 }
                                                                                 else if (data
                                                                                     .getPropertyName()
                                                                                     .equals(
                                                                                         "isAuthenticationEnabled"))
                                                                                 {
                                                                                     // Renamed to hasAuthentication to match this model's
                                                                                     // getter, with no preview check and no other side
                                                                                     // effects.
                                                                                     _changedSignal
                                                                                         .dispatch(PropertyChange
                                                                                             .createList(
                                                                                                 AuthenticationModel.this,
                                                                                                 "hasAuthentication",
                                                                                                 data.getOldValue(),
                                                                                                 data.getNewValue()));
                                                                                 }
                                                                             }
                                                                         };

    /**
     * Signal dispatched with the list of property changes of this model.
     */
    private final SignalFactory.SignalImpl<List<PropertyChange<AuthenticationModel>>> _changedSignal;

    /**
     * Both arguments come from the graph's get dependencies; the injected fields are still null
     * here, because the adapter sets them only after this constructor returns.
     */
    @Inject
    public AuthenticationModel(SignalFactory sf,
            AuthenticationProvider authenticationProvider)
    {
        // The signal must exist before the handler is registered on the next line; otherwise a
        // provider event could reach a handler whose _changedSignal is still null.
        _changedSignal = sf.createSignal();
        _authenticationProvider = authenticationProvider;
        // From here on, every provider change runs _authenticationChangedHandler, which also
        // relies on the fields injected after this constructor.
        _authenticationProvider.getChangedSignal().add(
            _authenticationChangedHandler);
    }

    /*
     * Implements the operation owner interface.
     */
    @Override
    public Operation<?> getCurrentStateChangingOperation()
    {
        // All four OperationOwner methods forward to the delegate. signIn and signOut refuse to
        // start another operation while this returns non-null.
        return _operationOwnerDelegate.getCurrentStateChangingOperation();
    }

    @Override
    public void registerOperation(Operation<?> operation)
    {
        _operationOwnerDelegate.registerOperation(operation);
    }

    @Override
    public void operationComplete(Operation<?> operation)
    {
        _operationOwnerDelegate.operationComplete(operation);
    }

    @Override
    public boolean validateKey(ModificationKey key)
    {
        // Key checking is likewise left entirely to the delegate.
        return _operationOwnerDelegate.validateKey(key);
    }

    /**
     * Return the signal for notification model's change.
     * 
     * @return change signal
     */
    public Signal<List<PropertyChange<AuthenticationModel>>> getChangedSignal()
    {
        // Each dispatch carries a list of changes; AuthenticationHandler scans it for the
        // currentStateChangingOperation name.
        return _changedSignal;
    }

    /**
     * Starts a sign-in operation.
     * 
     * @return the started operation or null if an operation is outstanding
     */
    public SignInOperation signIn(String username, String password)
    {
        SignInOperation operation = null;
        // Only one state-changing operation may run at a time. If a sign-in or sign-out is still
        // current, no operation is created and null is returned.
        if (getCurrentStateChangingOperation() == null)
        {
            operation = _operationFactory.createSignIn(this, username, password);
            try
            {
                // Starts the work on the background executor, and the caller receives the
                // operation so it can hook the operation's work done signal.
                operation.start(_executor);
            }
            catch (Operation.DoubleStartException e)
            {
                DpsLog.w(DpsLogCategory.MODEL, e, "Unexpected double start");
                // A double start leaves the caller with null, the same result as a busy model, so
                // callers need only a single null check.
                operation = null;
            }
        }
        // For example, with a sign-out still current, this returns null and AuthenticationHandler
        // adds no work done handler to any operation.
        return operation;
    }

    /**
     * Starts a sign-out operation.
     * 
     * @return the operation that will perform the sign-out or null if
     *         operation(s) are outstanding
     */
    public SignOutOperation signOut()
    {
        SignOutOperation operation = null;
        // Follows the same single-operation rule as signIn, so a pending sign-in blocks a
        // sign-out.
        if (getCurrentStateChangingOperation() == null)
        {
            operation = _operationFactory.createSignOut(this);
            try
            {
                operation.start(_executor);
            }
            catch (Operation.DoubleStartException e)
            {
                DpsLog.w(DpsLogCategory.MODEL, e, "Unexpected double start");
                // The double start is logged as a warning and reported to the caller as null.
                operation = null;
            }
        }
        return operation;
    }

    /** Is the user currently signed into this publication? */
    public boolean isSignedIn()
    {
        // Read from the provider on each call. AuthenticationHandler uses it after an operation
        // finishes to choose between closing the fragment and showing an error.
        return _authenticationProvider.isAuthenticated();
    }

    /** Should we provide an easier custom UI or simply display a web view? */
    public boolean isAuthenticationUsingWebView()
    {
        return _authenticationProvider.isAuthenticationUsingWebView();
    }

    /** Does the publication require authentication? */
    public boolean hasAuthentication()
    {
        // Corresponds to the isAuthenticationEnabled property, which the provider handler
        // re-dispatches as hasAuthentication.
        return _authenticationProvider.isAuthenticationEnabled();
    }
    
    /**
     * Called when the provider reports a sign-out outside preview mode. Every collection reference
     * that has a hash is flagged to force an auto-update and then persisted; an empty list does
     * nothing.
     */
    public void markRestrictedContentToForceAutoUpdate()
    {
        List<UnversionedReference> unversionedReferenceList = _databaseUtils
            .getAllUnversionedReferenceCollectionWithHash();
        // The list is raw, so each element is taken as UnversionedReference<FilteredCollection>
        // with no type check at this point.
        for (UnversionedReference<FilteredCollection> unversionedReference : unversionedReferenceList)
        {
            unversionedReference.setForceAutoUpdate(true);
            // Each reference is persisted separately, right after its flag is set.
            unversionedReference.backgroundPersist();
        }
    }
    
    /**
     * Marks every collection reference that has a hash to retry its
     * visibility update and its auto-update, then persists it in the
     * background.
     */
    public void markRestrictedContentToTryAutoVisibilityUpdateAndTryAutoUpdate()
    {
        // Uses the same query as markRestrictedContentToForceAutoUpdate, so both methods act on
        // the same set of references, selected by having a hash.
        List<UnversionedReference> unversionedReferenceList = _databaseUtils
            .getAllUnversionedReferenceCollectionWithHash();
        for (UnversionedReference<FilteredCollection> unversionedReference : unversionedReferenceList)
        {
            // Both flags are set before the single persist call, so each reference is saved once
            // with both changes.
            unversionedReference.setTryAutoVisibilityUpdate(true);
            unversionedReference.setTryAutoUpdate(true);
            unversionedReference.backgroundPersist();
        }
    }
}
