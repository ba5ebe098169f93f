package com.elsadex.cpe.view;

import java.util.EventObject;

/**
 * Custom event that indicates a change in a view's type.
 */
public class ViewTypeEvent extends EventObject {
    /**
     * Type code of the view after the change, fixed at construction.
     */
    private final int newType;
    
    public ViewTypeEvent(Object source, int newType) {
      super(source);
      this.newType = newType;
    }
    
    public final int getNewType() {
      return newType;
    }
  }
