/*
 * Declares volume, start and stop controls for a playback object.
 */
package media.control;

public interface PlaybackController {
    void setVolume(float volume);

    void start();

    void stop();
}
