/*
 * A navigation drawer container that hosts a vertical RecyclerView backed by a DrawerAdapter. The
 * constructor injects its services from the application graph. init, called once the child views
 * exist, finds the list, installs a LinearLayoutManager and builds the adapter from those
 * services. The other methods forward to that adapter or layout manager and so depend on init
 * having run first. Layout passes can be switched off with setSuppressLayout, and scroll state can
 * be saved and restored through the layout manager.
 */
package nz.co.synenex.fomo.rotorua.collectionview.drawer;

import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.MainApplication;
import nz.co.synenex.fomo.rotorua.R;
import nz.co.synenex.fomo.rotorua.auth.AuthenticationModel;
import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionContext;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementHelper;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;

public class DrawerView extends LinearLayout {

	@Inject SettingsService _settingsService;
	@Inject ThreadUtils _threadUtils;
	@Inject BackgroundExecutor _executor;
	@Inject SignalFactory _signalFactory;
	@Inject AuthenticationModel _authModel;
	@Inject ChromeCustomization _chromeCustomization;
	@Inject EntitlementHelper _entitlementHelper;
	
	/**
	 * While true, onLayout skips the base layout pass, so children keep their previous positions.
	 */
	private boolean _suppressLayout = false;
	
	RecyclerView _list;
	LinearLayoutManager _layoutManager;
	private Context _context;
	
	public DrawerView(Context context, AttributeSet attr) {
		super(context, attr);
		
		_context = context;
		
		// Injection happens in the constructor, so every @Inject field is set before init can hand
		// them to the adapter.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}
	
	/**
	 * findViewById needs the drawer_list child to exist already, so this must run after inflation.
	 * Calling it again replaces the adapter and its state.
	 */
	public void init() {
		DpsLog.v(DpsLogCategory.DRAWER, "DrawerView@%x init", hashCode());
		
		_list = (RecyclerView)findViewById(R.id.drawer_list);
		
		_layoutManager = new LinearLayoutManager(getContext());
		_layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		_list.setLayoutManager(_layoutManager);
		
		DrawerAdapter adapter = new DrawerAdapter(_context,
		                                          _threadUtils,
		                                          _signalFactory,
		                                          _authModel,
		                                          _settingsService,
		                                          _executor,
		                                          _chromeCustomization,
		                                          _entitlementHelper);
		_list.setAdapter(adapter);
	}
	
	/**
	 * Before init the list is null, getDrawerAdapter returns null, and the context is only logged,
	 * not stored.
	 */
	public void setCollectionContext(CollectionContext collectionContext) {
		if (getDrawerAdapter() != null) {
			getDrawerAdapter().setCollectionContext(collectionContext);
		} else {
			DpsLog.wtf(DpsLogCategory.DRAWER, "DrawerView.setCollectionContext called before drawerView was initialized.");
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (!_suppressLayout){
			super.onLayout(changed, l, t, r, b);
		}
	}
	
	/**
	 * Scrolls only when the selected row lies outside the fully visible range. It overshoots by
	 * half that range so the row lands near the middle. Nothing happens if there is no adapter or
	 * the selected index is -1.
	 */
	public void scrollToSelectedItem() {
		if (getDrawerAdapter() != null) {
			int selectedIndex = getDrawerAdapter().getSelectedIndex();
			
			if (selectedIndex != -1) {
				DpsLog.v(DpsLogCategory.DRAWER, "DrawerView@%x >>> scrollToSelectedIndex %d", hashCode(), selectedIndex);
				
				int firstIndex = _layoutManager.findFirstCompletelyVisibleItemPosition();
				int lastIndex = _layoutManager.findLastCompletelyVisibleItemPosition();
				
				// Scroll so that the selected item ends up roughly in the middle of the visible range
				if (selectedIndex < firstIndex) {
					// Example: first=10, last=20, selected=3 gives 3 - 5 = -2, which is clamped to
					// 0, so the list scrolls to the top.
					selectedIndex = Math.max(selectedIndex - (lastIndex - firstIndex) / 2, 0);
					_layoutManager.scrollToPosition(selectedIndex);
				} else if (selectedIndex > lastIndex) {
					// Example: first=10, last=20, selected=30 gives 35. The next line caps this at
					// the last adapter position so scrollToPosition never gets an index past the
					// end.
					selectedIndex += (lastIndex - firstIndex) / 2;
					selectedIndex = Math.min(selectedIndex, getDrawerAdapter().getItemCount() - 1);
					_layoutManager.scrollToPosition(selectedIndex);
				}
			}
		}
	}
	
	public DrawerAdapter getDrawerAdapter() {
		return _list != null ? (DrawerAdapter)_list.getAdapter() : null;
	}
	
	public void setSuppressLayout(boolean suppressLayout) {
		DpsLog.v(DpsLogCategory.DRAWER, "DrawerView@%x suppressLayout=%s", hashCode(), suppressLayout);
		_suppressLayout = suppressLayout;
	}
	
	/**
	 * Throws if called before init, because _layoutManager is only created there.
	 */
	public Parcelable getDrawerState() {
		return _layoutManager.onSaveInstanceState();
	}
	
	/**
	 * Restores a state returned by getDrawerState. Like it, this needs init to have run.
	 */
	public void setDrawerState(Parcelable state) {
		DpsLog.v(DpsLogCategory.DRAWER, "DrawerView@%x setDrawerState", hashCode());
		_layoutManager.onRestoreInstanceState(state);
	}
}
