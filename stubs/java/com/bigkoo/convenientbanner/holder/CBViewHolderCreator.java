/*
 * Replacement of ConvenientBanner 2.0.x (not served by any registry): hands the banner a new page
 * holder for each page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
