package nz.co.synenex.fomo.rotorua.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Configures the web views of the viewer.
 */
@Singleton
public class WebViewUtils {

    @Inject
    public WebViewUtils() {
    }

    /**
     * Lets pages run their scripts and keep their storage, as sign-in pages need.
     */
    public void applyViewerConfig(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
