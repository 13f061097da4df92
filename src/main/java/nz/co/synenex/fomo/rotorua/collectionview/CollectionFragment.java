package nz.co.synenex.fomo.rotorua.collectionview;

import android.support.v4.app.Fragment;

/**
 * The fragment that hosts a collection's view; the collection view itself is not part of this build.
 */
public class CollectionFragment extends Fragment {
}
