/*
 * Named-argument copy() functions for the sync records CloudHost and CloudSnippet. Each parameter
 * defaults to the receiver's current value, so a caller names only the fields it changes and gets
 * a new instance from the positional constructor. Because the arguments are passed by position,
 * their order here has to match the constructor's parameter order.
 */
package ai.mainfunc.terminal.data.sync.dto

import kotlinx.serialization.json.JsonObject

/**
 * copy() of the sync records as their Kotlin callers write it (named arguments, each defaulting to
 * the current value); the classes themselves keep only the masked static form.
 */
fun CloudHost.copy(
    id: String = this.id,
    label: String = this.label,
    address: String = this.address,
    port: Int = this.port,
    groupId: String? = this.groupId,
    identityId: String? = this.identityId,
    tags: List<String> = this.tags as List<String>,
    notes: String? = this.notes,
    os: String? = this.os,
    startupSnippetId: String? = this.startupSnippetId,
    startupCommand: String? = this.startupCommand,
    extra: JsonObject? = this.extra,
    sshConfig: JsonObject? = this.sshConfig,
    updatedAt: Long = this.updatedAt,
    rawBaseline: JsonObject? = this.rawBaseline,
): CloudHost = CloudHost(
    id, label, address, port, groupId, identityId, tags, notes, os, startupSnippetId, startupCommand,
    extra, sshConfig, updatedAt, rawBaseline,
)

/**
 * Same pattern as CloudHost.copy. For example, snippet.copy(label = "x") keeps every other field,
 * including updatedAt and rawBaseline, unchanged.
 */
fun CloudSnippet.copy(
    snippetId: String = this.snippetId,
    label: String = this.label,
    command: String = this.command,
    description: String? = this.description,
    groupId: String? = this.groupId,
    packageId: String? = this.packageId,
    targetHostIds: List<String> = this.targetHostIds as List<String>,
    updatedAt: Long = this.updatedAt,
    rawBaseline: JsonObject? = this.rawBaseline,
): CloudSnippet = CloudSnippet(
    snippetId, label, command, description, groupId, packageId, targetHostIds, updatedAt, rawBaseline,
)
