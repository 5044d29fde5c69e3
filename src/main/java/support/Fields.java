package support;

/**
 * Outline helpers the update manifest classes' toString and hashCode call.
 */
public abstract class Fields {
    public static String appendFieldValue(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static int mixHash(int hash, int factor, String value) {
        return (value.hashCode() + hash) * factor;
    }
}
