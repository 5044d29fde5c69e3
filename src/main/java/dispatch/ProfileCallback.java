/*
 * Receives a result code with its payload, plus a notice when an asset is compressed.
 */
package dispatch;

import java.io.Serializable;

public interface ProfileCallback {

    void onResult(int resultCode, Serializable result);


    void onCompressedAsset();
}
