package app.auth;

public final class Flight {
    public final long epoch;
    public final G4.s_2 result;

    public Flight(long epoch, G4.s_2 result) {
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
        return this.result.hashCode() + Long.hashCode(this.epoch) * 31;
    }

    @Override
    public final String toString() {
        return "Flight(epoch=" + this.epoch + ", result=" + this.result + ")";
    }
}
