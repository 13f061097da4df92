package nz.co.synenex.fomo.rotorua.content.delegates;

/**
 * The lifecycle of content by its distance from the view.
 */
public interface IContentLifecycle {
	enum LifecycleState { FAR, NEAR, IN_VIEW }
}
