/*
 * Keeps one shared store of resale posting limits: the minimum and maximum price, the minimum and
 * maximum listing price, the fixed listing price, a price-guidance amount, the raw host and
 * Archtics policy lists, and a dirty flag. The pricing setters walk a policy list and copy each
 * non-null amount into its own field. A later entry therefore overwrites an earlier one, and an
 * amount that is absent leaves the cached value untouched. No method here clears the price fields,
 * so values from an earlier fill stay until they are overwritten. Only getInstance is
 * synchronized; the fields are read and written without locking.
 */
package com.dranotix.tickets.resale.posting;

import com.dranotix.tickets.resale.ResalePostingPrice;
import com.dranotix.tickets.resale.TmxResalePostingPolicyArchticsResponseBody;
import com.dranotix.tickets.resale.TmxResalePostingPolicyHostResponseBody;

import java.util.List;

/**
 * This class is used for caching posting policy data.
 */

public class PostingPolicyCache {

    /**
     * Created lazily by getInstance and then reused for the life of the process, so every caller
     * reads and writes the same fields.
     */
    private static PostingPolicyCache mPostingPolicyCache;
    private String mMinPrice;
    private String mMaxPrice;
    private String mMinListingPrice;
    private String mMaxListingPrice;
    private String mFixedPriceListing;
    private List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> mTmxResalePostingPolicyHostResponseBody;
    private List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> mTmxResalePostingPolicyArchticsResponseBody;
    private String mPriceGuidance;
    /**
     * Only stored and returned here; callers set it and decide what it means.
     */
    private boolean mIsDirty;

    private PostingPolicyCache() {

    }

    /**
     * Synchronized so that two threads calling this at the same moment before the first creation
     * cannot each build their own instance.
     */
    public static synchronized PostingPolicyCache getInstance() {
        if (mPostingPolicyCache == null) {
            mPostingPolicyCache = new PostingPolicyCache();
        }
        return mPostingPolicyCache;
    }

    public String getFixedPriceListing() {
        return mFixedPriceListing;
    }

    public boolean getIsDirty() {
        return mIsDirty;
    }

    public String getMaxListingPrice() {
        return mMaxListingPrice;
    }

    public String getMaxPrice() {
        return mMaxPrice;
    }

    public String getMinListingPrice() {
        return mMinListingPrice;
    }

    public String getMinPrice() {
        return mMinPrice;
    }

    public List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> getPostingPolicyArchtics() {
        return mTmxResalePostingPolicyArchticsResponseBody;
    }

    public List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> getPostingPolicyHost() {
        return mTmxResalePostingPolicyHostResponseBody;
    }

    public String getPriceGuidance() {
        return mPriceGuidance;
    }

    /**
     * Keeps the caller's list reference itself; later changes to that list show through
     * getPostingPolicyArchtics.
     */
    public void setArchticsPostingPolicy(List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> TmxResalePostingPolicyArchticsResponseBody) {
        mTmxResalePostingPolicyArchticsResponseBody = TmxResalePostingPolicyArchticsResponseBody;
    }

    /**
     * Gives the last entry with a market sell price the final word. Entries with amounts "40", no
     * price, then "55" leave "55". Unlike the pricing setters, a present price whose amount is
     * null still overwrites the field. An empty list keeps the old guidance, and a null list
     * throws NullPointerException in the loop.
     */
    public void setArchticsPricesGuidance(List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> archticsPostingPolicies) {
        for (TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy archticsPostingPolicy: archticsPostingPolicies) {
            ResalePostingPrice marketSellPrice = archticsPostingPolicy.mMarketSellPrice;
            if (marketSellPrice != null) {
                mPriceGuidance = marketSellPrice.mAmount;
            }
        }
    }

    /**
     * Updates each of the five limits on its own. Suppose the first entry has min "10" and max
     * "100", and the second has no min and max "80". The result is min "10" and max "80". Entries
     * without a posting policy are skipped, and an empty list changes nothing.
     */
    public void setArchticsPricing(List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> archticsPostingPolicies) {
        for (TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy archticsPostingPolicy: archticsPostingPolicies) {
            TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy.PostingPolicy postingPolicy = archticsPostingPolicy.mPostingPolicy;
            if (postingPolicy != null) {
                ResalePostingPrice minimumPrice = postingPolicy.mMinimumPrice;
                if (minimumPrice != null) {
                    String minPrice = minimumPrice.mAmount;
                    if (minPrice != null) {
                        mMinPrice = minPrice;
                    }
                }
                ResalePostingPrice maximumPrice = postingPolicy.mMaximumPrice;
                if (maximumPrice != null) {
                    String maxPrice = maximumPrice.mAmount;
                    if (maxPrice != null) {
                        mMaxPrice = maxPrice;
                    }
                }
                ResalePostingPrice minimumListingPrice = postingPolicy.mMinimumListingPrice;
                if (minimumListingPrice != null) {
                    String minListingPrice = minimumListingPrice.mAmount;
                    if (minListingPrice != null) {
                        mMinListingPrice = minListingPrice;
                    }
                }
                ResalePostingPrice maximumListingPrice = postingPolicy.mMaximumListingPrice;
                if (maximumListingPrice != null) {
                    String maxListingPrice = maximumListingPrice.mAmount;
                    if (maxListingPrice != null) {
                        mMaxListingPrice = maxListingPrice;
                    }
                }
                ResalePostingPrice fixedListingPrice = postingPolicy.mFixedListingPrice;
                if (fixedListingPrice != null) {
                    String fixedPriceListing =fixedListingPrice.mAmount;
                    if (fixedPriceListing != null) {
                        mFixedPriceListing = fixedPriceListing;
                    }
                }
            }
        }
    }

    public void setHostPostingPolicy(List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> TmxResalePostingPolicyHostResponseBody) {
        mTmxResalePostingPolicyHostResponseBody = TmxResalePostingPolicyHostResponseBody;
    }

    /**
     * Applies the same per-field, last-non-null-wins rule as setArchticsPricing to host policies,
     * writing into the same shared fields. Whichever of the two setters runs last decides any
     * limit that both supply.
     */
    public void setHostPricing(List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> hostPostingPolicies) {
        for (TmxResalePostingPolicyHostResponseBody.HostPostingPolicy hostPostingPolicy: hostPostingPolicies) {
            TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.PostingPolicy postingPolicy = hostPostingPolicy.mPostingPolicy;
            if (postingPolicy != null) {
                ResalePostingPrice minimumPrice = postingPolicy.mMinimumPrice;
                if (minimumPrice != null) {
                    String minPrice = minimumPrice.mAmount;
                    if (minPrice != null) {
                        mMinPrice = minPrice;
                    }
                }
                ResalePostingPrice maximumPrice = postingPolicy.mMaximumPrice;
                if (maximumPrice != null) {
                    String maxPrice = maximumPrice.mAmount;
                    if (maxPrice != null) {
                        mMaxPrice = maxPrice;
                    }
                }
                ResalePostingPrice minimumListingPrice = postingPolicy.mMinimumListingPrice;
                if (minimumListingPrice != null) {
                    String minListingPrice = minimumListingPrice.mAmount;
                    if (minListingPrice != null) {
                        mMinListingPrice = minListingPrice;
                    }
                }
                ResalePostingPrice maximumListingPrice = postingPolicy.mMaximumListingPrice;
                if (maximumListingPrice != null) {
                    String maxListingPrice = maximumListingPrice.mAmount;
                    if (maxListingPrice != null) {
                        mMaxListingPrice = maxListingPrice;
                    }
                }
                ResalePostingPrice fixedListingPrice = postingPolicy.mFixedListingPrice;
                if (fixedListingPrice != null) {
                    String fixedPriceListing =fixedListingPrice.mAmount;
                    if (fixedPriceListing != null) {
                        mFixedPriceListing = fixedPriceListing;
                    }
                }
            }
        }
    }

    public void setIsDirty(boolean isDirty) {
        mIsDirty = isDirty;
    }
}
