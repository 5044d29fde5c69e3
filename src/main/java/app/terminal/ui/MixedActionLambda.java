/*
 * Packs many small callbacks into one `Function1` class. `kind` selects the behaviour (cases 0 to
 * 20 and a default), and `fetchState` is the single captured object, cast differently in each
 * case. Behaviours include clearing a host command's variables, forwarding or matching items,
 * drawing an image slice, resolving a snippet through the vault, stopping a port forward and
 * cancelling a diagnostics upload. Others merge timestamps, format bytes or descriptors as
 * strings, render collections, and split a terminal row into cells. Nothing is shared between
 * calls beyond the captured object.
 */
package app.terminal.ui;

import A1.Density;
import A1.IntOffset;
import Q0.DrawScope;
import R4.ClassSerialDescriptorBuilder;
import R4.SerialDescriptorImpl;
import T4.ObjectSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.json.JsonElement;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet;
import app.diagnostics.DiagnosticsUploader;
import app.diagnostics.UploadCancelledState;
import app.downloads.PlannedUpload;
import app.ellerio.LineCells;
import app.terminal.TerminalSnapshot;
import app.terminal.remote.PortForwardManager;
import app.vault.crypto.SettingsState;
import app.vault.crypto.VaultResult;
import kotlin.Unit;
import app.collections.AbstractCollection;
import app.collections.AbstractMap;
import kotlin.collections.EmptyList;
import terminal.keys.ComposerAttachment;
import terminal.keys.PreviewStore;
import tmux.TmuxSessionRecord;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import v4.Ref;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MixedActionLambda implements Function1 {
    /**
     * Its type must match `kind`. Pairing a kind with the wrong object fails with
     * `ClassCastException` only when `invoke` runs.
     */
    public final Object fetchState;
    public final int kind;

    /**
     * Kind 6: each string passed in is handed to `stopForward` on this manager.
     */
    public static MixedActionLambda forListener(PortForwardManager portForwardManager) {
        return new MixedActionLambda(6, portForwardManager);
    }

    /**
     * Kind 4: maps a snippet to its resolved plaintext command.
     */
    public static MixedActionLambda forSession(SettingsState settingsState) {
        return new MixedActionLambda(4, settingsState);
    }

    @Override
    public final Object invoke(Object obj) {
        boolean matched = false;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.fetchState;
        switch (this.kind) {
            case 0: {
                CloudHost host = (CloudHost) obj;
                if (host != null) {
                    // Linear search for the first command whose id equals the captured command's
                    // id. `found` ends as null when none matches.
                    Iterator iterator = HostCommands.loadCommands(host).iterator();
                    Object found;
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (!Intrinsics.areEqual(((Command) found).id, ((Command) obj2).id));
                    Command command = (Command) found;
                    // Clears the stored list of the matching command.
                    if (command != null && !command.variables.isEmpty()) {
                        return HostCommands.replaceCommand(host, Command.copy(command, null, null, null, null, null, null, EmptyList.INSTANCE, null, null, null, 1919));
                    }
                }
                // Reached when the host is null, no command matches, or the match already has no
                // variables. In all three cases no replacement is made.
                return null;
            }
            case 1:
            Command it2 = (Command) obj;
            Intrinsics.checkNotNullParameter(it2, "command");
            ((Function1) obj2).invoke(it2);
            return unit;
            case 2:
            // Kind 2 returns true when the two records' ids compare equal with `==`, otherwise
            // false.
            return ((Record) obj).id == ((Record) obj2).id ? true : matched;
            case 3:
            DrawScope drawScope = (DrawScope) obj;
            Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
            ImageSlice imageSlice = (ImageSlice) obj2;
            // Drawing at negative left and top shifts the slice so its own corner lands at the
            // canvas origin. For example, left 10 and top 5 draw the image at (-10, -5).
            DrawScope.j0(drawScope, imageSlice.image, x4.a_2.o(-(float) imageSlice.left, -(float) imageSlice.top), null, 60);
            return unit;
            case 4:
            CloudSnippet it4 = (CloudSnippet) obj;
            AtomicBoolean atomicBoolean2 = SyncActions.SyncFlag;
            Intrinsics.checkNotNullParameter(it4, "snippet");
            VaultResult.Companion companion = VaultResult.Companion;
            SettingsState settingsState = (SettingsState) obj2;
            // The vault's unlocked state is read at call time. `resolve` gets it together with a
            // fallback lambda bound to this snippet, and only the plaintext of the result is
            // returned.
            boolean zL = settingsState.isUnlocked();
            SnippetSearchLambda snippetSearchLambda = new SnippetSearchLambda(settingsState, it4, 1);
            companion.getClass();
            return VaultResult.Companion.resolve(it4.command, zL, snippetSearchLambda).plaintext();
            case 5:
            PlannedUpload it5 = (PlannedUpload) obj;
            Intrinsics.checkNotNullParameter(it5, "it");
            String remotePath = ((ComposerAttachment) obj2).remotePath;
            // A planned upload matches when its remote path equals the attachment's remote path.
            // `areEqual` also matches two nulls.
            return Boolean.valueOf(Intrinsics.areEqual(it5.remotePath, remotePath));
            case 6:
            String it6 = (String) obj;
            AtomicBoolean atomicBoolean3 = SyncActions.SyncFlag;
            Intrinsics.checkNotNullParameter(it6, "it");
            ((PortForwardManager) obj2).stopForward(it6);
            return unit;
            case 7:
            String hostname = (String) obj;
            DiagnosticsUploader diagnosticsUploader = (DiagnosticsUploader) obj2;
            diagnosticsUploader.getClass();
            UploadCancelledState action = new UploadCancelledState(diagnosticsUploader, hostname, null);
            // Starts the cancellation on the uploader's own scope and returns at once. The work is
            // not awaited.
            G4.F_2.w(diagnosticsUploader.scope, null, null, action, 3);
            return unit;
            case 8:
            TmuxSessionRecord it7 = (TmuxSessionRecord) obj;
            Intrinsics.checkNotNullParameter(it7, "it");
            String str2 = it7.id;
            // Kind 8 tests whether the record's id is in the captured set.
            return Boolean.valueOf(((Set) obj2).contains(str2));
            case 9:
            TmuxSessionRecord it8 = (TmuxSessionRecord) obj;
            Intrinsics.checkNotNullParameter(it8, "it");
            String str3 = it8.id;
            Map map = (Map) obj2;
            Long l = (Long) map.get(str3);
            // Yields the later of the record's own `updatedAt` and the map's stored time. A
            // missing entry counts as 0. For example, 100 and 250 give 250, and 100 with no entry
            // gives 100.
            return Long.valueOf(Math.max(it8.updatedAt, l != null ? l.longValue() : 0L));
            case 10:
            // Reads two bytes per index as one big-endian value in hex.
            int i2 = ((Integer) obj).intValue() * 2;
            byte[] source = (byte[]) obj2;
            int high = (source[i2] & 255) << 8;
            int combined = source[i2 + 1] & 255 | high;
            q5.h_2.S(16);
            String hex = Integer.toString(combined, 16);
            Intrinsics.checkNotNullExpressionValue(hex, "toString(...)");
            return hex;
            case 11:
            int iIntValue2 = ((Integer) obj).intValue();
            SerialDescriptorImpl descriptorImpl = (SerialDescriptorImpl) obj2;
            // Produces "name: serialName" for the element at the given index of the descriptor.
            return descriptorImpl.elementNames[iIntValue2] + ": " + descriptorImpl.elementDescriptors[iIntValue2].getSerialName();
            case 12:
            ClassSerialDescriptorBuilder buildSerialDescriptor = (ClassSerialDescriptorBuilder) obj;
            Intrinsics.checkNotNullParameter(buildSerialDescriptor, "$this$buildSerialDescriptor");
            List annotations = ((ObjectSerializer) obj2)._annotations;
            Intrinsics.checkNotNullParameter(annotations, "<set-?>");
            // Copies the serializer's annotation list into the descriptor being built.
            buildSerialDescriptor.annotations = annotations;
            return unit;
            case 13:
            int iIntValue3 = (Integer) obj;
            PluginGeneratedSerialDescriptor generatedDescriptor = (PluginGeneratedSerialDescriptor) obj2;
            return generatedDescriptor.names[iIntValue3] + ": " + generatedDescriptor.getElementDescriptor(iIntValue3).getSerialName();
            case 14:
            JsonElement node = (JsonElement) obj;
            Intrinsics.checkNotNullParameter(node, "node");
            V4.p_2 encoder = (V4.p_2) obj2;
            encoder.M(node, (String) h4.m_2.F0(encoder.a));
            return unit;
            case 15:
            JsonElement it9 = (JsonElement) obj;
            Intrinsics.checkNotNullParameter(it9, "it");
            ((Ref.ObjectRef) obj2).element = it9;
            return unit;
            case 16:
            // Prints a collection that contains itself as a placeholder, avoiding endless
            // recursion in its string form.
            return obj == ((AbstractCollection) obj2) ? "(this Collection)" : String.valueOf(obj);
            case 17:
            Map.Entry it10 = (Map.Entry) obj;
            Intrinsics.checkNotNullParameter(it10, "it");
            AbstractMap abstractMap = (AbstractMap) obj2;
            abstractMap.getClass();
            StringBuilder sb = new StringBuilder();
            Object key = it10.getKey();
            // Keys and values equal to the map itself are printed as a placeholder for the same
            // reason, giving "key=value".
            if (key == abstractMap) {
                key = "(this Map)";
            }
            sb.append(key).append('=');
            Object value = it10.getValue();
            return sb.append(value == abstractMap ? "(this Map)" : String.valueOf(value)).toString();
            case 18:
            List base = (List) obj;
            Intrinsics.checkNotNullParameter(base, "base");
            return h4.m_2.J0(base, (TmuxSessionRecord) obj2);
            case 19:
            d1.p_2 it11 = (d1.p_2) obj;
            Intrinsics.checkNotNullParameter(it11, "it");
            ((PreviewStore) obj2).status.setValue(it11);
            return unit;
            case 20: {
                // Splits one row into cell texts and display widths.
                int iIntValue4 = ((Integer) obj).intValue();
                TerminalSnapshot terminalSnapshot = (TerminalSnapshot) obj2;
                char[] cArr = (char[]) ((List) terminalSnapshot.chars).get(iIntValue4);
                int length = cArr.length;
                // Only up to `cols` cells are produced, even when the stored row is longer.
                int iMin = Math.min(terminalSnapshot.cols, length);
                String[] strArr = new String[iMin];
                for (int i3 = 0; i3 < iMin; i3++) {
                    strArr[i3] = "";
                }
                int[] iArr = new int[iMin];
                for (int i4 = 0; i4 < iMin; i4++) {
                    iArr[i4] = 1;
                }
                int i5 = 0;
                while (i5 < iMin) {
                    char c = cArr[i5];
                    int i6 = i5 + 1;
                    Character chValueOf = i6 < iMin ? Character.valueOf(cArr[i6]) : null;
                    // A NUL char is a width-0 empty cell. A char followed by NUL is given width 2,
                    // and a surrogate pair is joined into one width-2 cell with an empty width-0
                    // cell after it. For example, row A, 中, NUL, B gives texts A, 中, "", B with
                    // widths 1, 2, 0, 1.
                    if (c == 0) {
                        strArr[i5] = "";
                        iArr[i5] = 0;
                    } else if (chValueOf == null || chValueOf.charValue() != 0) {
                        if (Character.isHighSurrogate(c) && chValueOf != null && Character.isLowSurrogate(chValueOf.charValue())) {
                            strArr[i5] = new StringBuilder().append(c).append(chValueOf).toString();
                            iArr[i5] = 2;
                            strArr[i6] = "";
                            iArr[i6] = 0;
                            i5 += 2;
                            continue;
                        }
                        strArr[i5] = String.valueOf(c);
                        iArr[i5] = 1;
                    } else {
                        strArr[i5] = String.valueOf(c);
                        iArr[i5] = 2;
                    }
                    i5 = i6;
                }
                Object wrappedFlag;
                // Rows with no wrap entry, including negative indices, count as not wrapped.
                if (iIntValue4 >= 0) {
                    List list = terminalSnapshot.wrapped;
                    if (iIntValue4 < list.size()) {
                        wrappedFlag = list.get(iIntValue4);
                    } else {
                        wrappedFlag = Boolean.FALSE;
                    }
                } else {
                    wrappedFlag = Boolean.FALSE;
                }
                boolean booleanValue = (Boolean) wrappedFlag;
                return new LineCells(strArr, iArr, booleanValue);
            }
            default:
            Intrinsics.checkNotNullParameter((Density) obj, "$this$offset");
            // Builds an offset whose x is 0 and whose y is derived from the captured object's
            // `f()`.
            long jI = x4.a_2.i(0, x4.a_2.m0(((v0.Y_2) obj2).f()));
            return new IntOffset(jI);
        }
    }

    public MixedActionLambda(int i, Object obj) {
        this.kind = i;
        this.fetchState = obj;
    }
}
