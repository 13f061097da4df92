package nz.co.synenex.fomo.rotorua.webview;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes the web views of HTML articles. The article viewer is not part of this app, so nothing is
 * made here yet; the class only completes the view controllers' injection.
 */
@Singleton
public class DpsCordovaWebViewFactory {

    @Inject
    public DpsCordovaWebViewFactory() {
    }
}
