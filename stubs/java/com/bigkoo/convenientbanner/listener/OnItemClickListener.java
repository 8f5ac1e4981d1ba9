// Stand-in for ConvenientBanner's listener.OnItemClickListener, written for this project; not the library.
package com.bigkoo.convenientbanner.listener;

/**
 * Click on the banner page at a position.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
