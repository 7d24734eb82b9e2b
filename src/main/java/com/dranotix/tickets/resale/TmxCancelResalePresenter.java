/*
 * Thin front for TmxCancelResaleModel: it builds the model with itself as presenter and forwards
 * deleteResale, setListener and clearState to it. It also keeps the three backend access tokens
 * from the extras, which the model uses for request headers when it has no context.
 */
package com.dranotix.tickets.resale;

import android.content.Context;
import android.os.Bundle;

class TmxCancelResalePresenter {

    private String mHostAccessToken;
    private String mArchticsAccessToken;
    private String mMfxAccessToken;

    private TmxCancelResaleModel mModel;

    public TmxCancelResalePresenter(Context context, Bundle extras) {
        // The model reads the tokens only when it builds request headers, so assigning them after
        // the model is constructed still makes them available.
        mModel = new TmxCancelResaleModel(context, this, extras);

        // Without extras, all three tokens stay null.
        if (extras != null) {
            mHostAccessToken = extras.getString("host_access_token");
            mArchticsAccessToken = extras.getString("archtics_access_token");
            mMfxAccessToken = extras.getString("mfx_access_token");
        }
    }

    public void clearState() {
        mModel.clearState();
    }

    public void deleteResale() {
        mModel.deleteResale();
    }

    public String getArchticsAccessToken() {
        return mArchticsAccessToken;
    }

    public String getHostAccessToken() {
        return mHostAccessToken;
    }

    public String getMfxAccessToken() {
        return mMfxAccessToken;
    }

    public void setListener(TmxCancelResaleListener tmxCancelResaleListener) {
        mModel.setListener(tmxCancelResaleListener);
    }
}
