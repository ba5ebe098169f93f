package com.elsadex.cpe.view;

import java.util.EventListener;

/**
 * Custom listener interface that indicates when a view's type property has
 * been changed.
 */
public interface ViewTypeListener extends EventListener {
  /**
   * Called by ViewPanel after the data view's type and axis labelling change.
   */
  public void viewTypeChanged(ViewTypeEvent e);
}
