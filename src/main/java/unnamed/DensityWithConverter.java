/*
 * Implements Density with a fixed pixel density and font scale, routing every sp/dp step through a
 * FontScaleConverter. Dp becomes px by multiplying by density. Sp goes through the converter to dp
 * first, and px back to sp divides by density before converting dp to sp. Several conversions
 * delegate to DensityConversions with this instance, so they read the same density and converter.
 */
package unnamed;

public final class DensityWithConverter implements Density
{
    public final FontScaleConverter converter;
    public final float density;
    public final float fontScale;

    public DensityWithConverter(float densityValue, float fontScale, FontScaleConverter converter)
    {
        density = densityValue;
        this.fontScale = fontScale;
        this.converter = converter;
    }

    @Override
    public int roundToPx(float sp)
    {
        return DensityConversions.roundToPx(this, sp);
    }

    @Override
    public long toPxSize(long dpSize)
    {
        return DensityConversions.toPxSize(dpSize, this);
    }

    @Override
    public float spToDp(long sp)
    {
        return DensityConversions.spToDp(sp, this);
    }

    @Override
    public long pxToSp(float pxValue)
    {
        // Example: 48 px at density 2 is 24 dp before the converter maps it to sp. The result is
        // packed with the same unit tag that spToPx accepts.
        float dpValue = pxValue / getDensity();
        return DialogStyleUtil.packLongFloat(4294967296L, converter.convertDpToSp(dpValue));
    }

    @Override
    public boolean equals(Object other)
    {
        boolean equal;
        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching the
        // floatToIntBits used for density in hashCode.
        if(this != other)
        {
            if(other instanceof DensityWithConverter)
            {
                DensityWithConverter otherDensity = (DensityWithConverter) other;
                if(Float.compare(density, otherDensity.density) != 0)
                    equal = false;
                else if(Float.compare(fontScale, otherDensity.fontScale) != 0)
                    equal = false;
                else if(!converter.equals(otherDensity.converter))
                    equal = false;
                else
                    equal = true;
            }
            else
                equal = false;
        }
        else
            equal = true;
        return equal;
    }

    @Override
    public int hashCode()
    {
        int result = Float.floatToIntBits(density) * 31;
        result = DensityConversions.hashFloat(fontScale, result, 31);
        int hashCode = converter.hashCode();
        return hashCode + result;
    }

    @Override
    public float getDensity()
    {
        return density;
    }

    @Override
    public float toPx(float dpValue)
    {
        return getDensity() * dpValue;
    }

    @Override
    public String toString()
    {
        return "DensityWithConverter(density=" + density + ", fontScale=" + fontScale + ", converter=" + converter + ")";
    }

    @Override
    public float spToPx(long textUnit)
    {
        // Only the unit tag checked here is converted. Any other unit goes to
        // Preconditions2.unsupported, and 0 is returned if that call comes back.
        if(ULongUtils.equalsValue(TextUnitAccessor.unitTypeOf(textUnit), 0x100000000L))
        {
            float spValue = TextUnitAccessor.unitValueOf(textUnit);
            return toPx(converter.convertSpToDp(spValue));
        }
        else
        {
            Preconditions2.unsupported("Only Sp can convert to Px");
            return 0.0F;
        }
    }

    @Override
    public float getFontScale() {
        return fontScale;
    }
}
