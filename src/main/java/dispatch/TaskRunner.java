/*
 * Runs one of three deferred actions chosen by kind, with index carrying a result code or request
 * code. Kind 0 delivers a ProfileSource result to its callback. Kind 1 routes the b field of a
 * B3.b_2 payload to the key that index maps to in owner.a. Any other kind turns a
 * SendIntentException into an Intent with the intent-sender request action and the exception as an
 * extra, then passes it to owner.a with index and 0.
 */
package dispatch;

import android.content.Intent;
import android.content.IntentSender;

import java.io.Serializable;

public final class TaskRunner implements Runnable {
        public final Object owner;
        public final Object payload;
        public final int kind;
        public final int index;

        public TaskRunner(int index, int kind, Object owner, Object payload) {
            this.kind = kind;
            this.owner = owner;
            this.index = index;
            this.payload = payload;
        }

        @Override
        public final void run() {
            switch (kind) {
                case 0:
                    ProfileSource profileSource = (ProfileSource) owner;
                    profileSource.callback.onResult(index, (Serializable) payload);
                    break;
                case 1: {
                    L.m_2 aActivityResultRegistry = (L.m_2) owner;
                    Serializable callback = (Serializable) ((B3.b_2) payload).b;
                    String key = (String) aActivityResultRegistry.a.get(index);
                    // An index with no key in a is ignored.
                    if (key != null) {
                        O.d_2 callbackAndContract;
                        callbackAndContract = (O.d_2) aActivityResultRegistry.e.get(key);
                        O.b_2 b = callbackAndContract != null ? callbackAndContract.a : null;
                        // With no callback for the key, the key is removed from g and the payload
                        // is kept in f under that key. With a callback, it is called only when the
                        // key is actually removed from d, so a repeat run skips the call until the
                        // key is back in d.
                        if (b == null) {
                            aActivityResultRegistry.g.remove(key);
                            aActivityResultRegistry.f.put(key, callback);
                        } else {
                            O.b_2 callback2 = b;
                            if (aActivityResultRegistry.d.remove(key)) {
                                callback2.f(callback);
                            }
                        }
                    }
                    break;
                }
                default: {
                    L.m_2 registry = (L.m_2) owner;
                    IntentSender.SendIntentException e = (IntentSender.SendIntentException) payload;
                    Intent changedIntent = new Intent()
                            .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                            .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e);
                    registry.a(index, 0, changedIntent);
                    break;
                }
            }
        }
    }
