/*
 * Decodes a list of CloudHost values with kotlinx.serialization. The incoming JSON tree is first
 * passed through SyncMerger.nestRawBaseline, so the list serializer decodes the rewritten element.
 * Encoding is left untransformed, and INSTANCE is the one serializer built in the static block.
 */
package app.sync;

import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonTransformingSerializer;
import kotlinx.serialization.KSerializer;

public final class CloudHostsSerializer extends JsonTransformingSerializer {
    public static final CloudHostsSerializer INSTANCE;

    static {
        CloudHostsSerializer cloudHostsSerializer = new CloudHostsSerializer(BuiltinSerializersKt.ListSerializer(CloudHost.Companion.serializer()));
        INSTANCE = cloudHostsSerializer;
    }

    public CloudHostsSerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public JsonElement transformDeserialize(JsonElement jsonElement) {
        Intrinsics.checkNotNullParameter(jsonElement, "element");
        // The element is checked for null before it is handed to the merger, and whatever the
        // merger returns is what gets decoded.
        return SyncMerger.INSTANCE.nestRawBaseline(jsonElement);
    }
}
