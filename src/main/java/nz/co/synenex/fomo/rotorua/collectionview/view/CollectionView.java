package nz.co.synenex.fomo.rotorua.collectionview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view of a collection's elements; its contents are not part of this build.
 */
public class CollectionView extends FrameLayout {

	public CollectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
