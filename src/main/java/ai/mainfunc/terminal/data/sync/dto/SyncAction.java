/*
 * Abstract base with no instance state; class loading sets up a static serializerLazy holder and a
 * Companion that subclasses share.
 */
package ai.mainfunc.terminal.data.sync.dto;

import C.ProviderFactory;

import U4.i_2;

import g4.LazyThreadSafetyMode;
import g4.a_2;

@i_2
public abstract class SyncAction {
    public static final Object serializerLazy;
    public static final SyncAction$Companion Companion = new SyncAction$Companion();

    static {
        serializerLazy = a_2.c(LazyThreadSafetyMode.PUBLICATION, new ProviderFactory(13));
    }

    public SyncAction() {
        super();
    }
}
