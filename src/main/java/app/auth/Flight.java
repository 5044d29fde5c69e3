/*
 * Pairs an epoch counter with a CompletableDeferred; two flights are equal only with the same
 * epoch and equal deferreds.
 */
package app.auth;

public final class Flight {
    public final long epoch;
    public final kotlinx.coroutines.CompletableDeferred result;

    public Flight(long epoch, kotlinx.coroutines.CompletableDeferred result) {
        this.epoch = epoch;
        this.result = result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Flight) && this.epoch == ((Flight) obj).epoch && this.result.equals(((Flight) obj).result);
    }

    @Override
    public final int hashCode() {
        // For epoch 2, Long.hashCode gives 2, so the hash is 62 plus the deferred's hash.
        return this.result.hashCode() + Long.hashCode(this.epoch) * 31;
    }

    @Override
    public final String toString() {
        return "Flight(epoch=" + this.epoch + ", result=" + this.result + ")";
    }
}
