package unnamed;

/** How the stream video is fitted into its area. */
public enum ScaleMode {
    ASPECT_FIT,
    FILL_WIDTH_CROP_VERTICAL,
    FILL_HEIGHT_CROP_HORIZONTAL
}
