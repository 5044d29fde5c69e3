/*
 * Judges a candidate vault password. check runs ordered tests and returns the first
 * PasswordProblem found, or null when all pass, and validate turns a non-null result into a
 * PasswordTooWeakException. The tests require at least 12 code points and at least 5 distinct
 * ones. The ASCII-lowercased password must not lie inside any entry of sequences and must not be
 * one block of one to four code points repeated. Its ASCII letters must not spell a single common
 * word once or repeated.
 */
package app.vault.crypto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class PasswordPolicy {

    // Keyboard and alphabet runs; a password found inside one of them is rejected
    public static final List sequences;

    // Common words; a password whose letters are only such a word, once or repeated, is rejected
    public static final List commonWords;

    static {
        // Entries are searched for the password as a substring, so any 12-or-more slice of them
        // fails; the doubled digit runs also catch slices that pass 9, such as 890123456789.
        sequences = kotlin.collections.CollectionsKt.listOf(new String[]{"01234567890123456789", "98765432109876543210", "abcdefghijklmnopqrstuvwxyz", "zyxwvutsrqponmlkjihgfedcba", "qwertyuiopasdfghjklzxcvbnm", "1qaz2wsx3edc4rfv5tgb6yhn7ujm8ik9ol0p"});
        // Entries must be lowercase, because they are compared against letters that have already
        // been lowered.
        commonWords = kotlin.collections.CollectionsKt.listOf(new String[]{"password", "passwd", "qwerty", "qwertyuiop", "letmein", "welcome", "admin", "administrator", "iloveyou", "monkey", "dragon", "sunshine", "princess", "football", "baseball", "master", "superman", "batman", "trustno", "acmesoft", "terminal", "genterminal", "vault", "secret", "changeme", "default", "login", "abc", "abcdef", "asdf", "asdfgh", "zxcvbn"});
    }

    public static PasswordProblem check(String password) {
        Set distinct;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "password");
        // Length is counted in code points, not chars, so a character outside the Basic
        // Multilingual Plane counts once toward the 12.
        int[] codePoints = password.codePoints().toArray();
        if (codePoints.length < 12) {
            return PasswordProblem.TooShort;
        }
        int length = codePoints.length;
        if (length == 0) {
            distinct = kotlin.collections.EmptySet.INSTANCE;
        } else if (length != 1) {
            distinct = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(codePoints.length));
            for (int codePoint : codePoints) {
                distinct.add(Integer.valueOf(codePoint));
            }
        } else {
            distinct = Collections.singleton(Integer.valueOf(codePoints[0]));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(distinct, "singleton(...)");
        }
        PasswordProblem tooWeak = PasswordProblem.TooWeak;
        // For example, aaaabbbbcccc has 12 code points but only 3 distinct ones, so it is TooWeak.
        if (distinct.size() < 5) {
            return tooWeak;
        }
        // Lower-cases ASCII capitals
        ArrayList lowered = new ArrayList(codePoints.length);
        for (int codePoint : codePoints) {
            // Only 65 to 90 (A to Z) gain 32; other letters, accented ones included, keep their
            // case for the later tests.
            if (65 <= codePoint && codePoint < 91) {
                codePoint += 32;
            }
            lowered.add(Integer.valueOf(codePoint));
        }
        // Rebuilds the lowered code points as a string for the substring search.
        String loweredText = new String(kotlin.collections.CollectionsKt.toIntArray(lowered), 0, lowered.size());
        List list = sequences;
        if (list == null || !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // Asks whether the sequence contains the password, not the reverse. QWERTYUIOPAS
                // lowers to qwertyuiopas, which lies in the keyboard entry and is rejected, while
                // a longer password that merely contains such a run passes this test.
                if (kotlin.text.StringsKt.contains((String) iterator.next(), loweredText, false)) {
                    return tooWeak;
                }
            }
        }
        // Rejects passwords that only repeat a block of one to four code points
        outer:
        for (int period = 1; period < 5; period++) {
            // A period is tried only when it divides the length, and each index must equal the one
            // at index % period. For abcabcabcabc (12), period 1 fails at index 1 and period 2
            // fails at index 2, but period 3 matches throughout, so it is TooWeak.
            if (lowered.size() % period == 0) {
                Iterable indices = kotlin.collections.CollectionsKt.getIndices(lowered);
                if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                    Iterator iterator = indices.iterator();
                    while (iterator.hasNext()) {
                        int index = ((kotlin.collections.IntIterator) iterator).nextInt();
                        if (((Number) lowered.get(index)).intValue() != ((Number) lowered.get(index % period)).intValue()) {
                            continue outer;
                        }
                    }
                }
                // Reached only when no index mismatched for this period.
                return tooWeak;
            }
        }
        ArrayList letters = new ArrayList();
        for (Object obj : lowered) {
            int value = ((Number) obj).intValue();
            // Keeps only a to z after lowering and drops digits, symbols and non-ASCII letters.
            if (97 <= value && value < 123) {
                letters.add(obj);
            }
        }
        ArrayList chars = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(letters, 10));
        Iterator letterIterator = letters.iterator();
        while (letterIterator.hasNext()) {
            chars.add(Character.valueOf((char) ((Number) letterIterator.next()).intValue()));
        }
        // A limit of -1 means no truncation, so the letters are joined in order with no separator.
        String letterText = kotlin.collections.CollectionsKt.joinToString(chars, "", "", "", -1, "...", null);
        if (letterText.length() > 0) {
            List words = commonWords;
            if (words == null || !words.isEmpty()) {
                for (String word : (List<String>) words) {
                    // A word is tried only when its length divides the letter count. For
                    // Password1234!, the letters are password (8), which equals password repeated
                    // once, so it is TooWeak; monkeymonkey equals monkey twice.
                    if (letterText.length() % word.length() == 0) {
                        int count = letterText.length() / word.length();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(kotlin.text.StringsKt.repeat(word, count), letterText)) {
                            return tooWeak;
                        }
                    }
                }
            }
        }
        // Null means every test passed.
        return null;
    }

    public static void validate(String password) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "password");
        PasswordProblem problem = check(password);
        if (problem != null) {
            // The message ends with the enum name, for example New vault password rejected:
            // TooShort.
            throw new PasswordTooWeakException("New vault password rejected: " + problem);
        }
    }
}
