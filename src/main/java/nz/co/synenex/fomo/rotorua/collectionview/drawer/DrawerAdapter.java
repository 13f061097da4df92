/*
 * RecyclerView adapter that keeps a flat list of DrawerMenuItem rows and renders each one as
 * either a TextView or a one-pixel divider, using the row type's enum ordinal as the view type.
 * buildItems rebuilds the whole list and calls notifyDataSetChanged. It runs at construction, when
 * a collection context is set, and on the UI thread after each authentication change signal. The
 * selection lives in a Selector of CollectionElement, set from the context and from taps. Taps on
 * the sign-in row sign out or open web-view or native authentication; the settings row starts
 * SettingsActivity.
 */
package nz.co.synenex.fomo.rotorua.collectionview.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nz.co.synenex.fomo.rotorua.R;
import nz.co.synenex.fomo.rotorua.auth.AuthenticationModel;
import nz.co.synenex.fomo.rotorua.auth.NativeAuthenticationFragment;
import nz.co.synenex.fomo.rotorua.auth.WebViewAuthenticationFragment;
import nz.co.synenex.fomo.rotorua.chrome.ChromeCustomization;
import nz.co.synenex.fomo.rotorua.collectionview.CollectionContext;
import nz.co.synenex.fomo.rotorua.configuration.SettingsService;
import nz.co.synenex.fomo.rotorua.entitlement.EntitlementHelper;
import nz.co.synenex.fomo.rotorua.library.settings.SettingsActivity;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.signal.collection.ISignalingPagedChunk;
import nz.co.synenex.fomo.rotorua.utils.concurrent.BackgroundExecutor;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;

/**
 * The drawer's rows: the top-level collection's elements, then Sign In or Sign Out when the
 * publication has authentication, then Settings, with dividers between the groups. The selected
 * row is the collection element being shown.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ItemHolder> {

	/**
	 * Holds only the row view; binding reads everything else from _items by position.
	 */
	static class ItemHolder extends RecyclerView.ViewHolder {
		ItemHolder(View view) {
			super(view);
		}
	}

	/**
	 * The sign-in paths cast this to Activity, so it must be an Activity for those taps to work.
	 */
	private final Context _context;
	private final ThreadUtils _threadUtils;
	private final AuthenticationModel _authModel;
	/**
	 * Selection is kept apart from _items, so rebuilding the rows keeps the selected element.
	 */
	private final Selector<CollectionElement> _selector;
	/**
	 * Every position-based callback reads this list, so it should change only on the UI thread and
	 * be followed by a notify.
	 */
	private final List<DrawerMenuItem> _items = new ArrayList<DrawerMenuItem>();

	/**
	 * Null until setCollectionContext is called; while it is null the drawer has no collection
	 * rows.
	 */
	private CollectionContext _collectionContext;

	/**
	 * The rebuild is posted through ThreadUtils to the UI thread because adapter data and
	 * notifications belong there.
	 */
	private final Signal.Handler<List<PropertyChange<AuthenticationModel>>> _authChangedHandler = new Signal.Handler<List<PropertyChange<AuthenticationModel>>>() {
		@Override
		public void onDispatch(List<PropertyChange<AuthenticationModel>> changes) {
			// Signing in or out changes the label of the sign-in row, and a change of
			// authentication adds or drops it.
			_threadUtils.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					buildItems();
				}
			});
		}
	};

	public DrawerAdapter(Context context, ThreadUtils threadUtils, SignalFactory signalFactory,
			AuthenticationModel authModel, SettingsService settingsService, BackgroundExecutor executor,
			ChromeCustomization chromeCustomization, EntitlementHelper entitlementHelper) {
		_context = context;
		_threadUtils = threadUtils;
		_authModel = authModel;
		_selector = new Selector<CollectionElement>(signalFactory);
		_authModel.getChangedSignal().add(_authChangedHandler);
		// The first build has no context yet, so it yields only the sign-in row and a divider when
		// authentication exists, then Settings.
		buildItems();
	}

	public void setCollectionContext(CollectionContext collectionContext) {
		_collectionContext = collectionContext;
		// The selection follows the context's element, so that element's row is marked once the
		// rows are rebuilt.
		_selector.setSelection(collectionContext.getCollectionElement());
		buildItems();
	}

	/**
	 * @return the position of the selected collection element's row, or -1 when none is shown
	 */
	public int getSelectedIndex() {
		// Non-collection rows fail the type check before the cast. For example, with three
		// collection rows and the second one selected, the result is 1.
		for (int i = 0; i < _items.size(); i++) {
			DrawerMenuItem item = _items.get(i);
			if (item.type == DrawerMenuItem.ItemType.COLLECTION_ELEMENT && _selector.isSelected((CollectionElement) item.extra)) {
				return i;
			}
		}
		return -1;
	}

	private void buildItems() {
		_items.clear();
		// No context, no drawer collection or no leading chunk each leave out the collection rows.
		Collection drawerCollection = _collectionContext != null ? _collectionContext.getDrawerCollection() : null;
		ISignalingPagedChunk chunk = drawerCollection != null ? drawerCollection.getLeadingChunk() : null;
		// The divider follows the collection rows only when there is at least one, so an empty
		// chunk adds no leading divider.
		if (chunk != null && chunk.currentViewableSize() > 0) {
			// The rows reflect the viewable size at build time; elements that become viewable
			// later appear only after the next rebuild.
			for (int i = 0; i < chunk.currentViewableSize(); i++) {
				_items.add(new DrawerMenuItem(DrawerMenuItem.ItemType.COLLECTION_ELEMENT, chunk.getViewableElement(i)));
			}
			_items.add(new DrawerMenuItem(DrawerMenuItem.ItemType.DIVIDER));
		}
		// For example, two elements with authentication give six rows: element, element, divider,
		// sign in, divider, settings. Without authentication there are four.
		if (_authModel.hasAuthentication()) {
			_items.add(new DrawerMenuItem(DrawerMenuItem.ItemType.SIGN_IN));
			_items.add(new DrawerMenuItem(DrawerMenuItem.ItemType.DIVIDER));
		}
		// Settings is always added last, so the list is never empty.
		_items.add(new DrawerMenuItem(DrawerMenuItem.ItemType.SETTINGS));
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return _items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// onCreateViewHolder compares this ordinal with DIVIDER's ordinal, so both sides stay
		// consistent even if the enum is reordered.
		return _items.get(position).type.ordinal();
	}

	@Override
	public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		if (viewType == DrawerMenuItem.ItemType.DIVIDER.ordinal()) {
			view = new View(_context);
			// The height is 1 raw pixel, not dp, so the line stays one physical pixel at any
			// density.
			view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
			view.setBackgroundColor(0xffcccccc);
		} else {
			TextView textView = new TextView(_context);
			// 16 dp is converted to pixels and truncated by the cast: at density 2.0 it is 32, and
			// at 1.33 it is 21.28, which becomes 21.
			int padding = (int) (16 * _context.getResources().getDisplayMetrics().density);
			textView.setPadding(padding, padding, padding, padding);
			// A ColorStateList lets the text colour follow the selected state set during binding.
			textView.setTextColor(_context.getResources().getColorStateList(R.color.drawer_item_text));
			textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			view = textView;
		}
		return new ItemHolder(view);
	}

	@Override
	public void onBindViewHolder(ItemHolder holder, int position) {
		final DrawerMenuItem item = _items.get(position);
		// Divider rows are plain Views, so returning here avoids the TextView cast below.
		if (item.type == DrawerMenuItem.ItemType.DIVIDER) {
			return;
		}
		TextView textView = (TextView) holder.itemView;
		switch (item.type) {
			case COLLECTION_ELEMENT:
				textView.setText(((CollectionElement) item.extra).getContentElement().getName());
				textView.setSelected(_selector.isSelected((CollectionElement) item.extra));
				break;
			case SIGN_IN:
				// The label is chosen from the model at bind time; the auth handler rebuilds the
				// rows so the label tracks sign-in changes.
				textView.setText(_authModel.isSignedIn() ? R.string.drawer_sign_out : R.string.drawer_sign_in);
				break;
			// Any type not handled above, Settings included, gets the settings label.
			default:
				textView.setText(R.string.menu_settings);
				break;
		}
		// A new listener is created on each bind and captures this position's item, so a recycled
		// view acts on the row it shows now.
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(item);
			}
		});
	}

	private void onItemClick(DrawerMenuItem item) {
		switch (item.type) {
			case COLLECTION_ELEMENT:
				// Only the selection moves; notifyDataSetChanged redraws so the previous and the
				// new rows update their selected state.
				_selector.setSelection((CollectionElement) item.extra);
				notifyDataSetChanged();
				break;
			case SIGN_IN:
				// A signed-in user is always signed out; only a signed-out user is offered the
				// web-view or native sign-in.
				if (_authModel.isSignedIn()) {
					_authModel.signOut();
				} else if (_authModel.isAuthenticationUsingWebView()) {
					// Both sign-in paths cast _context to Activity, and any other Context throws
					// ClassCastException.
					WebViewAuthenticationFragment.showAuthenticationDialog((Activity) _context);
				} else {
					// The native dialog is shown through the activity's platform fragment manager.
					new NativeAuthenticationFragment().show(((Activity) _context).getFragmentManager(), "NativeAuthenticationFragment");
				}
				break;
			case SETTINGS:
				_context.startActivity(new Intent(_context, SettingsActivity.class));
				break;
			default:
				break;
		}
	}
}
