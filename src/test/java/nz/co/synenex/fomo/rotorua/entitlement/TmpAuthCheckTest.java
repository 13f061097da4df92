package nz.co.synenex.fomo.rotorua.entitlement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Properties;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.R;
import nz.co.synenex.fomo.rotorua.ViewerException;
import nz.co.synenex.fomo.rotorua.auth.NativeAuthenticationFragment;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class TmpAuthCheckTest {
    @Test
    public void service() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        Properties p = new Properties();
        p.setProperty("EntitlementServiceUrl", server.url("/entitlement").toString());
        MainApplication.getApplication().getApplicationGraph().get(SettingsService.class).merge(p);
        EntitlementService s = MainApplication.getApplication().getApplicationGraph().get(EntitlementService.class);
        server.enqueue(new MockResponse().setResponseCode(401));
        assertFalse(s.authenticate("a", "b", null));
        assertFalse(s.isAuthenticated());
        server.enqueue(new MockResponse().setBody("{\"authToken\":\"tok\"}"));
        assertTrue(s.authenticate("a", "b", null));
        assertTrue(s.isAuthenticated());
        server.takeRequest();
        RecordedRequest r = server.takeRequest();
        System.out.println(r.getPath() + " " + r.getBody().readUtf8());
        server.enqueue(new MockResponse().setBody("{\"entitlements\":[\"p1\"]}"));
        s.refreshEntitlements(Arrays.asList("p1", "p2"));
        r = server.takeRequest();
        System.out.println(r.getPath() + " " + r.getHeader("Authorization"));
        s.logout();
        assertFalse(s.isAuthenticated());
        server.shutdown();
        try { s.authenticate("a", "b", null); fail(); } catch (ViewerException e) { assertTrue(e.temporary); }
    }

    @Test
    public void fragment() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        Properties p = new Properties();
        p.setProperty("EntitlementServiceUrl", server.url("/entitlement").toString());
        MainApplication.getApplication().getApplicationGraph().get(SettingsService.class).merge(p);
        Activity a = Robolectric.buildActivity(nz.co.synenex.fomo.rotorua.library.settings.AcknowledgementActivity.class).setup().get();
        NativeAuthenticationFragment f = new NativeAuthenticationFragment();
        f.show(a.getFragmentManager(), "x");
        a.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        TextView err = (TextView) f.getView().findViewById(R.id.auth_error);
        f.getView().findViewById(R.id.auth_sign_in).performClick();
        System.out.println("empty: " + err.getText());
        ((EditText) f.getView().findViewById(R.id.auth_id)).setText("me");
        System.out.println("after edit: [" + err.getText() + "]");
        ((EditText) f.getView().findViewById(R.id.auth_password)).setText("pw");
        server.enqueue(new MockResponse().setResponseCode(401));
        f.getView().findViewById(R.id.auth_sign_in).performClick();
        for (int i = 0; i < 50 && err.getText().length() == 0; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("wrong: " + err.getText());
        server.enqueue(new MockResponse().setBody("{\"authToken\":\"tok\"}"));
        ((EditText) f.getView().findViewById(R.id.auth_password)).setText("pw2");
        f.getView().findViewById(R.id.auth_sign_in).performClick();
        for (int i = 0; i < 50 && !f.isRemoving() && f.getDialog() != null && f.getDialog().isShowing(); i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("good: dialog showing=" + (f.getDialog() != null && f.getDialog().isShowing()) + " signedIn=" + MainApplication.getApplication().getApplicationGraph().get(EntitlementService.class).isAuthenticated());
        server.shutdown();
    }
}
