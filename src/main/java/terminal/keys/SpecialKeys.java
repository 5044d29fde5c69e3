/*
 * Defines the fixed set of special keys a terminal key bar can offer. It covers plain keys
 * carrying the bytes to send, modifier keys, and action keys that carry an ActionKind instead of
 * bytes. Escape sequences come from two helpers that start with ESC and '[' (bytes 27 and 91).
 * During class initialization the keys are arranged into eight ordered groups in allKeyGroups;
 * keys created inside the static block are reachable only through those groups.
 */
package terminal.keys;

import java.util.List;

import D4.Charsets;
import app.collections.ArraysKt2;
import app.collections.CollectionsKtIndex;

public abstract class SpecialKeys {
    /**
     * Builds a three-byte CSI sequence. The final character is cast straight to a byte, so only
     * ASCII characters keep their value. For 'A' the result is {27, 91, 65}.
     */
    public static final byte[] csiSequence(char finalCharacter) {
        return new byte[]{27, 91, (byte) finalCharacter};
    }

    /**
     * Builds ESC '[' + parameters + '~' with the parameters UTF-8 encoded, so ASCII digits give
     * one byte each. For "15" the result is {27, 91, 49, 53, 126}.
     */
    public static final byte[] csiTildeSequence(String parameters) {
        byte[] prefix = {27, 91};
        byte[] params = parameters.getBytes(Charsets.UTF_8);
        byte[] suffix = {126};
        return ArraysKt2.plus(ArraysKt2.plus(prefix, params), suffix);
    }


    /**
     * Each modifier key gets its own pair of MessageMapper arguments: 5 and 6 for Ctrl, 7 and 8
     * for Alt, and 9 and 10 for Shift.
     */
    public static final ModifierItem ctrlKey = new ModifierItem(
            "Ctrl",
            new MessageMapper(5),
            new MessageMapper(6)
    );

    public static final ModifierItem altKey = new ModifierItem(
            "Alt",
            new MessageMapper(7),
            new MessageMapper(8)
    );

    public static final ModifierItem shiftKey = new ModifierItem(
            "Shift",
            new MessageMapper(9),
            new MessageMapper(10)
    );

    /**
     * Esc and Tab send the single ASCII control bytes 27 and 9.
     */
    public static final KeyItem escKey = new KeyItem(
            "Esc",
            new byte[]{27}
    );

    public static final KeyItem tabKey = new KeyItem(
            "Tab",
            new byte[]{9}
    );

    /**
     * Action keys carry an ActionKind rather than bytes to send.
     */
    public static final ActionItem uploadTmpKey = new ActionItem(
            "↑tmp",
            ActionKind.UploadToTmp
    );

    public static final ActionItem portForwardKey = new ActionItem(
            "⇄fwd",
            ActionKind.PortForward
    );

    public static final ActionItem lineComposeKey = new ActionItem(
            "≡",
            ActionKind.LineCompose
    );

    /**
     * Control keys send the ASCII control code of their letter, which is its position in the
     * alphabet: ^A is 1, ^P is 16 and ^Z is 26.
     */
    public static final KeyItem ctrlAKey = new KeyItem("^A", new byte[]{1});

    public static final KeyItem ctrlBKey = new KeyItem("^B", new byte[]{2});

    public static final KeyItem ctrlCKey = new KeyItem("^C", new byte[]{3});

    public static final KeyItem ctrlDKey = new KeyItem("^D", new byte[]{4});

    public static final KeyItem ctrlEKey = new KeyItem("^E", new byte[]{5});

    public static final KeyItem ctrlPKey = new KeyItem("^P", new byte[]{16});

    public static final KeyItem ctrlZKey = new KeyItem("^Z", new byte[]{26});

    /**
     * Arrow keys send CSI with final letters D, B, A and C, declared in left, down, up, right
     * order, which is also their order within their group.
     */
    public static final KeyItem arrowLeftKey = new KeyItem(
            "←",
            csiSequence('D')
    );

    public static final KeyItem arrowDownKey = new KeyItem(
            "↓",
            csiSequence('B')
    );

    public static final KeyItem arrowUpKey = new KeyItem(
            "↑",
            csiSequence('A')
    );

    public static final KeyItem arrowRightKey = new KeyItem(
            "→",
            csiSequence('C')
    );

    /**
     * Page keys use the tilde form with parameters 5 and 6, while Home and End use the short CSI
     * form with H and F.
     */
    public static final KeyItem pageUpKey = new KeyItem(
            "PgUp",
            csiTildeSequence("5")
    );

    public static final KeyItem pageDownKey = new KeyItem(
            "PgDn",
            csiTildeSequence("6")
    );

    public static final KeyItem homeKey = new KeyItem(
            "Home",
            csiSequence('H')
    );

    public static final KeyItem endKey = new KeyItem(
            "End",
            csiSequence('F')
    );

    /**
     * A list of eight lists, assigned at the end of the static block. Static initializers run in
     * textual order, so every static key field it uses must be declared above the block or it
     * would still be null here.
     */
    public static final List allKeyGroups;

    static {
        KeyItem insKey = new KeyItem(
                "Ins",
                csiTildeSequence("2")
        );

        KeyItem delKey = new KeyItem(
                "Del",
                csiTildeSequence("3")
        );

        // Enter sends carriage return, byte 13.
        KeyItem enterKey = new KeyItem(
                "⏎",
                new byte[]{13}
        );

        // F1 to F4 send ESC 'O' followed by 'P' to 'S' (bytes 79, then 80 to 83) rather than the
        // CSI form.
        KeyItem f1Key = new KeyItem(
                "F1",
                new byte[]{27, 79, 80}
        );

        KeyItem f2Key = new KeyItem(
                "F2",
                new byte[]{27, 79, 81}
        );

        KeyItem f3Key = new KeyItem(
                "F3",
                new byte[]{27, 79, 82}
        );

        KeyItem f4Key = new KeyItem(
                "F4",
                new byte[]{27, 79, 83}
        );

        // F5 to F12 use the tilde form with parameters 15, 17 to 21, 23 and 24. The numbers skip
        // 16 and 22, so they must be kept as written rather than computed from the key number.
        KeyItem f5Key = new KeyItem(
                "F5",
                csiTildeSequence("15")
        );

        KeyItem f6Key = new KeyItem(
                "F6",
                csiTildeSequence("17")
        );

        KeyItem f7Key = new KeyItem(
                "F7",
                csiTildeSequence("18")
        );

        KeyItem f8Key = new KeyItem(
                "F8",
                csiTildeSequence("19")
        );

        KeyItem f9Key = new KeyItem(
                "F9",
                csiTildeSequence("20")
        );

        KeyItem f10Key = new KeyItem(
                "F10",
                csiTildeSequence("21")
        );

        KeyItem f11Key = new KeyItem(
                "F11",
                csiTildeSequence("23")
        );

        KeyItem f12Key = new KeyItem(
                "F12",
                csiTildeSequence("24")
        );

        // Each symbol key sends the one ASCII byte of its own label, for example '~' is 126 and
        // '(' is 40.
        KeyItem tildeKey = new KeyItem(
                "~",
                new byte[]{126}
        );

        KeyItem backtickKey = new KeyItem(
                "`",
                new byte[]{96}
        );

        KeyItem exclamationKey = new KeyItem(
                "!",
                new byte[]{33}
        );

        KeyItem atKey = new KeyItem(
                "@",
                new byte[]{64}
        );

        KeyItem hashKey = new KeyItem(
                "#",
                new byte[]{35}
        );

        KeyItem dollarKey = new KeyItem(
                "$",
                new byte[]{36}
        );

        KeyItem percentKey = new KeyItem(
                "%",
                new byte[]{37}
        );

        KeyItem caretKey = new KeyItem(
                "^",
                new byte[]{94}
        );

        KeyItem ampersandKey = new KeyItem(
                "&",
                new byte[]{38}
        );

        KeyItem asteriskKey = new KeyItem(
                "*",
                new byte[]{42}
        );

        KeyItem leftParenKey = new KeyItem(
                "(",
                new byte[]{40}
        );

        KeyItem rightParenKey = new KeyItem(
                ")",
                new byte[]{41}
        );

        List symbolKeys = CollectionsKtIndex.listOf(tildeKey, backtickKey, exclamationKey, atKey, hashKey, dollarKey, percentKey, caretKey, ampersandKey, asteriskKey, leftParenKey, rightParenKey);

        KeyItem minusKey = new KeyItem(
                "-",
                new byte[]{45}
        );

        KeyItem underscoreKey = new KeyItem(
                "_",
                new byte[]{95}
        );

        KeyItem equalsKey = new KeyItem(
                "=",
                new byte[]{61}
        );

        KeyItem plusKey = new KeyItem(
                "+",
                new byte[]{43}
        );

        KeyItem leftBracketKey = new KeyItem(
                "[",
                new byte[]{91}
        );

        KeyItem rightBracketKey = new KeyItem(
                "]",
                new byte[]{93}
        );

        KeyItem leftBraceKey = new KeyItem(
                "{",
                new byte[]{123}
        );

        KeyItem rightBraceKey = new KeyItem(
                "}",
                new byte[]{125}
        );

        // The label literal is a single backslash character, matching byte 92.
        KeyItem backslashKey = new KeyItem(
                "\\",
                new byte[]{92}
        );

        KeyItem pipeKey = new KeyItem(
                "|",
                new byte[]{124}
        );

        List bracketKeys = CollectionsKtIndex.listOf(minusKey, underscoreKey, equalsKey, plusKey, leftBracketKey, rightBracketKey, leftBraceKey, rightBraceKey, backslashKey, pipeKey);

        KeyItem semicolonKey = new KeyItem(
                ";",
                new byte[]{59}
        );

        KeyItem colonKey = new KeyItem(
                ":",
                new byte[]{58}
        );

        KeyItem quoteKey = new KeyItem(
                "'",
                new byte[]{39}
        );

        // The label literal is a single double-quote character, matching byte 34.
        KeyItem doubleQuoteKey = new KeyItem(
                "\"",
                new byte[]{34}
        );

        KeyItem lessThanKey = new KeyItem(
                "<",
                new byte[]{60}
        );

        KeyItem greaterThanKey = new KeyItem(
                ">",
                new byte[]{62}
        );

        KeyItem slashKey = new KeyItem(
                "/",
                new byte[]{47}
        );

        KeyItem questionKey = new KeyItem(
                "?",
                new byte[]{63}
        );

        List punctuationKeys = CollectionsKtIndex.listOf(semicolonKey, colonKey, quoteKey, doubleQuoteKey, lessThanKey, greaterThanKey, slashKey, questionKey);

        // Group order is basic keys with actions and modifiers, control keys, navigation, F1 to
        // F6, F7 to F12, then symbols, brackets and punctuation. The first group mixes KeyItem,
        // ActionItem and ModifierItem values, so a group may hold more than one item type.
        allKeyGroups = CollectionsKtIndex.listOf(
                CollectionsKtIndex.listOf(escKey, tabKey, uploadTmpKey, portForwardKey, ctrlKey, altKey, shiftKey),
                CollectionsKtIndex.listOf(ctrlAKey, ctrlBKey, ctrlCKey, ctrlDKey, ctrlEKey, ctrlPKey, ctrlZKey),
                CollectionsKtIndex.listOf(arrowLeftKey, arrowDownKey, arrowUpKey, arrowRightKey, pageUpKey, pageDownKey, homeKey, endKey, insKey, delKey, enterKey),
                CollectionsKtIndex.listOf(f1Key, f2Key, f3Key, f4Key, f5Key, f6Key),
                CollectionsKtIndex.listOf(f7Key, f8Key, f9Key, f10Key, f11Key, f12Key),
                symbolKeys,
                bracketKeys,
                punctuationKeys
        );
    }
}
