package nz.co.synenex.fomo.rotorua.auth;

import nz.co.synenex.fomo.rotorua.signal.PropertyChange;
import nz.co.synenex.fomo.rotorua.signal.Signal;

/**
 * Provides authentication of the user for the publication.
 */

public interface AuthenticationProvider
{
    /**
     * 
     * @return - Does the publication's authentication provider use web views rather than simple inline text fields?
     */
    public boolean isAuthenticationUsingWebView();
    
    /**
     * 
     * @param authUsername - The username to authenticate
     * @param authPassword - The password to authenticate
     * @param nonce - The one time use nonce
     * @return - Authentication successful?
     * @throws Exception - If authentication could not be performed
     */
    public boolean authenticate(String authUsername, String authPassword, String nonce) throws Exception;
    
    /**
     * Logs out the current user.
     */
    public void logout();
    /**
     * Is the user currently logged into the system?
     * @return - Is the user authenticated?
     */
    public boolean isAuthenticated();
    
    /**
     * Does the publication require authentication?
     * 
     * @return - Does the provider have a valid authentication implementation set up?
     */
    public boolean isAuthenticationEnabled();

    /**
     * 
     * @return The signal that notifies us of a change in authentication state.
     */
    public Signal<PropertyChange<AuthenticationProvider>> getChangedSignal();
}
