/*
 * Computes image decoding sizes: a target size from a view or config, an integer sample size for
 * decoding a source toward that target, a float scale for resizing after decoding, and a minimum
 * sample size that keeps both dimensions within a maximum. The maximum is read once from OpenGL at
 * class load and used by both sample-size methods.
 */
package unnamed;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

final public class ImageSizeUtils {
    private static ImageSize maxImageSize;

    static {
        int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        // Never go below 2048 for the maximum texture size
        maxTextureSize[0] = Math.max(maxTextureSize[0], 2048);
        maxImageSize = new ImageSize(maxTextureSize[0], maxTextureSize[0]);
    }

    /**
     * Example with FIT_INSIDE, power of two, source 4000x3000 and target 500x500: the halves are
     * 2000x1500, and scale goes 1, 2, 4, stopping because 2000/4=500 is not above 500. The fit
     * step then keeps 4, since 1000x750 is within the maximum.
     */
    public static int computeSampleSize(ImageSize srcSize, ImageSize stretchedTargetSize,
                                        ViewScaleType viewScaleType, boolean powerOf2Scale) {
        final int srcWidth = srcSize.getWidth();
        final int srcHeight = srcSize.getHeight();
        final int targetWidth = stretchedTargetSize.getWidth();
        final int targetHeight = stretchedTargetSize.getHeight();

        int scale = 1;
        switch (viewScaleType) {
            case FIT_INSIDE:
                if (powerOf2Scale) {
                    final int halfWidth = srcWidth / 2;
                    final int halfHeight = srcHeight / 2;
                    // FIT_INSIDE keeps doubling while either half-dimension still exceeds the
                    // target. CROP below uses && and stops as soon as one side fits.
                    while ((halfWidth / scale) > targetWidth || (halfHeight / scale) > targetHeight) {
                        scale *= 2;
                    }
                } else {
                    // Integer division gives 0 when the target is larger than the source, and the
                    // clamp to 1 below covers that. A target dimension of 0 makes this division
                    // throw ArithmeticException.
                    scale = Math.max(srcWidth / targetWidth, srcHeight / targetHeight);
                }
                break;
            case CROP:
                if (powerOf2Scale) {
                    final int halfWidth = srcWidth / 2;
                    final int halfHeight = srcHeight / 2;
                    while ((halfWidth / scale) > targetWidth && (halfHeight / scale) > targetHeight) {
                        scale *= 2;
                    }
                } else {
                    scale = Math.min(srcWidth / targetWidth, srcHeight / targetHeight);
                }
                break;
        }

        if (scale < 1) {
            scale = 1;
        }

        scale = computeFitSampleSize(srcWidth, srcHeight, scale, powerOf2Scale);

        return scale;
    }

    /**
     * Example with FIT_INSIDE, fitting 1000x500 into 200x200: widthScale is 5 and heightScale is
     * 2.5, so the width is pinned to 200 and the height becomes 100. The result is 200/1000 = 0.2.
     */
    public static float computeScale(ImageSize srcSize, ImageSize stretchedTargetSize,
                                     ViewScaleType viewScaleType, boolean powerOf2Scale) {
        final int srcWidth = srcSize.getWidth();
        final int srcHeight = srcSize.getHeight();
        final int targetWidth = stretchedTargetSize.getWidth();
        final int targetHeight = stretchedTargetSize.getHeight();

        final float widthScale = (float) srcWidth / targetWidth;
        final float heightScale = (float) srcHeight / targetHeight;

        int destWidth;
        int destHeight;
        if ((viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale) || (viewScaleType == ViewScaleType.CROP && widthScale < heightScale)) {
            destWidth = targetWidth;
            destHeight = (int) (srcHeight / widthScale);
        } else {
            destWidth = (int) (srcWidth / heightScale);
            destHeight = targetHeight;
        }

        float scale = 1;
        // Without power-of-two scaling only a downscale counts, so a source smaller than the
        // target keeps 1. With it, any change in both dimensions, up or down, yields a scale.
        if ((!powerOf2Scale && destWidth < srcWidth && destHeight < srcHeight)
                || (powerOf2Scale && destWidth != srcWidth && destHeight != srcHeight)) {
            scale = destWidth / (float) srcWidth;
        }

        return scale;
    }

    /**
     * Rounds up, so a 5000x1000 source against a 2048 maximum gives ceil(2.44) = 3.
     */
    public static int computeMaxSampleSize(ImageSize srcSize) {
        int width = srcSize.getWidth();
        int height = srcSize.getHeight();

        int maxWidth = maxImageSize.getWidth();
        int maxHeight = maxImageSize.getHeight();

        int scale = (int) Math.ceil((float) width / maxWidth);
        scale = Math.max((int) Math.ceil((float) height / maxHeight), scale);

        return scale;
    }

    /**
     * Raises the sample size until the result fits into the maximum image size.
     */
    private static int computeFitSampleSize(int srcWidth, int srcHeight, int scale, boolean powerOf2Scale) {
        int maxWidth = maxImageSize.getWidth();
        int maxHeight = maxImageSize.getHeight();

        // Integer division drops the remainder, so 4097/2 = 2048 already fits a 2048 maximum.
        while (srcWidth / scale > maxWidth || srcHeight / scale > maxHeight) {
            if (powerOf2Scale) {
                scale *= 2;
            } else {
                scale++;
            }
        }

        return scale;
    }

    /**
     * Defines target size for the image target. A dimension that is not positive is taken from
     * <b>imageSizeFromConfig</b>.
     */
    public static ImageSize getImageSize(ImageTarget imageAware, ImageSize imageSizeFromConfig) {
        int width = imageAware.getWidth();
        if (width <= 0) width = imageSizeFromConfig.getWidth();

        int height = imageAware.getHeight();
        if (height <= 0) height = imageSizeFromConfig.getHeight();

        return new ImageSize(width, height);
    }

}
