// Stand-in for ConvenientBanner's holder.CBViewHolderCreator, written for this project; not the library.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new {@link Holder} for each banner page.
 */
public interface CBViewHolderCreator<H extends Holder> {

    H createHolder();
}
