package app.channels;

import kotlinx.coroutines.channels.ChannelIterator;

// Stands in for kotlinx.coroutines.channels.ChannelIterator under the name the code uses.
public interface ChannelCursor extends ChannelIterator {
}
