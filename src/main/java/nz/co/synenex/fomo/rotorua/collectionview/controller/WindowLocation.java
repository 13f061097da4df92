package nz.co.synenex.fomo.rotorua.collectionview.controller;

import nz.co.synenex.fomo.rotorua.content.delegates.IContentLifecycle.LifecycleState;

/**
 * A key map that can be used to locate ViewControllers within a window.
 * The IN_VIEW location is the closest; the NEAR locations are one step
 * away and FAR locations are two steps away. Includes lifecycle state that
 * can be used to handle entries to/from this window location.
 */
public enum WindowLocation {

    /**
     * The distance is signed, positive for right/down and negative for left/up. The third value
     * ranks locations at the same distance: right 0, down 1, left 2, up 3.
     */
    IN_VIEW(LifecycleState.IN_VIEW, 0, 0, true),
    NEAR_RIGHT(LifecycleState.NEAR, 1, 0, true),
    NEAR_DOWN(LifecycleState.NEAR, 1,1, true),
    NEAR_LEFT(LifecycleState.NEAR, -1, 2, true),
    NEAR_UP(LifecycleState.NEAR, -1, 3, true),
    FAR_RIGHT(LifecycleState.FAR, 2, 0, true),
    FAR_DOWN(LifecycleState.FAR, 2, 1, true),
    FAR_LEFT(LifecycleState.FAR, -2, 2, true),
    FAR_UP(LifecycleState.FAR, -2, 3, true);
    
    private final LifecycleState _initialState;
    /**
     * Enum constants are single shared instances, so this state is seen by every user of the
     * constant. reset() returns it to the state given at declaration.
     */
    private LifecycleState _state;
    private final int _distanceFromCenter;
    private final int _subPriorityWithinWindow;
    /**
     * Marked volatile so a change made on one thread is seen by readers on others. _state has no
     * such guarantee.
     */
    private volatile boolean _enabled;
    
    WindowLocation(
            LifecycleState initialState,
            int distanceFromCenter,
            int subPriorityWithinWindow,
            boolean enabled) {

        _initialState = initialState;
        _state = initialState;
        _distanceFromCenter = distanceFromCenter;
        _subPriorityWithinWindow = subPriorityWithinWindow;
        _enabled = enabled;
    }
    
    /**
     * @return The lifecycle state of the ViewController at this location
     */
    public LifecycleState getLifecycleState() {
        return _state;
    }

    public void setLifecycleState(LifecycleState state) {
        _state = state;
    }

    public int getDistanceFromInView() {
        return _distanceFromCenter;
    }
    
    public int getSubPriorityWithinWindow() {
        return _subPriorityWithinWindow;
    }
    
    public boolean isEnabled() {
        return _enabled;
    }
    
    public void setEnabled(boolean enabled) {
        _enabled = enabled;
    }

    public void reset() {
        _state = _initialState;
    }
}
