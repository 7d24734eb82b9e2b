/*
 * Relays each message this channel receives to the delegate by casting the delegate to Channel and
 * calling dispatch, so the delegate must be a Channel.
 */
package app.forward;

import messaging.Channel;
import messaging.ChannelEndpoint;
import messaging.Message;

public final class ForwardingChannel extends Channel {
    public final ChannelEndpoint delegate;

    public ForwardingChannel(ChannelEndpoint delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onMessage(Message message) {
        ((Channel) this.delegate).dispatch(message);
    }
}
