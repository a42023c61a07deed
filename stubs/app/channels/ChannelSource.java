package app.channels;

import kotlinx.coroutines.channels.ReceiveChannel;

// Stands in for kotlinx.coroutines.channels.ReceiveChannel under the name the code uses.
public interface ChannelSource extends ReceiveChannel {
}
