/*
 * Holds two shared static values: one built once from a lambda, and one built from the PendingPush
 * serializer.
 */
package ai.mainfunc.terminal.data.sync;

import T4.c_2;

import U4.r_2;

import app.draberel.DrabeRelLambda;

import f5.d_2;

public abstract class SyncSerializers {
    public static final r_2 lazyInstance = x4.a_2.j(new DrabeRelLambda(3));
    public static final c_2 pendingPushListSerializer = d_2.k(PendingPush.Companion.serializer());
}
