/*
 * Stateless static helpers: single steps of hash accumulation, string concatenation in fixed
 * orders, appending exception text to a builder, small BouncyCastle ASN.1 sequence assembly, and a
 * lookup from state number to name. None keep state, so calls can come in any order.
 */
package app.auth;

import java.io.IOException;
import java.util.List;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public abstract class MiscUtils {
    /**
     * Rounds the scaled sum to the nearest int, halves upward: (1.2+0.3)*2 gives 3, and
     * (0.25+0.25)*1 gives 1.
     */
    public static int roundScaled(float a, float b, float c) {
        return Math.round((a + b) * c);
    }

    /**
     * One accumulation step; Integer.hashCode(a) is a itself, so hashInts(5, 62, 31) is (5+62)*31
     * = 2077.
     */
    public static int hashInts(int a, int b, int c) {
        return (Integer.hashCode(a) + b) * c;
    }

    public static int hashIntsWide(int a, int b, int c, int d) {
        // Adds the varint byte length of a, 1 to 5, to b, c and d; a=300 needs two bytes, so
        // hashIntsWide(300, 1, 1, 1) is 5.
        return com.google.crypto.tink.shaded.protobuf.CodedOutputStream.computeUInt32SizeNoTag(a) + b + c + d;
    }

    public static int hashList(int a, int b, List parts) {
        return (parts.hashCode() + a) * b;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so hashBoolean(0, 31, true) is
     * 38161.
     */
    public static int hashBoolean(int i, int i2, boolean value) {
        return (Boolean.hashCode(value) + i) * i2;
    }

    /**
     * Output order is str, a, str2, b, str3: concatWithInts(3, 4, "x=", ",y=", ")") yields
     * x=3,y=4).
     */
    public static String concatWithInts(int a, int b, String str, String str2, String str3) {
        return new StringBuilder(str).append(a).append(str2).append(b).append(str3).toString();
    }

    public static String prefixInt(int a, String str) {
        return new StringBuilder(str).append(a).toString();
    }

    public static String joinWithInt(int a, String str, String str2) {
        return new StringBuilder(str).append(a).append(str2).toString();
    }

    /**
     * Appends the exception message and returns the builder's whole text; a null message is
     * appended as the word null.
     */
    public static String appendIoMessage(IOException e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }

    public static String appendExceptionText(Exception e, StringBuilder builder) {
        builder.append(e.toString());
        return builder.toString();
    }

    public static String appendArgMessage(IllegalArgumentException e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }

    public static String prefixClassName(Object obj, String prefix) {
        return prefix.concat(obj.getClass().getName());
    }

    public static String concatStrings(String str, String b) {
        return new StringBuilder(str).append(b).toString();
    }

    public static String concatFive(String str, String b, String c, String d, String e) {
        return new StringBuilder(str).append(b).append(c).append(d).append(e).toString();
    }

    public static String appendIntAndString(StringBuilder sb, int icon, String name) {
        sb.append(icon);
        sb.append(name);
        return sb.toString();
    }

    public static StringBuilder newBuilderWith(String classFullName, String b) {
        return new StringBuilder().append(classFullName).append(b);
    }

    /**
     * Wraps items in a DERSequence, adds it to target, and returns a new empty vector; items
     * itself is left unchanged.
     */
    public static ASN1EncodableVector addSequenceTo(ASN1EncodableVector items, ASN1EncodableVector target) {
        target.add(new DERSequence(items));
        return new ASN1EncodableVector();
    }

    /**
     * Adds the octet string to a, then builds the sequence from b's current elements.
     */
    public static DERSequence buildOctetSequence(ASN1EncodableVector a, ASN1OctetString aSN1OctetString, ASN1EncodableVector b) {
        a.add(aSN1OctetString);
        return new DERSequence(b);
    }

    public static DERSequence buildDerOctetSequence(ASN1EncodableVector a, DEROctetString dEROctetString, ASN1EncodableVector b) {
        a.add(dEROctetString);
        return new DERSequence(b);
    }

    /**
     * Null passes silently; any other value throws ClassCastException.
     */
    public static void requireNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static void appendFour(StringBuilder sb, String icon, String name, String keySize, String outputSize) {
        sb.append(icon);
        sb.append(name);
        sb.append(keySize);
        sb.append(outputSize);
    }

    /**
     * Reads element i of the sequence as an ASN.1 octet string and returns its content bytes;
     * getInstance rejects an element of another type.
     */
    public static byte[] octetsAt(ASN1Sequence aSN1Sequence, int i) {
        return ASN1OctetString.getInstance(aSN1Sequence.getObjectAt(i)).getOctets();
    }

    public static String concatPair(String str, String str2) {
        return str + str2;
    }

    /**
     * Maps 1 to Measuring, 2 to LookaheadMeasuring, 3 to LayingOut, 4 to LookaheadLayingOut and 5
     * to Idle; any other number yields the text null, not a null reference.
     */
    public static String layoutStateName(int state) {
        return state != 1 ? state != 2 ? state != 3 ? state != 4 ? state != 5 ? "null" : "Idle" : "LookaheadLayingOut" : "LayingOut" : "LookaheadMeasuring" : "Measuring";
    }
}
