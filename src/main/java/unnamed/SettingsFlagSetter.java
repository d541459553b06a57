/*
 * Callback that writes one value into the owner's ProfileState, with id choosing which of eighteen
 * StateFields slots receives it. invoke reads the current state, builds new fields through
 * StateFields.copy and a new state through ProfileState.copy, then assigns the result to
 * owner.state. Ids 8 to 11 and 16 take a String and every other id takes a Boolean. Every branch
 * returns Unit.INSTANCE.
 */
package unnamed;

public final class SettingsFlagSetter implements Callback {
    public final int id;
    public final ProfileEditorModel owner;

    public SettingsFlagSetter(ProfileEditorModel backgroundFactory, int i) {
        this.id = i;
        this.owner = backgroundFactory;
    }

    /**
     * For a String id, getClass() throws NullPointerException on null before owner.state is
     * touched; a Boolean id unboxes obj, so null or a wrong type also throws first. Each
     * StateFields.copy call gets a mask equal to 262143 (eighteen set bits) with exactly one bit
     * cleared, and that bit's position equals the slot that carries the new value; the nulls and
     * falses in other slots pair with set bits. ProfileState.copy gets 13 (binary 1101), whose
     * clear bit 1 matches the fields slot.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            // Slot 10: 262143 minus 1024 gives 261119.
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ProfileState profileState = this.owner.state;
                this.owner.state = ProfileState.copy(profileState, null, StateFields.copy(profileState.fields, null, null, null, null, null, false, false, false, false, false, booleanValue, false, false, false, false, false, false, false, 261119), null, false, 13);
                return unit;
            // Slot 11: 262143 minus 2048 gives 260095.
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                ProfileState profileState2 = this.owner.state;
                this.owner.state = ProfileState.copy(profileState2, null, StateFields.copy(profileState2.fields, null, null, null, null, null, false, false, false, false, false, false, booleanValue2, false, false, false, false, false, false, 260095), null, false, 13);
                return unit;
            // Slot 12: 262143 minus 4096 gives 258047.
            case 2:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                ProfileState profileState3 = this.owner.state;
                this.owner.state = ProfileState.copy(profileState3, null, StateFields.copy(profileState3.fields, null, null, null, null, null, false, false, false, false, false, false, false, booleanValue3, false, false, false, false, false, 258047), null, false, 13);
                return unit;
            // Slot 13: 262143 minus 8192 gives 253951.
            case 3:
                boolean booleanValue4 = ((Boolean) obj).booleanValue();
                ProfileState profileState4 = this.owner.state;
                this.owner.state = ProfileState.copy(profileState4, null, StateFields.copy(profileState4.fields, null, null, null, null, null, false, false, false, false, false, false, false, false, booleanValue4, false, false, false, false, 253951), null, false, 13);
                return unit;
            // Slot 14: 262143 minus 16384 gives 245759.
            case 4:
                boolean booleanValue5 = ((Boolean) obj).booleanValue();
                ProfileState profileState5 = this.owner.state;
                this.owner.state = ProfileState.copy(profileState5, null, StateFields.copy(profileState5.fields, null, null, null, null, null, false, false, false, false, false, false, false, false, false, booleanValue5, false, false, false, 245759), null, false, 13);
                return unit;
            // Slot 15: 262143 minus 32768 gives 229375.
            case 5:
                boolean booleanValue6 = ((Boolean) obj).booleanValue();
                ProfileState profileState6 = this.owner.state;
                this.owner.state = ProfileState.copy(profileState6, null, StateFields.copy(profileState6.fields, null, null, null, null, null, false, false, false, false, false, false, false, false, false, false, booleanValue6, false, false, 229375), null, false, 13);
                return unit;
            // Slot 16: 262143 minus 65536 gives 196607.
            case 6:
                boolean booleanValue7 = ((Boolean) obj).booleanValue();
                ProfileState profileState7 = this.owner.state;
                this.owner.state = ProfileState.copy(profileState7, null, StateFields.copy(profileState7.fields, null, null, null, null, null, false, false, false, false, false, false, false, false, false, false, false, booleanValue7, false, 196607), null, false, 13);
                return unit;
            // Slot 17, the last, clears the top bit and leaves the low seventeen bits, 131071.
            case 7:
                boolean booleanValue8 = ((Boolean) obj).booleanValue();
                ProfileState profileState8 = this.owner.state;
                this.owner.state = ProfileState.copy(profileState8, null, StateFields.copy(profileState8.fields, null, null, null, null, null, false, false, false, false, false, false, false, false, false, false, false, false, booleanValue8, 131071), null, false, 13);
                return unit;
            // The String values use the five leading slots; here slot 1, with 262143 minus 2
            // giving 262141.
            case 8:
                String str = (String) obj;
                str.getClass();
                ProfileState profileState9 = this.owner.state;
                this.owner.state = ProfileState.copy(profileState9, null, StateFields.copy(profileState9.fields, null, str, null, null, null, false, false, false, false, false, false, false, false, false, false, false, false, false, 262141), null, false, 13);
                return unit;
            // Slot 2: 262143 minus 4 gives 262139.
            case 9:
                String str2 = (String) obj;
                str2.getClass();
                ProfileState profileState10 = this.owner.state;
                this.owner.state = ProfileState.copy(profileState10, null, StateFields.copy(profileState10.fields, null, null, str2, null, null, false, false, false, false, false, false, false, false, false, false, false, false, false, 262139), null, false, 13);
                return unit;
            // Slot 3: 262143 minus 8 gives 262135.
            case 10:
                String str3 = (String) obj;
                str3.getClass();
                ProfileState profileState11 = this.owner.state;
                this.owner.state = ProfileState.copy(profileState11, null, StateFields.copy(profileState11.fields, null, null, null, str3, null, false, false, false, false, false, false, false, false, false, false, false, false, false, 262135), null, false, 13);
                return unit;
            // Slot 4: 262143 minus 16 gives 262127.
            case 11:
                String str4 = (String) obj;
                str4.getClass();
                ProfileState profileState12 = this.owner.state;
                this.owner.state = ProfileState.copy(profileState12, null, StateFields.copy(profileState12.fields, null, null, null, null, str4, false, false, false, false, false, false, false, false, false, false, false, false, false, 262127), null, false, 13);
                return unit;
            // Slot 5, the first Boolean slot: 262143 minus 32 gives 262111.
            case 12:
                boolean booleanValue9 = ((Boolean) obj).booleanValue();
                ProfileState profileState13 = this.owner.state;
                this.owner.state = ProfileState.copy(profileState13, null, StateFields.copy(profileState13.fields, null, null, null, null, null, booleanValue9, false, false, false, false, false, false, false, false, false, false, false, false, 262111), null, false, 13);
                return unit;
            // Slot 6: 262143 minus 64 gives 262079.
            case 13:
                boolean booleanValue10 = ((Boolean) obj).booleanValue();
                ProfileState profileState14 = this.owner.state;
                this.owner.state = ProfileState.copy(profileState14, null, StateFields.copy(profileState14.fields, null, null, null, null, null, false, booleanValue10, false, false, false, false, false, false, false, false, false, false, false, 262079), null, false, 13);
                return unit;
            // Slot 7: 262143 minus 128 gives 262015.
            case 14:
                boolean booleanValue11 = ((Boolean) obj).booleanValue();
                ProfileState profileState15 = this.owner.state;
                this.owner.state = ProfileState.copy(profileState15, null, StateFields.copy(profileState15.fields, null, null, null, null, null, false, false, booleanValue11, false, false, false, false, false, false, false, false, false, false, 262015), null, false, 13);
                return unit;
            // Slot 8: 262143 minus 256 gives 261887.
            case 15:
                boolean booleanValue12 = ((Boolean) obj).booleanValue();
                ProfileState profileState16 = this.owner.state;
                this.owner.state = ProfileState.copy(profileState16, null, StateFields.copy(profileState16.fields, null, null, null, null, null, false, false, false, booleanValue12, false, false, false, false, false, false, false, false, false, 261887), null, false, 13);
                return unit;
            // Slot 0: 262143 minus 1 gives 262142.
            case 16:
                String str5 = (String) obj;
                str5.getClass();
                ProfileState profileState17 = this.owner.state;
                this.owner.state = ProfileState.copy(profileState17, null, StateFields.copy(profileState17.fields, str5, null, null, null, null, false, false, false, false, false, false, false, false, false, false, false, false, false, 262142), null, false, 13);
                return unit;
            // Every id not matched above, including negative ones, lands here and sets slot 9:
            // 262143 minus 512 gives 261631.
            default:
                boolean booleanValue13 = ((Boolean) obj).booleanValue();
                ProfileState profileState18 = this.owner.state;
                this.owner.state = ProfileState.copy(profileState18, null, StateFields.copy(profileState18.fields, null, null, null, null, null, false, false, false, false, booleanValue13, false, false, false, false, false, false, false, false, 261631), null, false, 13);
                return unit;
        }
    }
}
