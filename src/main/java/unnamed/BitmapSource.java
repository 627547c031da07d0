package unnamed;

/**
 * What a {@link BitmapDecoder} decodes a bitmap from.
 */
public interface BitmapSource {
}
