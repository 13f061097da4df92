/*
 * Singleton factory that returns a new AuthProgressDialog on each createAuthProgressDialog call.
 */
package nz.co.synenex.fomo.rotorua.auth;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AuthProgressDialogFactory {

    @Inject
    public AuthProgressDialogFactory() {
    }

    public AuthProgressDialog createAuthProgressDialog() {
        return new AuthProgressDialog();
    }

}
