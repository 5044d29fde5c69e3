package textutil;

/**
 * Outline helpers the data classes' hashCode and toString call.
 */
public abstract class RememberValue {
    public static int hashString(int hash, int factor, String value) {
        return (value.hashCode() + hash) * factor;
    }

    public static String finishString(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
