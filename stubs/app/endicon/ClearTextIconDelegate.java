package app.endicon;

// Plain stand-in for Material's clear-text end icon delegate under the name the code uses;
// animateIcon shows or hides the icon.
public class ClearTextIconDelegate {

    public boolean iconShown;

    public void animateIcon(boolean show) {
        iconShown = show;
    }
}
