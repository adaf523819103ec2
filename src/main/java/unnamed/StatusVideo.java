package unnamed;

/**
 * A status or saved video. It has the same members as StatusImage.
 */
public class StatusVideo extends StatusImage {
}
