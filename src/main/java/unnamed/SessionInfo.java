package unnamed;

/** What a running session knows of its host: the profile type, the host platform and the video settings in use. */
public final class SessionInfo {
    public final ProfileType profileType;
    /** The host's OS from its serverinfo, once Game has read it (null until then). */
    public String hostPlatform;
    /**
     * The reference is final but its fields change: requestBitrate writes the new bitrate here.
     */
    public final StreamSettings2 videoConfig;

    public SessionInfo(ProfileType profileType, String hostPlatform, StreamSettings2 videoConfig) {
        this.profileType = profileType;
        this.hostPlatform = hostPlatform;
        this.videoConfig = videoConfig;
    }

    public StreamSettings2 getVideoConfig() {
        return videoConfig;
    }
}
