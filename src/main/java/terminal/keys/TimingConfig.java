/*
 * Bundles a new buffer object per instance with a fixed maxSize of 200 and a static companion.
 */
package terminal.keys;

public final class TimingConfig {
    public final h4.k_2 buffer;
    public final int maxSize = 200;
    public static final TimingConfigCompanion Companion = new TimingConfigCompanion();

    public TimingConfig() {
        this.buffer = new h4.k_2();
    }
}
