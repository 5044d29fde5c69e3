/*
 * One shared U4.r_2, built once when the class loads, from x4.a_2.j with a JsonSetup(18).
 */
package app.vault.crypto;

import setup.JsonSetup;

public abstract class VaultSecrets {

    public static final U4.r_2 json = x4.a_2.j(new JsonSetup(18));
}
