package app.compose;

/** String outline helpers shared by compiled lambdas. */
public final class RememberValue {

    private RememberValue() {
    }

    /** Appends value and suffix to sb and returns the whole text. */
    public static String joinParts(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** first + second + third. */
    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }
}
