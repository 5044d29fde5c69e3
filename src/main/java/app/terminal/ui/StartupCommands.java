/*
 * Keeps a host's startup commands in the JSON extra map of a CloudHost and converts between that
 * JSON and StartupCommand values. Reads go through loadCommands, which uses the parsed
 * startup_commands array when it has entries and otherwise falls back to single legacy command
 * fields. Writes such as upsertCommandAt and markCommandUsed edit a copy of the loaded list and
 * hand it to withCommands, which sanitizes it and raises the host's update time. mergeCommands and
 * isSameCommand decide which commands keep their earlier updated_at, and markCommandDeleted
 * records tombstones under deleted_startup_commands. resolveVaultCommands swaps vault references
 * for their values and keeps unresolved ones so sanitizeCommands can write them back unchanged.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import ai.mainfunc.terminal.ui.terminal.CloudHostConfigs;
import ai.mainfunc.terminal.ui.terminal.LegacyExtraData;

import app.ui.ActionLambda;
import app.vault.crypto.SettingsState;
import app.vault.crypto.VaultCoord;
import app.vault.crypto.VaultValues;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public abstract class StartupCommands {

    /**
     * Fixed set of six color names built once at class load.
     */
    public static final List<String> COLORS = h4.n_2.l0(new String[]{"red", "orange", "yellow", "green", "blue", "purple"});

    // Keys that are mapped to StartupCommand fields; any other key is kept as an extra.
    public static final Set<String> RESERVED_COMMAND_KEYS = app.collections.C_2.L0(new String[]{"id", "name", "command", "singleton", "ephemeral",
            "last_used_at", "note", "notes", "pinned_paths", "updated_at"});

    /**
     * Returns a new extra object rather than changing the given one: every key except
     * deleted_startup_commands is copied over, and that key is rebuilt from the surviving
     * tombstones plus one new {id, deleted_at} entry. With a null extra, the result holds only the
     * new tombstone list. Marking the same id twice leaves one tombstone for it, carrying the
     * later deletedAt.
     */
    public static final U4.y markCommandDeleted(U4.y extra, String commandId, long deletedAt) {
        Collection kept = null;
        U4.m_2 raw;
        if (extra != null) {
            raw = (U4.m_2) extra.get("deleted_startup_commands");
        } else {
            raw = null;
        }
        // A missing key or a value that is not a JSON array is treated the same as no tombstones
        // at all.
        U4.e_2 rawArray = raw instanceof U4.e_2 ? (U4.e_2) raw : null;
        if (rawArray != null) {
            ArrayList list = new ArrayList<>();
            for (Object item : rawArray.a) {
                U4.m_2 arrayItem = (U4.m_2) item;
                // Items that are not objects, or whose id is not a string primitive, compare as a
                // null id, so they are kept unless commandId itself is null.
                U4.y entry = arrayItem instanceof U4.y ? (U4.y) arrayItem : null;
                U4.m_2 idElement = entry != null ? (U4.m_2) entry.get("id") : null;
                U4.D_2 idPrimitive = idElement instanceof U4.D_2 ? (U4.D_2) idElement : null;
                // Drop any earlier tombstone for the same command.
                if (!Objects.equals(idPrimitive != null ? HostViewsKt.stringOrNull(idPrimitive) : null, commandId)) {
                    list.add(item);
                }
            }
            kept = list;
        }
        // Falls back to h4.u_2.a when no tombstone array could be read.
        if (kept == null) {
            kept = h4.u_2.a;
        }
        Map deletedMap = new LinkedHashMap<>();
        deletedMap.put("id", kotlinx.serialization.json.JsonElementKt.c(commandId));
        deletedMap.put("deleted_at", kotlinx.serialization.json.JsonElementKt.b(deletedAt));
        U4.y deleted = new U4.y(deletedMap);
        Map result = new LinkedHashMap<>();
        if (extra != null) {
            // Copying key by key into a LinkedHashMap keeps the original key order; the tombstone
            // key is skipped here so it can be put back at the end with the new list.
            for (Object item : extra.a.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                String key = (String) entry.getKey();
                U4.m_2 value = (U4.m_2) entry.getValue();
                if (!Objects.equals(key, "deleted_startup_commands")) {
                    result.put(key, value);
                }
            }
        }
        result.put("deleted_startup_commands", new U4.e_2(h4.m_2.J0(kept, deleted)));
        return new U4.y(result);
    }

    /**
     * Returns the updated host, or null when nothing changed: no id was given and none could be
     * picked from the loaded list, the id is not in the list, or the command was marked less than
     * a minute ago. Callers must treat null as "keep the current host".
     */
    public static CloudHost markCommandUsed(CloudHost cloudHost, String commandId) {
        long now = System.currentTimeMillis();
        List loadCommands = loadCommands(cloudHost);
        CloudHost updatedHost = null;
        String targetId;
        // Without an explicit id, the command taken from the loaded list by h4.m_2.A0 is the
        // target; an empty list yields null here.
        if (commandId == null) {
            StartupCommand first = (StartupCommand) h4.m_2.A0(loadCommands);
            if (first != null) {
                targetId = first.getId();
            } else {
                targetId = null;
            }
            if (targetId == null) {
                return updatedHost;
            }
        } else {
            targetId = commandId;
        }
        // Linear search for the target's position; -1 marks not found.
        Iterator iterator = loadCommands.iterator();
        int indexOf = 0;
        while (true) {
            if (!iterator.hasNext()) {
                indexOf = -1;
                break;
            }
            if (Objects.equals(((StartupCommand) iterator.next()).getId(), targetId)) {
                break;
            }
            indexOf++;
        }
        if (indexOf >= 0) {
            Long last = ((StartupCommand) loadCommands.get(indexOf)).getLastUsedAt();
            // Only record usage again once a minute has passed since the last mark.
            if (last == null || now - last >= 60000L) {
                // The loaded list is copied before the slot is replaced, so the list returned by
                // loadCommands is left as it was.
                ArrayList arrayList = h4.m_2.U0(loadCommands);
                arrayList.set(indexOf,
                        StartupCommand.copy$default((StartupCommand) loadCommands.get(indexOf), null, null, null, null, null,
                                Long.valueOf(now), null, null, null, null, 1983));
                // The same now is used for the command's usage time and for the host update time.
                updatedHost = withCommands(cloudHost, arrayList, now);
            }
        }
        return updatedHost;
    }

    /**
     * Turns the startup_commands array in extra into StartupCommand values, keeping array order.
     * Only object entries with a string "command" become commands; all other entries are dropped
     * without error. A missing or non-array value gives the shared h4.u_2.a list.
     */
    public static final List parseStartupCommands(U4.y extra) {
        U4.m_2 raw;
        if (extra != null) {
            raw = (U4.m_2) extra.get("startup_commands");
        } else {
            raw = null;
        }
        U4.e_2 array = raw instanceof U4.e_2 ? (U4.e_2) raw : null;
        h4.u_2 empty = h4.u_2.a;
        if (array == null) {
            return empty;
        }
        ArrayList commands = new ArrayList<>();
        for (U4.m_2 element : (List<U4.m_2>) array.a) {
            U4.y jsonObject = element instanceof U4.y ? (U4.y) element : null;
            StartupCommand command = null;
            if (jsonObject != null) {
                Object commandValue = jsonObject.get("command");
                U4.D_2 commandPrimitive = commandValue instanceof U4.D_2 ? (U4.D_2) commandValue : null;
                String commandField = commandPrimitive != null ? HostViewsKt.stringOrNull(commandPrimitive) : null;
                if (commandField != null) {
                    // Every key outside RESERVED_COMMAND_KEYS is kept so toJsonArray can write it
                    // back, which lets fields this code does not model survive a round trip.
                    LinkedHashMap extras = new LinkedHashMap<>();
                    for (Object item : jsonObject.a.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        String key = (String) entry.getKey();
                        if (!RESERVED_COMMAND_KEYS.contains(key)) {
                            extras.put(entry.getKey(), entry.getValue());
                        }
                    }
                    Object idValue = jsonObject.get("id");
                    U4.D_2 idPrimitive = idValue instanceof U4.D_2 ? (U4.D_2) idValue : null;
                    String idField;
                    // An entry without a string id gets a fresh random id, so parsing the same
                    // id-less JSON twice gives two different ids; the id is only stable once it
                    // has been written back.
                    if (idPrimitive == null || (idField = HostViewsKt.stringOrNull(idPrimitive)) == null) {
                        idField = newCommandId();
                    }
                    Object nameValue = jsonObject.get("name");
                    U4.D_2 namePrimitive = nameValue instanceof U4.D_2 ? (U4.D_2) nameValue : null;
                    String nameField = namePrimitive != null ? HostViewsKt.stringOrNull(namePrimitive) : null;
                    if (nameField == null) {
                        nameField = "";
                    }
                    Object singletonValue = jsonObject.get("singleton");
                    U4.D_2 singletonPrimitive = singletonValue instanceof U4.D_2 ? (U4.D_2) singletonValue : null;
                    String singletonText;
                    Boolean singletonField;
                    // Both flags are read as text and passed through D4.o_2.k1; an absent or
                    // non-primitive value stays null rather than becoming false, and toJsonArray
                    // then omits it.
                    if (singletonPrimitive != null && (singletonText = HostViewsKt.stringOrNull(singletonPrimitive)) != null) {
                        singletonField = D4.o_2.k1(singletonText);
                    } else {
                        singletonField = null;
                    }
                    Object ephemeralValue = jsonObject.get("ephemeral");
                    U4.D_2 ephemeralPrimitive = ephemeralValue instanceof U4.D_2 ? (U4.D_2) ephemeralValue : null;
                    String ephemeralText;
                    Boolean ephemeralField;
                    if (ephemeralPrimitive != null && (ephemeralText = HostViewsKt.stringOrNull(ephemeralPrimitive)) != null) {
                        ephemeralField = D4.o_2.k1(ephemeralText);
                    } else {
                        ephemeralField = null;
                    }
                    Object lastUsedValue = jsonObject.get("last_used_at");
                    U4.D_2 lastUsedPrimitive = lastUsedValue instanceof U4.D_2 ? (U4.D_2) lastUsedValue : null;
                    // A last_used_at that is not a primitive is ignored; a primitive is converted
                    // with JsonElementKt.m, which may itself give null.
                    Long lastUsedField = lastUsedPrimitive != null ? kotlinx.serialization.json.JsonElementKt.m(lastUsedPrimitive) : null;
                    Object notesValue = jsonObject.get("notes");
                    U4.e_2 notesArray = notesValue instanceof U4.e_2 ? (U4.e_2) notesValue : null;
                    List notes;
                    // A "notes" array wins over the legacy "note" key even when the array is
                    // empty.
                    if (notesArray != null) {
                        ArrayList parsedNotes = new ArrayList<>();
                        for (U4.m_2 noteElement : (List<U4.m_2>) notesArray.a) {
                            CommandNote note;
                            // Notes may be plain strings, which get no color, or objects with
                            // "text" and an optional "color"; objects without a string text and
                            // any other kind of element are skipped.
                            if (noteElement instanceof U4.D_2) {
                                String text = HostViewsKt.stringOrNull((U4.D_2) noteElement);
                                note = text != null ? new CommandNote(text, null) : null;
                            } else if (noteElement instanceof U4.y) {
                                U4.y noteObject = (U4.y) noteElement;
                                Object textValue = noteObject.get("text");
                                U4.D_2 textPrimitive = textValue instanceof U4.D_2 ? (U4.D_2) textValue : null;
                                String textField = textPrimitive != null ? HostViewsKt.stringOrNull(textPrimitive) : null;
                                if (textField != null) {
                                    Object colorValue = noteObject.get("color");
                                    U4.D_2 colorPrimitive = colorValue instanceof U4.D_2 ? (U4.D_2) colorValue : null;
                                    note = new CommandNote(textField,
                                            colorPrimitive != null ? HostViewsKt.stringOrNull(colorPrimitive) : null);
                                } else {
                                    note = null;
                                }
                            } else {
                                note = null;
                            }
                            if (note != null) {
                                parsedNotes.add(note);
                            }
                        }
                        notes = parsedNotes;
                    } else {
                        // Older entries store a single plain "note" string.
                        Object noteValue = jsonObject.get("note");
                        U4.D_2 notePrimitive = noteValue instanceof U4.D_2 ? (U4.D_2) noteValue : null;
                        String legacyNote = notePrimitive != null ? HostViewsKt.stringOrNull(notePrimitive) : null;
                        notes = legacyNote != null ? f5.d_2.U(new CommandNote(legacyNote, null)) : empty;
                    }
                    Object pathsValue = jsonObject.get("pinned_paths");
                    U4.e_2 pathsArray = pathsValue instanceof U4.e_2 ? (U4.e_2) pathsValue : null;
                    List pathsList;
                    // Non-string path elements are dropped; when the key is missing or not an
                    // array, the shared empty list is used instead of null.
                    if (pathsArray != null) {
                        ArrayList paths = new ArrayList<>();
                        pathsList = paths;
                        for (U4.m_2 pathElement : (List<U4.m_2>) pathsArray.a) {
                            U4.D_2 pathPrimitive = pathElement instanceof U4.D_2 ? (U4.D_2) pathElement : null;
                            String path = pathPrimitive != null ? HostViewsKt.stringOrNull(pathPrimitive) : null;
                            if (path != null) {
                                paths.add(path);
                            }
                        }
                    } else {
                        pathsList = null;
                    }
                    if (pathsList == null) {
                        pathsList = empty;
                    }
                    Object updatedAtValue = jsonObject.get("updated_at");
                    U4.D_2 updatedAtPrimitive = updatedAtValue instanceof U4.D_2 ? (U4.D_2) updatedAtValue : null;
                    Long updatedAtField = updatedAtPrimitive != null ? kotlinx.serialization.json.JsonElementKt.m(updatedAtPrimitive) : null;
                    // An entry with no extra keys stores null extras, not an empty object.
                    U4.y extrasObject = extras.isEmpty() ? null : new U4.y(extras);
                    // No original text is given at parse time; that slot is only filled later by
                    // resolveVaultCommands.
                    command = new StartupCommand(idField, nameField, commandField, null, singletonField, ephemeralField,
                            lastUsedField, notes, pathsList, updatedAtField, extrasObject, 8);
                }
            }
            if (command != null) {
                commands.add(command);
            }
        }
        return commands;
    }

    /**
     * Serializes commands back into the array form that parseStartupCommands reads. Each command's
     * extras are written first and the named fields after them; because parsing keeps only
     * non-reserved keys as extras, the two sets do not normally share a key. The original text
     * held for unresolved vault references is not written here.
     */
    public static final U4.e_2 toJsonArray(List list) {
        ArrayList elements = new ArrayList<>(h4.o_2.q0(list, 10));
        for (StartupCommand command : (List<StartupCommand>) list) {
            U4.z_2 builder = new U4.z_2(0);
            U4.y extras = command.getExtras();
            if (extras != null) {
                for (Object item : extras.a.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    String key = (String) entry.getKey();
                    builder.c((U4.m_2) entry.getValue(), key);
                }
            }
            builder.c(kotlinx.serialization.json.JsonElementKt.c(command.getId()), "id");
            builder.c(kotlinx.serialization.json.JsonElementKt.c(command.getName()), "name");
            builder.c(kotlinx.serialization.json.JsonElementKt.c(command.getCommand()), "command");
            // singleton, ephemeral, last_used_at and updated_at are written only when set, so a
            // null value makes the key disappear instead of writing a JSON null.
            Boolean singleton = command.getSingleton();
            if (singleton != null) {
                builder.c(kotlinx.serialization.json.JsonElementKt.a(singleton), "singleton");
            }
            Boolean ephemeral = command.getEphemeral();
            if (ephemeral != null) {
                builder.c(kotlinx.serialization.json.JsonElementKt.a(ephemeral), "ephemeral");
            }
            Number lastUsedAt = command.getLastUsedAt();
            if (lastUsedAt != null) {
                builder.c(kotlinx.serialization.json.JsonElementKt.b(lastUsedAt.longValue()), "last_used_at");
            }
            // Notes whose text D4.o_2.R0 flags are left out, and every kept note is written in
            // object form, so a legacy plain "note" string comes back as {"text": ...} after one
            // round trip.
            ArrayList nonBlankNotes = new ArrayList<>();
            for (Object item : command.getNotes()) {
                if (!D4.o_2.R0(((CommandNote) item).getText())) {
                    nonBlankNotes.add(item);
                }
            }
            ArrayList noteObjects = new ArrayList<>(h4.o_2.q0(nonBlankNotes, 10));
            for (Object item : nonBlankNotes) {
                CommandNote note = (CommandNote) item;
                Map map = new LinkedHashMap<>();
                map.put("text", kotlinx.serialization.json.JsonElementKt.c(note.getText()));
                String color = note.getColor();
                if (color != null) {
                    // A color that R0 flags is treated as no color, and the "color" key is
                    // omitted.
                    if (D4.o_2.R0(color)) {
                        color = null;
                    }
                    if (color != null) {
                        map.put("color", kotlinx.serialization.json.JsonElementKt.c(color));
                    }
                }
                noteObjects.add(new U4.y(map));
            }
            // "notes" and "pinned_paths" are always written, as empty arrays when nothing is kept.
            builder.c(new U4.e_2(noteObjects), "notes");
            ArrayList nonBlankPaths = new ArrayList<>();
            for (Object item : command.getPinnedPaths()) {
                if (!D4.o_2.R0((String) item)) {
                    nonBlankPaths.add(item);
                }
            }
            ArrayList pathElements = new ArrayList<>(h4.o_2.q0(nonBlankPaths, 10));
            for (Object item : nonBlankPaths) {
                pathElements.add(kotlinx.serialization.json.JsonElementKt.c((String) item));
            }
            builder.c(new U4.e_2(pathElements), "pinned_paths");
            Number updatedAt = command.getUpdatedAt();
            if (updatedAt != null) {
                builder.c(kotlinx.serialization.json.JsonElementKt.b(updatedAt.longValue()), "updated_at");
            }
            elements.add(builder.a());
        }
        return new U4.e_2(elements);
    }

    /**
     * Chooses the vault coordinate used when a command is resolved. When extra holds a non-empty
     * startup_commands array it points at extra.startup_commands[0].command, otherwise at the
     * host-level startup_command field. The index is always 0, whatever command is being resolved.
     */
    public static final VaultCoord startupCommandPath(CloudHost host) {
        U4.e_2 commands = null;
        U4.y extra = host.getExtra();
        U4.m_2 value;
        if (extra != null) {
            value = (U4.m_2) extra.get("startup_commands");
        } else {
            value = null;
        }
        if (value instanceof U4.e_2) {
            commands = (U4.e_2) value;
        }
        String hostId = host.getId();
        return commands != null && !commands.a.isEmpty()
                ? new VaultCoord("hosts", hostId,
                h4.n_2.l0(new U4.D_2[]{kotlinx.serialization.json.JsonElementKt.c("extra"), kotlinx.serialization.json.JsonElementKt.c("startup_commands"), kotlinx.serialization.json.JsonElementKt.b(Integer.valueOf(0)),
                        kotlinx.serialization.json.JsonElementKt.c("command")}))
                : new VaultCoord("hosts", hostId, f5.d_2.U(kotlinx.serialization.json.JsonElementKt.c("startup_command")));
    }

    /**
     * Returns one entry per input command, in the same order. Empty texts stay empty, and texts
     * that D4.v_2.E0 does not match against "vault:" are copied as they are. Matching texts go to
     * VaultValues.resolve with the unlocked flag and a fetcher built from settings, coord and
     * hostId.
     */
    public static final ArrayList resolveVaultCommands(List list, SettingsState settings, String hostId, VaultCoord coord) {
        ArrayList resolved = new ArrayList<>(h4.o_2.q0(list, 10));
        for (StartupCommand command : (List<StartupCommand>) list) {
            String str = command.getCommand();
            StartupCommand result;
            if (str.length() == 0) {
                result = StartupCommand.copy$default(command, null, "", null, null, null, null, null, null, null, null, 2035);
            } else {
                boolean unlocked = false;
                if (!D4.v_2.E0(false, str, "vault:")) {
                    result = StartupCommand.copy$default(command, null, str, null, null, null, null, null, null, null, null, 2035);
                } else {
                    VaultValues.Companion companion = VaultValues.Companion;
                    // A null settings counts as locked, so resolution runs with unlocked = false.
                    if (settings != null && settings.isUnlocked()) {
                        unlocked = true;
                    }
                    ActionLambda fetcher = new ActionLambda(settings, coord, hostId, 5);
                    String value = companion.resolve(str, unlocked, fetcher).orNull();
                    // An unresolved vault reference keeps the original text so it can be resolved later.
                    result = value != null
                            ? StartupCommand.copy$default(command, null, value, null, null, null, null, null, null, null, null, 2035)
                            : StartupCommand.copy$default(command, null, "", str, null, null, null, null, null, null, null, 2035);
                }
            }
            resolved.add(result);
        }
        return resolved;
    }

    /**
     * A new random UUID string on every call; nothing ties it to the command's content.
     */
    public static final String newCommandId() {
        String id = UUID.randomUUID().toString();
        return id;
    }

    /**
     * Builds the list that is actually stored. When the command text is flagged by R0, the
     * original text is used instead, and a command whose chosen text is null or empty is dropped.
     * An empty id is replaced with a new one, and the name is passed through D4.o_2.l1. The
     * original-text slot is not carried into the result, so a saved list holds the vault reference
     * itself as the command.
     */
    public static final ArrayList sanitizeCommands(List list) {
        ArrayList sanitized = new ArrayList<>();
        for (StartupCommand item : (List<StartupCommand>) list) {
            StartupCommand startupCommand;
            String command = D4.o_2.R0(item.getCommand()) ? item.getCommandOriginal() : item.getCommand();
            if (command == null || command.length() == 0) {
                startupCommand = null;
            } else {
                startupCommand = new StartupCommand(item.getId().length() == 0 ? newCommandId() : item.getId(),
                        D4.o_2.l1(item.getName()).toString(), command, null, item.getSingleton(), item.getEphemeral(),
                        item.getLastUsedAt(), item.getNotes(), item.getPinnedPaths(), item.getUpdatedAt(), item.getExtras(), 8);
            }
            if (startupCommand != null) {
                sanitized.add(startupCommand);
            }
        }
        return sanitized;
    }

    /**
     * Loads the host's commands in order of preference: the parsed startup_commands array, then
     * the host's own startup command, then a startup command decoded from extra as
     * LegacyExtraData, then the "startup_command" string in sshConfig. Only the array source can
     * give more than one command.
     */
    public static final List loadCommands(CloudHost host) {
        U4.y extra = host.getExtra();
        List existing = parseStartupCommands(extra);
        if (!existing.isEmpty()) {
            return existing;
        }
        U4.r_2 json = CloudHostConfigs.json;
        String hostLevel = host.getStartupCommand();
        // Fall back to the legacy single startup command fields.
        legacy: {
            // A host-level value that R0 does not flag ends the search here; the labelled break
            // skips the other fallbacks.
            if (hostLevel != null) {
                if (D4.o_2.R0(hostLevel)) {
                    hostLevel = null;
                }
                if (hostLevel != null) {
                    break legacy;
                }
            }
            LegacyExtraData data;
            // Decoding failures are caught, and an empty LegacyExtraData is used instead, so a
            // malformed extra falls through to the sshConfig lookup rather than throwing.
            if (extra != null && !extra.a.isEmpty()) {
                Object decoded;
                try {
                    decoded = (LegacyExtraData) json.a(LegacyExtraData.Companion.serializer(), extra);
                } catch (Throwable e) {
                    decoded = g4.a_2.b(e);
                }
                data = (LegacyExtraData) (g4.l_2.a(decoded) != null ? new LegacyExtraData() : decoded);
            } else {
                data = new LegacyExtraData();
            }
            hostLevel = data.getStartupCommand();
            if (hostLevel == null || D4.o_2.R0(hostLevel)) {
                hostLevel = null;
            }
            if (hostLevel == null) {
                U4.y sshConfig = host.getSshConfig();
                U4.m_2 value;
                if (sshConfig != null) {
                    value = (U4.m_2) sshConfig.get("startup_command");
                } else {
                    value = null;
                }
                U4.D_2 candidate = value instanceof U4.D_2 ? (U4.D_2) value : null;
                if (candidate == null || (hostLevel = HostViewsKt.stringOrNull(candidate)) == null || D4.o_2.R0(hostLevel)) {
                    hostLevel = null;
                }
            }
        }
        if (hostLevel != null) {
            if (D4.o_2.R0(hostLevel)) {
                hostLevel = null;
            }
            if (hostLevel != null) {
                // The id comes from UUID.nameUUIDFromBytes over the UTF-8 text, so the same legacy
                // command gets the same id on every load. Edits and marks that target it by id
                // therefore still match after a reload.
                return f5.d_2.U(new StartupCommand(UUID.nameUUIDFromBytes(hostLevel.getBytes(StandardCharsets.UTF_8)).toString(), "", hostLevel, null, null, null, null, null, null, null, null, 2040));
            }
        }
        return h4.u_2.a;
    }

    /**
     * Replaces the command with the same id in place, or appends it when no command has that id.
     * The result is merged against the list as it was before the change, so only commands that
     * really changed get originId as their updated_at. originId is also passed as the time for the
     * host's own update stamp.
     */
    public static final CloudHost upsertCommandAt(CloudHost hostConfiguration, StartupCommand newCommand, long originId) {
        // The legacy fallback counts as current here too, so upserting into a host with only a
        // legacy command turns it into a one-entry startup_commands list.
        List current = loadCommands(hostConfiguration);
        ArrayList updated = h4.m_2.U0(current);
        Iterator iterator = updated.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (Objects.equals(((StartupCommand) iterator.next()).getId(), newCommand.getId())) {
                break;
            }
            index++;
        }
        if (index >= 0) {
            updated.set(index, newCommand);
        } else {
            updated.add(newCommand);
        }
        return withCommands(hostConfiguration, mergeCommands(current, updated, originId), originId);
    }

    /**
     * Uses the wall clock as both the edit stamp and the host update time.
     */
    public static CloudHost upsertCommand(CloudHost cloudHost, StartupCommand newCommand) {
        return upsertCommandAt(cloudHost, newCommand, System.currentTimeMillis());
    }

    // Keeps the previous updated_at for unchanged commands and stamps changed ones with originId.
    public static final ArrayList mergeCommands(List originals, ArrayList updates, long originId) {
        // Builds a lookup from id to original command; when ids repeat, the later original wins
        // because put overwrites.
        int capacity = h4.z_2.L0(h4.o_2.q0(originals, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap existingById = new LinkedHashMap<>(initialCapacity);
        for (Object item : originals) {
            existingById.put(((StartupCommand) item).getId(), item);
        }
        ArrayList merged = new ArrayList<>(h4.o_2.q0(updates, 10));
        for (Object item : updates) {
            StartupCommand current = (StartupCommand) item;
            StartupCommand existing = (StartupCommand) existingById.get(current.getId());
            // Example: originals holding A at updated_at 500 and updates holding an unchanged A
            // plus a new B, with originId 900, give A at 500 and B at 900. A command missing from
            // originals is always stamped with originId.
            merged.add(existing != null && isSameCommand(existing, current)
                    ? StartupCommand.copy$default(current, null, null, null, null, null, null, null, null, existing.getUpdatedAt(), null, 1535)
                    : StartupCommand.copy$default(current, null, null, null, null, null, null, null, null, Long.valueOf(originId), null, 1535));
        }
        return merged;
    }

    /**
     * Two commands count as the same when their names after D4.o_2.l1 match, their command texts
     * match, their flags match, and their filtered notes and pinned paths match. When R0 flags a
     * command text, the original text is used instead, and null becomes "". Id, last-used time,
     * updated_at and extras are not compared, so a usage mark alone never counts as an edit.
     */
    public static final boolean isSameCommand(StartupCommand a, StartupCommand b) {
        if (!Objects.equals(D4.o_2.l1(a.getName()).toString(), D4.o_2.l1(b.getName()).toString())) {
            return false;
        }
        String commandA = a.getCommand();
        if (D4.o_2.R0(commandA)) {
            commandA = a.getCommandOriginal();
        }
        if (commandA == null) {
            commandA = "";
        }
        String commandB = b.getCommand();
        if (D4.o_2.R0(commandB)) {
            commandB = b.getCommandOriginal();
        }
        if (commandB == null) {
            commandB = "";
        }
        return commandA.equals(commandB) && Objects.equals(a.getSingleton(), b.getSingleton())
                && Objects.equals(a.getEphemeral(), b.getEphemeral()) && nonBlankNotes(a).equals(nonBlankNotes(b))
                && nonBlankPaths(a).equals(nonBlankPaths(b));
    }

    /**
     * Keeps notes in their order, dropping those whose text R0 flags, so blank notes do not make
     * two otherwise equal commands differ.
     */
    public static final ArrayList nonBlankNotes(StartupCommand command) {
        ArrayList notes = new ArrayList<>();
        Iterator iterator = command.getNotes().iterator();
        while (iterator.hasNext()) {
            Object note = iterator.next();
            if (!D4.o_2.R0(((CommandNote) note).getText())) {
                notes.add(note);
            }
        }
        return notes;
    }

    /**
     * Same filtering as nonBlankNotes, applied to pinned paths.
     */
    public static final ArrayList nonBlankPaths(StartupCommand command) {
        ArrayList paths = new ArrayList<>();
        Iterator iterator = command.getPinnedPaths().iterator();
        while (iterator.hasNext()) {
            Object path = iterator.next();
            if (!D4.o_2.R0((String) path)) {
                paths.add(path);
            }
        }
        return paths;
    }

    /**
     * Returns the ids of every command whose text equals that of the command with commandId,
     * including that command itself, in list order; only the first command with that id is used as
     * the target. Example: A "ls", B "pwd", C "ls" with commandId A gives [A, C]. An unknown id
     * gives h4.u_2.a.
     */
    public static final List idsSharingCommand(String commandId, List list) {
        StartupCommand startupCommand = null;
        Iterator iterator = list.iterator();
        while (true) {
            if (iterator.hasNext()) {
                StartupCommand candidate = (StartupCommand) iterator.next();
                if (Objects.equals(candidate.getId(), commandId)) {
                    startupCommand = candidate;
                    break;
                }
            } else {
                break;
            }
        }
        StartupCommand target = startupCommand;
        if (target == null) {
            return h4.u_2.a;
        }
        ArrayList matching = new ArrayList<>();
        for (Object item : list) {
            // The comparison uses the command text as it stands, with no fallback to the original
            // text, so two unresolved vault commands with empty texts match each other.
            if (Objects.equals(((StartupCommand) item).getCommand(), target.getCommand())) {
                matching.add(item);
            }
        }
        ArrayList ids = new ArrayList<>(h4.o_2.q0(matching, 10));
        for (Object item : matching) {
            ids.add(((StartupCommand) item).getId());
        }
        return ids;
    }

    /**
     * All writes go through here. The list is sanitized first, the primary host command comes from
     * the sanitized list ("" when it is empty), and extra is rebuilt by
     * CloudHostConfigs.mergeStartupCommands.
     */
    public static final CloudHost withCommands(CloudHost host, ArrayList commands, long atMs) {
        ArrayList sanitized = sanitizeCommands(commands);
        StartupCommand first = (StartupCommand) h4.m_2.A0(sanitized);
        String primaryCommand = first != null ? first.getCommand() : null;
        if (primaryCommand == null) {
            primaryCommand = "";
        }
        return CloudHost.copy$default(host,
                null,
                primaryCommand,
                CloudHostConfigs.mergeStartupCommands(sanitized, host.getExtra()),
                null,
                Long.max(atMs, host.getUpdatedAt() + 1), null, 21503);
    }
}
