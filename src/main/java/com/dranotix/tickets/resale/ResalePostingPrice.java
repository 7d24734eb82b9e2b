/*
 * Holds a resale posting price as a currency, a decimal amount string and an integer cents value.
 * It is read from and written to JSON with Gson, and passed between Android components as a
 * Parcelable. fromJSON and toJSON both derive cents from the amount string, so mAmount is the
 * value that fills or overwrites mAmountInCents.
 */
package com.dranotix.tickets.resale;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.dranotix.tickets.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class ResalePostingPrice implements Parcelable {

    public static final Parcelable.Creator<ResalePostingPrice> CREATOR =
            new Parcelable.Creator<ResalePostingPrice>() {
                public ResalePostingPrice createFromParcel(Parcel in) {
                    return new ResalePostingPrice(in);
                }

                public ResalePostingPrice[] newArray(int size) {
                    return new ResalePostingPrice[size];
                }
            };

    private static final String TAG = ResalePostingPrice.class.getSimpleName();

    @SerializedName("currency")
    String mCurrency;

    @SerializedName("amount")
    public String mAmount;

    @SerializedName("amountInCents")
    int mAmountInCents;

    public ResalePostingPrice() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other swaps values between fields.
     */
    public ResalePostingPrice(Parcel in) {
        mCurrency = in.readString();
        mAmount = in.readString();
        mAmountInCents = in.readInt();
    }

    public static ResalePostingPrice fromJSON(String jsonString) {
        Gson gson = new GsonBuilder().create();
        ResalePostingPrice postingPrice = null;
        try {
            postingPrice = (ResalePostingPrice) gson.fromJson(jsonString, ResalePostingPrice.class);
        } catch (JsonSyntaxException | IllegalStateException e) {
            Log.e(TAG,
                    "Price: JSON parsing exception:" + e.getMessage() + "  (" + jsonString + ")");
            return null;
        }

        // A null result from Gson or a null amount rejects the price with null. Cents are taken
        // from the amount only when the JSON gave 0: amount "12.5" gives round(1250.0) = 1250,
        // while a nonzero amountInCents is kept even if it disagrees. A non-numeric amount throws
        // NumberFormatException, which is not caught here.
        if (postingPrice != null && postingPrice.mAmount != null) {
            int amountInCents =
                    (int) Math.round(Double.parseDouble(postingPrice.mAmount) * 100.0);
            if (amountInCents != postingPrice.mAmountInCents
                    && postingPrice.mAmountInCents == 0) {
                postingPrice.mAmountInCents = amountInCents;
            }
        } else {
            Log.e(TAG, "Price: incorrect value. Price.mAmount is null");
            return null;
        }

        return postingPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public JSONObject toJSON() {
        if (mAmount != null) {
            // Unlike fromJSON, this always replaces mAmountInCents with the rounded amount,
            // changing this object before it is serialized; rounding absorbs floating-point error,
            // so "19.99" gives 1999.
            int amountInCents =
                    (int) Math.round(Double.parseDouble(mAmount) * 100.0);
            if (amountInCents != mAmountInCents) {
                mAmountInCents = amountInCents;
            }
        }

        Gson gson = new Gson();
        JSONObject postingPriceJSON = null;
        try {
            // Gson skips static fields by default, so only the three instance fields are written,
            // under their SerializedName keys; a JSONException leaves the result null.
            String postingPriceString = gson.toJson(this);
            postingPriceJSON = new JSONObject(postingPriceString);
        } catch (JSONException e) {
            Log.e(TAG, "Error converting Price to JSON");
        }
        return postingPriceJSON;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mCurrency);
        parcel.writeString(mAmount);
        parcel.writeInt(mAmountInCents);
    }
}
