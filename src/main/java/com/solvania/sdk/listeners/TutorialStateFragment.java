package com.solvania.sdk.listeners;

/**
 * Starts the pre-capture screen of step state for the chosen type.
 */
public interface TutorialStateFragment {
    void captureVideo(int state, String type);
}
