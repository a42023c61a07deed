package app.channels;

import kotlinx.coroutines.channels.ProducerScope;

// Stands in for kotlinx.coroutines.channels.ProducerScope under the name the code uses.
public interface ProducerHandle extends ProducerScope {
}
