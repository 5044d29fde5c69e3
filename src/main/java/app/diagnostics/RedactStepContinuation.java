/*
 * Holds the suspended state of FeedbackApi.getUploadUrl. On resume it stores the value, sets the
 * top bit of label and calls getUploadUrl again with itself.
 */
package app.diagnostics;

import ai.mainfunc.terminal.diagnostics.FeedbackApi;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RedactStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FeedbackApi owner;

    public RedactStepContinuation(FeedbackApi feedbackApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = feedbackApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getUploadUrl(this);
    }
}
