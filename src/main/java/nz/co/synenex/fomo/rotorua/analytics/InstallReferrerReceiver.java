/*
 * Logs an info message under the acquisition tracking category for each broadcast received, then
 * hands the context and intent to Analytics.processReferrer so the analytics library can record
 * the install referrer.
 */
package nz.co.synenex.fomo.rotorua.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adobe.mobile.Analytics;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;

public class InstallReferrerReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        DpsLog.i(DpsLogCategory.ACQUISITION_TRACKING, "Install Referrer received.");
        Analytics.processReferrer(context, intent); 
    }
}
