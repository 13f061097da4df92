package nz.co.synenex.fomo.rotorua.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import javax.inject.Inject;

import nz.co.synenex.fomo.rotorua.collectionview.gesture.DpsGestureDetector;
import nz.co.synenex.fomo.rotorua.utils.concurrent.ThreadUtils;
import nz.co.synenex.fomo.rotorua.utils.factories.ScrollerFactory;

/**
 * The view that scrolls content both ways; its scrolling is not part of this build. The fields
 * match ScrollView2D$$InjectAdapter.
 */
public class ScrollView2D extends FrameLayout {
	@Inject ThreadUtils _threadUtils;
	@Inject DpsGestureDetector _gestureDetector;
	@Inject ScrollerFactory _scrollerFactory;

	public ScrollView2D(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
