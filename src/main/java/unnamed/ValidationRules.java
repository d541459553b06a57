package unnamed;

/** The switch table over ValueType that custom-key validation uses: KEY 1, COMBO 2, MOUSE 3, GAMEPAD 4. */
public final class ValidationRules {
    private ValidationRules() {}

    public static final int[] $SwitchMap$unnamed$ValueType = new int[ValueType.values().length];

    static {
        $SwitchMap$unnamed$ValueType[ValueType.KEY.ordinal()] = 1;
        $SwitchMap$unnamed$ValueType[ValueType.COMBO.ordinal()] = 2;
        $SwitchMap$unnamed$ValueType[ValueType.MOUSE.ordinal()] = 3;
        $SwitchMap$unnamed$ValueType[ValueType.GAMEPAD.ordinal()] = 4;
    }
}
