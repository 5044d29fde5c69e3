/*
 * invoke answers, as a Boolean, whether the text in state passes one of two format checks, picked
 * by kind. Both checks read the state afresh on each call. Both throw from checkNotNullParameter
 * when the value is null, before any matching.
 */
package app.terminal.ui;

import android.util.Patterns;

import kotlin.text.Regex;
import D4.o_2;
import D4.v_2;
import app.ellerio.LinkDetector;
import app.ellerio.UrlPatterns;
import app.vault.h_2;
import kotlin.jvm.functions.Function0;
import v0.N0_2;
import kotlin.jvm.internal.Intrinsics;

/** Checks the trimmed text held in a state; kind 0 tests it as a URL. */
public final class InputValidator implements Function0 {
    public final int kind;
    public final N0_2 state;

    public InputValidator(N0_2 textState, int kind) {
        this.kind = kind;
        this.state = textState;
    }

    @Override
    public final Object invoke() {
        boolean valid = true;
        String text;
        switch (this.kind) {
            case 0: {
                N0_2 textState = this.state;
                text = (String) textState.getValue();
                Regex httpPattern = LinkDetector.httpPattern;
                Intrinsics.checkNotNullParameter(text, "text");
                text = o_2.l1(text).toString();
                // When httpPattern accepts the text, trailingJoinerPattern rejects it outright,
                // and urlPattern together with isHttpUrl accepts it outright. Text that passes
                // httpPattern but neither of those falls through to the WEB_URL check.
                if (LinkDetector.httpPattern.a(text)) {
                    if (UrlPatterns.trailingJoinerPattern.a(text)) {
                        return Boolean.valueOf(false);
                    }
                    if (UrlPatterns.urlPattern.d(text) && UrlPatterns.isHttpUrl(text)) {
                        return Boolean.valueOf(true);
                    }
                }
                text = o_2.l1(text).toString();
                // Empty text gives false. Otherwise Patterns.WEB_URL must match the whole string,
                // because matches() is used and not find().
                if (!text.isEmpty()) {
                    if (!Patterns.WEB_URL.matcher(text).matches()) {
                        valid = false;
                    }
                    return Boolean.valueOf(valid);
                }
                return Boolean.valueOf(false);
            }
            // Every kind other than 0 uses this check.
            default: {
                String url = (String) this.state.getValue();
                Regex httpPattern2 = LinkDetector.httpPattern;
                Intrinsics.checkNotNullParameter(url, "text");
                url = o_2.l1(url).toString();
                // Text of length 0 or 1 gives false without further checks, so a lone "/" fails.
                // Longer text also needs v_2.E0(false, url, "/") to return true.
                if (url.length() > 1 && v_2.E0(false, url, "/")) {
                    int idx = 0;
                    // valid only while no character is whitespace
                    while (idx < url.length()) {
                        if (!h_2.s0(url.charAt(idx))) {
                            idx++;
                        } else {
                            valid = false;
                            break;
                        }
                    }
                    return Boolean.valueOf(valid);
                }
                return Boolean.valueOf(false);
            }
        }
    }
}
