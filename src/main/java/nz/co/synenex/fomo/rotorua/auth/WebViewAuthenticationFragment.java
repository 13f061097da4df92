package nz.co.synenex.fomo.rotorua.auth;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.common.base.Strings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.R;
import nz.co.synenex.fomo.rotorua.analytics.AnalyticsTracker;
import nz.co.synenex.fomo.rotorua.chrome.ChromeAlertDialog;
import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.chrome.ChromeStyleDescriptor;
import nz.co.synenex.fomo.rotorua.chrome.ChromeTextView;
import nz.co.synenex.fomo.rotorua.chrome.ChromeViewType;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionActivity;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementService;
import nz.co.synenex.fomo.rotorua.utils.DeviceUtils;
import nz.co.synenex.fomo.rotorua.utils.FontUtils;
import nz.co.synenex.fomo.rotorua.utils.HttpUtils;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;
import nz.co.synenex.fomo.rotorua.web.WebViewUtils;

public class WebViewAuthenticationFragment extends DialogFragment {

    @Inject
    EntitlementService _entitlementService;

    @Inject
    DeviceUtils _deviceUtils;

    @Inject
    AnalyticsTracker _analyticsTracker;

    @Inject
    WebViewUtils _webViewUtils;

    @Inject
    BackgroundExecutor _executor;

    @Inject
    HttpUtils _httpUtils;

    @Inject
    ChromeCustomization _chromeCustomization;

    @Inject
    FontUtils _fontUtils;

    protected WebView _webViewAuth = null;
    private ChromeTextView _closeButton = null;
    private LinearLayout _view = null;
    private ChromeStyleDescriptor _ccsd = null;

    public WebViewAuthenticationFragment() {
        // Injection runs first because the next lines, and every later method, use the injected
        // services; without it _chromeCustomization at the end of the constructor would be null.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WebAuthenticationDialog);
        _ccsd = _chromeCustomization.getStyleDescriptorFor(ChromeViewType.NAVIGATION_BAR_STYLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read the layout into a view
        _view = (LinearLayout) inflater.inflate(R.layout.view_authentication_web_view, container);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WebAuthenticationDialog);

        // Style values are optional, so each one is applied only when the descriptor and that
        // particular value are present.
        if (_ccsd != null) {
            if (_ccsd.backgroundColor != null) {
                _view.setBackgroundColor(_ccsd.backgroundColor.intValue());
            }
            if (_ccsd.backgroundOpacity != null) {
                _view.setAlpha(_ccsd.backgroundOpacity.floatValue());
            }
        }

        _webViewAuth = (WebView) _view.findViewById(R.id.authentication_view);

        _webViewUtils.applyViewerConfig(_webViewAuth);

        // Every navigation inside the dialog passes through this client, which is how the callback
        // redirect gets caught.
        _webViewAuth.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The redirect back to the app ends the authentication flow
                if (url.contains("aemm://auth")) {
                    finishAuthentication(url);
                    return false;
                }

                // Other URLs are loaded by hand into the same view and true is returned, so links
                // stay inside the dialog.
                view.loadUrl(url);
                return true;
            }

            // The error callbacks only call the default behaviour; a failed page leaves the dialog
            // open until the user closes it.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });

        _webViewAuth.loadUrl(buildAuthenticationUrl());

        _closeButton = (ChromeTextView) _view.findViewById(R.id.auth_close);
        _closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss lets the dialog close even after the activity has saved
                // its state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });

        // The close button is registered under the navigation bar style and then gets that style's
        // background colour.
        _chromeCustomization.registerViews(ChromeViewType.NAVIGATION_BAR_STYLE, _closeButton);
        ChromeStyleDescriptor nav_ccsd = _chromeCustomization.getStyleDescriptorFor(ChromeViewType.NAVIGATION_BAR_STYLE);
        if (nav_ccsd != null) {
            if (nav_ccsd.backgroundColor != null) {
                _closeButton.setBackgroundColor(nav_ccsd.backgroundColor.intValue());
            }
        }

        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ChromeStyleDescriptor status_ccsd = _chromeCustomization.getStyleDescriptorFor(ChromeViewType.STATUS_BAR_STYLE);
            if (status_ccsd != null) {
                if (status_ccsd.backgroundColor != null) {
                    getDialog().getWindow().setStatusBarColor(status_ccsd.backgroundColor.intValue());
                }
            }
        }

        return _view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Activity activity = getActivity();
        // The HUD state is reset only when the host is a CollectionActivity; other hosts are left
        // untouched.
        if (activity instanceof CollectionActivity) {
            ((CollectionActivity) activity).getHudViewController().resetState();
        }
    }

    private void finishAuthentication(final String callbackUrl) {
        // Hiding the WebView right away keeps the callback page from showing while the dialog
        // closes.
        _webViewAuth.setVisibility(View.INVISIBLE);

        Uri uri = Uri.parse(callbackUrl);
        String errorCode = uri.getQueryParameter("errorCode");
        String requestId = uri.getQueryParameter("requestId");
        if (!Strings.isNullOrEmpty(errorCode)) {
            String errorMessage = uri.getQueryParameter("errorMessage");
            // A user cancel is logged as info and shows no alert; any other non-empty code shows
            // the alert and is logged as an error, with "error" and unknown codes given different
            // messages.
            if ("user_cancelled".equals(errorCode)) {
                DpsLog.i(DpsLogCategory.AUTHENTICATION, "Web auth cancelled by user. %s: %s. RequestId: %s)", errorCode, errorMessage, requestId);
            } else {
                // The alert uses the current activity, not this fragment's, because the fragment
                // is dismissed right after this point.
                new ChromeAlertDialog(MainApplication.getCurrentActivity(), _ccsd, _fontUtils)
                    .setMessage(R.string.authenticationWebError)
                    .setPositiveButton(R.string.alert_ok, null)
                    .show();
                if ("error".equals(errorCode)) {
                    DpsLog.e(DpsLogCategory.AUTHENTICATION, "Web auth error. %s: %s. RequestId: %s)", errorCode, errorMessage, requestId);
                } else {
                    DpsLog.e(DpsLogCategory.AUTHENTICATION, "Unknown web auth error. %s: %s. RequestId: %s)", errorCode, errorMessage, requestId);
                }
            }
        } else {
            DpsLog.i(DpsLogCategory.AUTHENTICATION, "Web auth success. RequestId: %s)", requestId);
        }

        // Dismissal happens on every path: success, cancel and error.
        dismissAllowingStateLoss();

        // Entitlement work runs off the UI thread. Non-entitlements are cleared before the
        // refresh, and a failed refresh is only logged, so the cleared state stays as it is.
        _executor.execute(new Runnable() {
            @Override
            public void run() {
                _entitlementService.clearNonEntitlements();
                try {
                    _entitlementService.refreshProjectInfo();
                } catch (IOException e) {
                    DpsLog.e(DpsLogCategory.ENTITLEMENT, e, "Integrators refresh failed");
                }
            }
        });
    }

    protected String buildAuthenticationUrl() {
        // These values are substituted into the template placeholders of the web authentication
        // base URL.
        Map<String, String> vars = new HashMap<>();
        vars.put("uuid", _analyticsTracker.getDeviceId());
        vars.put("bundleVersion", _deviceUtils.getMarketingVersion());
        vars.put("bundleId", _entitlementService.getBundleId());
        // The redirect value lists errorCode, errorMessage and requestId, the same query
        // parameters finishAuthentication reads back from the callback.
        vars.put("redirectUrl", "aemm://auth{?errorCode,errorMessage,requestId}");

        return _httpUtils.expandTemplates(_entitlementService.getWebAuthenticationBaseURL(), vars);
    }

    public static void showAuthenticationDialog(Activity activity) {
        FragmentManager manager = activity == null ? null : activity.getFragmentManager();
        // A null activity or a missing manager does nothing, and the tag check stops a second
        // dialog from opening while one is already showing.
        if (manager != null && manager.findFragmentByTag("WebViewAuthenticationFragment") == null) {
            new WebViewAuthenticationFragment().show(manager, "WebViewAuthenticationFragment");
            // Running pending transactions at once adds the fragment under its tag straight away,
            // so an immediate second call finds it and shows no duplicate.
            manager.executePendingTransactions();
        }
    }
}
