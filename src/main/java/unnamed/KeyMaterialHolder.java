/*
 * BlockBase holding a byte array of key material, stored through AnimationUtil.copy.
 */
package unnamed;

public final class KeyMaterialHolder extends BlockBase
{
    public final byte[] material;

    public KeyMaterialHolder(KeySettings user, byte[] material)
    {
        super(user, true);
        this.material = AnimationUtil.copy(material);
    }
}
