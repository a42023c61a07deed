package enums;

// Stands in for the Kotlin compiler's when-mapping table under an invented package: it turns a
// cart action code (1 add, 2 quantity, 3 remove, 4 favorite) into the branch index the switch
// uses, 0 to 3. Any other code gives an index no branch handles.
public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    public static int ordinal(int code) {
        return code - 1;
    }
}
