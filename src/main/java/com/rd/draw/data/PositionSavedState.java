/*
 * Keeps three int values of a view on top of the view's base saved state, so they outlive state
 * saving and restoration.
 */
package com.rd.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import parcelable.SavedStateCreator;

public class PositionSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<PositionSavedState> CREATOR = new SavedStateCreator(0);
    public int d;
    public int e;
    public int f;

    /**
     * Reads d, e and f in the order writeToParcel writes them, so changing one order without the
     * other mixes up the values.
     */
    public PositionSavedState(Parcel parcel) {
        super(parcel);
        this.d = parcel.readInt();
        this.e = parcel.readInt();
        this.f = parcel.readInt();
    }

    /**
     * Wraps the parent's state; d, e and f stay 0 until the caller sets them.
     */
    public PositionSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override // android.view.View.BaseSavedState, android.view.AbsSavedState
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.d);
        parcel.writeInt(this.e);
        parcel.writeInt(this.f);
    }
}
