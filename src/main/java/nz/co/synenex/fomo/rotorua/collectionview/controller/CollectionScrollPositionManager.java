/*
 * Tracks which element of a collection's chunked element list has focus and keeps that position
 * valid as chunks merge or grow. The constructor picks the starting focus from the element's saved
 * focus name, falling back to the leading chunk's first element, and then subscribes to chunk
 * merges and to element additions on the focus chunk. In collection fragment mode, callers move
 * the position through the setScrollPosition overloads, which write it back to the collection
 * element and dispatch the change signal. In pinning mode those setters throw, and the position
 * follows the element's own scrollPosition changes instead.
 */
package nz.co.synenex.fomo.rotorua.collectionview.controller;

import java.util.ArrayList;
import java.util.List;

import nz.co.synenex.fomo.rotorua.debug.log.DpsLog;
import nz.co.synenex.fomo.rotorua.debug.log.DpsLogCategory;
import nz.co.synenex.fomo.rotorua.model.ChunkElementsAddedData;
import nz.co.synenex.fomo.rotorua.model.Collection;
import nz.co.synenex.fomo.rotorua.model.CollectionScrollPosition;
import nz.co.synenex.fomo.rotorua.model.IChunkList;
import nz.co.synenex.fomo.rotorua.model.joins.CollectionElement;
import nz.co.synenex.fomo.rotorua.signal.PropertyChange;
import nz.co.synenex.fomo.rotorua.signal.Signal;
import nz.co.synenex.fomo.rotorua.signal.SignalFactory;
import nz.co.synenex.fomo.rotorua.signal.collection.ISignalingPagedChunk;

public class CollectionScrollPositionManager
{
  /**
   * Replaced with a new object on every change, never mutated, and read or written under the
   * instance lock; its chunk is the one whose elements-added signal holds _elementsAddedHandler.
   */
  private CollectionScrollPosition _scrollPosition = null;
  private final CollectionElement _collectionElement;
  /**
   * Fixed at construction; PINNING makes this manager mirror the element's position instead of
   * writing it.
   */
  private final ScrollPositionManagerMode _managerMode;
  private final SignalFactory.SignalImpl<PropertyChange<CollectionScrollPositionManager>> _scrollChangedSignal;
  /**
   * Shared by every instance; a fragment-mode constructor on the reset path skips resetting
   * element positions once while it is true and then sets it back to false.
   */
  public static boolean IS_ROTATING = false;

  public enum ScrollPositionManagerMode
  {
    COLLECTION_FRAGMENT,

    PINNING
  }

  public CollectionScrollPositionManager(final CollectionElement collectionElement, final Collection collection, final ScrollPositionManagerMode managerMode,
                                         final SignalFactory signalFactory, final boolean isDirectOpenTo)
  {
    _collectionElement = collectionElement;
    _managerMode = managerMode;
    _scrollChangedSignal = signalFactory.createSignal();

    final IChunkList chunks = collection.getChunks();
    // Instance field initializers run before the constructor body, so _chunkMergedHandler is
    // already assigned here even though it is declared further down.
    chunks.getChunkMergedSignal().add(_chunkMergedHandler);

    ISignalingPagedChunk pagedChunk = null;
    ArrayList<CollectionElement> viewableElements = null;
    int viewablePosition = 0;

    // This variable represents the entity that has focus
    String contentElementName = null;

    // A null position starts with no focus.
    if (_collectionElement.getScrollPosition() instanceof CollectionScrollPosition)
    {
      final CollectionScrollPosition collectionScrollPosition = _collectionElement.getScrollPosition();
      contentElementName = collectionScrollPosition.getFocusEntityName();
    }

    // In collection fragment mode, a reset reading position (or an element without a collection)
    // resets the scroll positions of all elements, unless the view is being rotated.
    if (_managerMode == ScrollPositionManagerMode.COLLECTION_FRAGMENT
        && (Collection.ReadingPosition.RESET.equals(collection.getReadingPosition()) || _collectionElement.getCollection() == null))
    {
      // While rotating, the saved positions are kept instead of reset, and the flag is used up by
      // this single construction.
      if (!IS_ROTATING)
      {
        // Reset the scroll position of every element
        for (final ISignalingPagedChunk chunk : chunks.getChunks())
        {
          final ArrayList<CollectionElement> chunkElementsCopy = chunk.getElementsClone();
          for (final CollectionElement ce : chunkElementsCopy)
          {
            ce.resetScrollPosition();
          }
        }
      }
      else
      {
        IS_ROTATING = false;
      }

      // A nested collection that opens to the content view, when not opened directly, loses its focus entity.
      if ((!collectionElement.isTopLevelCollection() && collection != null) && (collection.getOpenTo() != null) && collection.getOpenTo() == Collection.OpenTo.CONTENT_VIEW &&
          (!isDirectOpenTo))
      {
        contentElementName = null;
      }
    }

    // The first chunk with a viewable element of that name wins, and viewablePosition is the index
    // within that chunk's viewable list; for example, a match at index 3 of the second chunk gives
    // viewablePosition 3 and pagedChunk set to the second chunk.
    if (contentElementName != null)
    {
      // Search through all of the chunks to find the element.
      for (final ISignalingPagedChunk chunk : chunks.getChunks())
      {
        // This snapshot is stored in the position and later compared against the chunk's live
        // viewable list to detect growth.
        final ArrayList<CollectionElement> elements = new ArrayList<>(chunk.getViewableElements());
        for (int i = 0; i < elements.size(); i++)
        {
          // An unnamed content element never matches.
          if (contentElementName.equals(elements.get(i).getContentElement().getName()))
          {
            viewablePosition = i;
            pagedChunk = chunk;
            viewableElements = elements;
            break;
          }
        }

        // The inner break leaves only the element loop, so this break is needed to stop scanning
        // further chunks.
        if (pagedChunk != null)
        {
          break;
        }
      }
    }

    // Reached with no saved focus or an unmatched name; if the leading chunk has no viewable
    // elements, contentElementName keeps its earlier value, which may be null or the name that was
    // not found.
    if (pagedChunk == null)
    {
      DpsLog.d(DpsLogCategory.VIEW_CONTROLLER, "Setting scroll position to beginning for content name %s and collection %s", contentElementName,
               collection.getId());
      pagedChunk = collection.getLeadingChunk();
      viewableElements = new ArrayList<>(pagedChunk.getViewableElements());
      if (pagedChunk.currentViewableSize() > 0)
      {
        contentElementName = pagedChunk.getViewableElement(0).getContentElement().getName();
      }
      viewablePosition = 0;
    }

    pagedChunk.getElementsAddedSignal().add(_elementsAddedHandler);
    // Left, right and focus indexes start equal, so the window covers a single element.
    _scrollPosition = new CollectionScrollPosition(viewablePosition, viewablePosition, viewablePosition, contentElementName, pagedChunk, viewableElements);

    // If the number of viewable elements of the chunk has changed between getting a
    // reference to viewable elements and adding a handler for if elements are added,
    // then require an update.
    // NOTE: This means that this should be called AFTER a handler is added.
    if (pagedChunk.getViewableElements().size() > viewableElements.size())
    {
      // For example, a snapshot of 10 elements when the chunk now has 12 makes the focus index be
      // recomputed by name against the fresh list, keeping the window widths.
      _scrollPosition = getUpdatedScrollPositionWithFocusEntityName(_scrollPosition, pagedChunk, new ArrayList<>(pagedChunk.getViewableElements()));
    }
    // Pinning mode only listens to the element; fragment mode pushes its own starting position
    // into the element and persists it.
    if (_managerMode == ScrollPositionManagerMode.PINNING)
    {
      _collectionElement.getChangedSignal().add(_scrollPositionChangeHandler);
    }
    else
    {
      // The collection element should always have the current scroll position of one of its fragments.
      _collectionElement.setScrollPosition(_scrollPosition, new NavigationController.ScrollDescriptor(this, false), false);
      _collectionElement.backgroundPersist();
    }
  }

  /**
   * Stores newPosition and, when it differs in interval, index or window (or a dispatch or
   * overwrite is forced), writes it to the element and dispatches the change. A newPosition built
   * on a different viewable-list instance than the current one is rebased by focus name onto the
   * current chunk and list unless forceSetToNewScrollPosition is true.
   */
  public void setScrollPosition(CollectionScrollPosition newPosition, final NavigationController.ScrollDescriptor descriptor, final boolean forceSignalDispatch,
                                final boolean forceSetToNewScrollPosition)
  {
    if (_managerMode == ScrollPositionManagerMode.PINNING)
    {
      throw new IllegalStateException("Setting the scroll position is unsupported when in pinning mode.");
    }

    boolean changed = false;
    CollectionScrollPosition oldPosition;
    synchronized (this)
    {
      oldPosition = _scrollPosition;

      // This is a reference comparison, so an equal but separately built list still triggers the
      // rebase.
      if (!forceSetToNewScrollPosition && (oldPosition.getViewableElements() != newPosition.getViewableElements()))
      {
        DpsLog.w(DpsLogCategory.VIEW_CONTROLLER, "Attempted to set a scroll position using an old set of viewable elements.");
        newPosition = getUpdatedScrollPositionWithFocusEntityName(newPosition, oldPosition.getChunk(), oldPosition.getViewableElements());
      }

      if (!(oldPosition.equals(newPosition)) || forceSetToNewScrollPosition)
      {
        // A position that differs only outside interval, index and window is stored without
        // notifying anyone unless a dispatch is forced.
        changed = !(oldPosition.equalsIntervalIndexWindow(newPosition));
        _scrollPosition = newPosition;
      }
    }

    // The element update and the dispatch run outside the lock, so listeners are called without
    // this manager's monitor held.
    if (changed || forceSignalDispatch || forceSetToNewScrollPosition)
    {
      _collectionElement.setScrollPosition(newPosition, null, forceSignalDispatch);

      _scrollChangedSignal.dispatch(new PropertyChange<>(this, "scrollPosition", oldPosition, _scrollPosition, descriptor));
    }
  }

  public synchronized CollectionScrollPosition getScrollPosition()
  {
    return _scrollPosition;
  }

  /**
   * Sets the current scroll position to focus on the element with the given name. If this
   * collection does not have an element with the given name, the scroll position will not
   * be updated.
   */
  void setScrollPosition(final String elementName, final NavigationController.ScrollDescriptor descriptor)
  {
    if (_managerMode == ScrollPositionManagerMode.PINNING)
    {
      throw new IllegalStateException("Setting the scroll position is unsupported when in pinning mode.");
    }

    CollectionScrollPosition oldPosition;
    CollectionScrollPosition newPosition;
    synchronized (this)
    {
      oldPosition = _scrollPosition;
      // The lookup is by name in the current viewable list; a miss leaves the position unchanged
      // and dispatches nothing.
      final int elementIndex = oldPosition.getViewablePosition(elementName);
      if (elementIndex == -1)
      {
        DpsLog.w(DpsLogCategory.VIEW_CONTROLLER, "Failed to scroll to element. Element not found %s", elementName);
        return;
      }

      // The window collapses onto the found element while the chunk and viewable list stay the
      // same.
      _scrollPosition = new CollectionScrollPosition(elementIndex, elementIndex, elementIndex, elementName, oldPosition.getChunk(),
                                                     oldPosition.getViewableElements());
      newPosition = _scrollPosition;
    }

    // newPosition is always a freshly built object, so this check passes on every successful
    // lookup, even when the index is unchanged.
    if (oldPosition != newPosition)
    {
      _collectionElement.setScrollPosition(newPosition, null, false);

      _scrollChangedSignal.dispatch(new PropertyChange<>(this, "scrollPosition", oldPosition, newPosition, descriptor));
    }
  }

  public void setScrollPosition(final CollectionElement element, final NavigationController.ScrollDescriptor descriptor, final boolean forceSignalDispatch)
  {
    if (_managerMode == ScrollPositionManagerMode.PINNING)
    {
      throw new IllegalStateException("Setting the scroll position is unsupported when in pinning mode.");
    }

    // A named element is looked up by name and may be silently ignored if not found; an unnamed
    // one uses its own index without any lookup.
    final String elementName = element.getContentElement().getName();
    if (elementName == null)
    {
      // If the element has no name, then we can go directly to the provided index.

      final CollectionScrollPosition position;
      synchronized (this)
      {
        final CollectionScrollPosition oldPosition = _scrollPosition;
        final int index = element.getIndex();
        position = new CollectionScrollPosition(index, index, index, null, oldPosition.getChunk(), oldPosition.getViewableElements());
      }
      // Because the position reuses the current viewable list, the full setter does not rebase it.
      setScrollPosition(position, descriptor, forceSignalDispatch, false);
    }
    else
    {
      setScrollPosition(elementName, descriptor);
    }
  }

  public Signal<PropertyChange<CollectionScrollPositionManager>> getPositionChangedSignal()
  {
    return _scrollChangedSignal;
  }

  /**
   * Updates the left, focus, and right indexes in the provided CollectionScrollPosition to update
   * with the current position of the focus element.
   */
  protected CollectionScrollPosition getUpdatedScrollPositionWithFocusEntityName(final CollectionScrollPosition previousPosition,
                                                                                 final ISignalingPagedChunk newChunk,
                                                                                 final List<CollectionElement> newViewableElements)
  {
    final String contentElementName = previousPosition.getFocusEntityName();
    final CollectionScrollPosition position;

    // Without a focus name there is nothing to look up, so the position resets to the start of the
    // new list.
    if (contentElementName == null)
    {
      DpsLog.w(DpsLogCategory.VIEW_CONTROLLER, "Previous scroll position did not contain a content element id. Resetting scroll position.");
      position = new CollectionScrollPosition(0, 0, 0, null, newChunk, newViewableElements);
    }
    else
    {
      int viewablePosition = getViewablePosition(contentElementName, newViewableElements);
      // Also catches -1 from getViewablePosition when the name is missing from the new list.
      if ((viewablePosition < 0) || (viewablePosition >= newViewableElements.size()))
      {
        DpsLog.w(DpsLogCategory.VIEW_CONTROLLER, "Viewable position is outside the bounds of the chunk. Resetting scroll position.");
        viewablePosition = 0;
        // The focus name is dropped here, so later updates from this position take the null-name
        // branch above.
        position = new CollectionScrollPosition(0, 0, viewablePosition, null, newChunk, newViewableElements);
      }
      else
      {
        // Window widths carry over around the new focus index; for example, left 4, focus 5 and
        // right 7 with the focus found at 8 gives left 7, focus 8 and right 10.
        final int leftDelta = previousPosition.getFocusIndex() - previousPosition.getLeftIndex();
        final int rightDelta = previousPosition.getRightIndex() - previousPosition.getFocusIndex();

        position = new CollectionScrollPosition(viewablePosition - leftDelta, viewablePosition + rightDelta, viewablePosition,
                                                previousPosition.getFocusEntityName(), newChunk, newViewableElements);
      }
    }

    return position;
  }

  /**
   * Scans by name and the first match wins. Returns -1 when there is no match. An unnamed element
   * never matches.
   */
  protected int getViewablePosition(final String elementName, final List<CollectionElement> viewableElements)
  {
    int pos = 0;
    for (final CollectionElement element : viewableElements)
    {
      if (elementName.equals(element.getContentElement().getName()))
      {
        return pos;
      }

      pos++;
    }

    return -1;
  }

  /**
   * Acts only when the merged-away chunk is the one holding focus, moving the subscription and
   * recomputing the focus index by name in the merged chunk; it neither dispatches the change
   * signal nor writes to the element.
   */
  private final Signal.Handler<PropertyChange<IChunkList>> _chunkMergedHandler = new Signal.Handler<PropertyChange<IChunkList>>()
  {
    @Override
    public void onDispatch(final PropertyChange<IChunkList> change)
    {
      final ISignalingPagedChunk oldChunk = (ISignalingPagedChunk) change.getOldValue();
      final ISignalingPagedChunk newChunk = (ISignalingPagedChunk) change.getNewValue();
      synchronized (CollectionScrollPositionManager.this)
      {
        final CollectionScrollPosition oldPosition = _scrollPosition;
        // Chunks are compared by identity.
        if (oldPosition.getChunk() == oldChunk)
        {
          // Move the elements-added handler and the position over to the merged chunk
          oldPosition.getChunk().getElementsAddedSignal().remove(_elementsAddedHandler);
          newChunk.getElementsAddedSignal().add(_elementsAddedHandler);
          _scrollPosition = getUpdatedScrollPositionWithFocusEntityName(oldPosition, newChunk, new ArrayList<>(newChunk.getViewableElements()));
        }
      }
    }
  };

  /**
   * Recomputes the position against the chunk carried in the event and always dispatches the
   * change, with a descriptor naming this manager.
   */
  private final Signal.Handler<ChunkElementsAddedData> _elementsAddedHandler = new Signal.Handler<ChunkElementsAddedData>()
  {
    @Override
    public void onDispatch(final ChunkElementsAddedData data)
    {
      final CollectionScrollPosition oldPosition;
      synchronized (CollectionScrollPositionManager.this)
      {
        oldPosition = _scrollPosition;
        _scrollPosition = getUpdatedScrollPositionWithFocusEntityName(oldPosition, data.chunk, new ArrayList<>(data.chunk.getViewableElements()));
      }

      DpsLog.d(DpsLogCategory.VIEW_CONTROLLER, "Elements added to the chunk. Updating scroll position from %s <<< TO >>> %s.", oldPosition, _scrollPosition);

      _scrollChangedSignal.dispatch(new PropertyChange<>(CollectionScrollPositionManager.this, "scrollPosition", oldPosition, _scrollPosition,
                                                         new NavigationController.ScrollDescriptor(CollectionScrollPositionManager.this, false)));
    }
  };

  /**
   * Pinning-mode mirror of the element: each scrollPosition change is stored as it is, without
   * rebasing, and re-dispatched on this manager's signal.
   */
  private final Signal.Handler<List<PropertyChange<CollectionElement>>> _scrollPositionChangeHandler = new Signal.Handler<List<PropertyChange<CollectionElement>>>()
  {
    @Override
    public void onDispatch(final List<PropertyChange<CollectionElement>> changes)
    {
      for (final PropertyChange<CollectionElement> change : changes)
      {
        if ("scrollPosition".equals(change.getPropertyName()))
        {
          final CollectionScrollPosition newPosition = (CollectionScrollPosition) change.getNewValue();

          // break rather than continue, so a position without a viewable list also stops
          // processing the rest of the batch.
          if (newPosition.getViewableElements() == null)
          {
            break;
          }

          final CollectionScrollPosition oldPosition;
          synchronized (CollectionScrollPositionManager.this)
          {
            oldPosition = _scrollPosition;
            _scrollPosition = newPosition;
          }

          _scrollChangedSignal.dispatch(new PropertyChange<>(CollectionScrollPositionManager.this, "scrollPosition", oldPosition, newPosition,
                                                             new NavigationController.ScrollDescriptor(CollectionScrollPositionManager.this, false)));
        }
      }
    }
  };

  /**
   * Unsubscribes from the collection's chunk list, the current focus chunk and the element. The cast
   * throws if the element's content element is not a Collection.
   */
  public synchronized void onDestroy()
  {
    ((Collection) _collectionElement.getContentElement()).getChunks().getChunkMergedSignal().remove(_chunkMergedHandler);
    // Removes from the chunk currently held, which the merge handler keeps in step with the
    // subscription.
    _scrollPosition.getChunk().getElementsAddedSignal().remove(_elementsAddedHandler);
    // Also runs in fragment mode, where this handler was never added.
    _collectionElement.getChangedSignal().remove(_scrollPositionChangeHandler);
  }
}
