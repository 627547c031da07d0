package com.kwad.components.core.internal.api;

/**
 * Stand-in for the Kuaishou SDK's KSAdVideoPlayConfigImpl, how a native ad's video view plays. The
 * stand-in's ads have no video, so the setting is kept and not used.
 */
public class KSAdVideoPlayConfigImpl {

    private boolean videoSoundEnable = true;

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }
}
