/*
 * Adapts an enum class as an argument type: the constructor rejects any class that is not an enum,
 * typeName reports the class name, and findByName turns a string into one of the class's constants
 * without regard to case.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class EnumAdapter extends ArgType {
    public final Class enumClass;

    public EnumAdapter(Class enumType) {
        super(enumType, 0);
        if (!enumType.isEnum()) {
            Checks.fail(enumType, " is not an Enum type.");
            throw null;
        }
        this.enumClass = enumType;
    }

    @Override
    public final String typeName() {
        return this.enumClass.getName();
    }

    @Override
    public final Enum findByName(String name) {
        // Scans the constants in declaration order and stops at the first whose name equals the
        // input ignoring case, so for a constant RED the input "red" returns RED; match stays null
        // when none fits.
        Object match;
        Class cls = this.enumClass;
        Object[] enumConstants = cls.getEnumConstants();
        int length = enumConstants.length;
        int i = 0;
        while (true) {
            if (i < length) {
                match = enumConstants[i];
                if (StringsKt.equals(((Enum) match).name(), name, true)) {
                    break;
                }
                i++;
            } else {
                match = null;
                break;
            }
        }
        Enum result = (Enum) match;
        if (result != null) {
            return result;
        }
        // An unmatched name is reported through CoroutineUtils.fail with the name and class in the
        // message; null comes back only if that call returns.
        CoroutineUtils.fail(StringUtils.concat("Enum value ", name, " not found for type ", cls.getName(), "."));
        return null;
    }
}
