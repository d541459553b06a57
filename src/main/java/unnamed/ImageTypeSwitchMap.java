/*
 * Maps each Glide ImageHeaderParser.ImageType ordinal to a case number for switch statements: WEBP
 * is 1, WEBP_A is 2 and ANIMATED_WEBP is 3, while every other type stays 0. Each assignment
 * catches NoSuchFieldError, so a library lacking one of these constants leaves that entry unset
 * instead of failing class initialization.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

public abstract class ImageTypeSwitchMap
{
    public static final int[] $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType = new int[ImageHeaderParser.ImageType.values().length];

    static
    {
        try
        {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.WEBP_A.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$bumptech$glide$load$ImageHeaderParser$ImageType[ImageHeaderParser.ImageType.ANIMATED_WEBP.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
    }
}
