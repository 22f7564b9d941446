/*
 * Callbacks a list owner implements to refresh, load more, and handle a click on an item by
 * position.
 */
package com.quavodor.tools;

public interface ClickLastItem {
	  
     public void refresh();
	 public void loadMore();
	 
	 public void onClick(int position);
	 
	  
}
