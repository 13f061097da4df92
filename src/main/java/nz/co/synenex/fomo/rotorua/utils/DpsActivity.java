package nz.co.synenex.fomo.rotorua.utils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

/**
 * The base of the viewer's activities: each keeps the orientation the device allows.
 */
public class DpsActivity extends AppCompatActivity {
	@Inject
	static DeviceUtils _deviceUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_deviceUtils.setOrientation(this);
	}
}
