/*
 * Holds one DescriptorList instance, created with each holder.
 */
package app.paramdesc;

public final class CacheHolder extends k2.v_2 {
    public final DescriptorList descriptors = new DescriptorList();
}
