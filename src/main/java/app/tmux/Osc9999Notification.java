/*
 * Holds one notification record: a version number, its source and source id, an event name, title
 * and body text, and the tmux socket, session and window it came from. Instances are immutable.
 * Every field except version may be null, because the constructor checks none of them. equals,
 * hashCode and toString all cover the same eleven fields, so two records with identical contents
 * compare equal and hash alike.
 */
package app.tmux;

import A1.RememberValue;

import kotlin.jvm.internal.Intrinsics;

public final class Osc9999Notification {

    public final int version;
    public final String source;
    public final String sourceId;
    public final String event;
    public final String title;
    public final String body;
    public final String tmuxSocket;
    public final String tmuxSession;
    public final String tmuxWindowId;
    /**
     * Boxed so that an absent window index can be held as null, distinct from index 0.
     */
    public final Integer tmuxWindowIndex;
    public final String tmuxWindowName;

    /**
     * No argument is validated; callers decide which fields to leave null.
     */
    public Osc9999Notification(int version, String source, String sourceId, String event, String title, String body, String tmuxSocket, String tmuxSession, String tmuxWindowId, Integer tmuxWindowIndex, String tmuxWindowName) {
        this.version = version;
        this.source = source;
        this.sourceId = sourceId;
        this.event = event;
        this.title = title;
        this.body = body;
        this.tmuxSocket = tmuxSocket;
        this.tmuxSession = tmuxSession;
        this.tmuxWindowId = tmuxWindowId;
        this.tmuxWindowIndex = tmuxWindowIndex;
        this.tmuxWindowName = tmuxWindowName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Osc9999Notification)) return false;

        Osc9999Notification other = (Osc9999Notification) o;

        // The primitive version is compared first. The remaining fields use null-safe comparison,
        // so two nulls count as equal.
        if (this.version != other.version) return false;

        if (!Intrinsics.areEqual(this.source, other.source)) return false;

        if (!Intrinsics.areEqual(this.sourceId, other.sourceId)) return false;

        if (!Intrinsics.areEqual(this.event, other.event)) return false;

        if (!Intrinsics.areEqual(this.title, other.title)) return false;

        if (!Intrinsics.areEqual(this.body, other.body)) return false;

        if (!Intrinsics.areEqual(this.tmuxSocket, other.tmuxSocket)) return false;

        if (!Intrinsics.areEqual(this.tmuxSession, other.tmuxSession)) return false;

        if (!Intrinsics.areEqual(this.tmuxWindowId, other.tmuxWindowId)) return false;

        if (!Intrinsics.areEqual(this.tmuxWindowIndex, other.tmuxWindowIndex)) return false;

        if (!Intrinsics.areEqual(this.tmuxWindowName, other.tmuxWindowName)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The four strings after version are folded in through RememberValue.d, each step using
        // multiplier 31.
        var hash = RememberValue.d(RememberValue.d(RememberValue.d(RememberValue.d(java.lang.Integer.hashCode(version) * 31,
                31, source), 31, sourceId), 31, this.event), 31, title);

        // From body on, each nullable field adds its hash, or 0 when null, and the running total
        // is then multiplied by 31. The final field is added without multiplying, and int overflow
        // simply wraps.
        var body = this.body;
        hash = (hash + (body == null ? 0 : body.hashCode())) * 31;

        var tmuxSocket = this.tmuxSocket;
        hash = (hash + (tmuxSocket == null ? 0 : tmuxSocket.hashCode())) * 31;

        var tmuxSession = this.tmuxSession;
        hash = (hash + (tmuxSession == null ? 0 : tmuxSession.hashCode())) * 31;

        var tmuxWindowId = this.tmuxWindowId;
        hash = (hash + (tmuxWindowId == null ? 0 : tmuxWindowId.hashCode())) * 31;

        Integer tmuxWindowIndex = this.tmuxWindowIndex;
        hash = (hash + (tmuxWindowIndex == null ? 0 : tmuxWindowIndex.hashCode())) * 31;

        var tmuxWindowName = this.tmuxWindowName;
        return hash + (tmuxWindowName == null ? 0 : tmuxWindowName.hashCode());
    }

    @Override
    public final String toString() {
        // Version is labelled 'v=' rather than by its field name, and null fields appended here
        // print as 'null'.
        var sb = new StringBuilder("Osc9999Notification(v=");
        sb.append(version);
        sb.append(", source=");
        sb.append(source);
        sb.append(", sourceId=");
        sb.append(sourceId);
        sb.append(", event=");
        sb.append(event);
        sb.append(", title=");
        sb.append(title);
        sb.append(", body=");
        sb.append(body);
        sb.append(", tmuxSocket=");
        sb.append(tmuxSocket);
        sb.append(", tmuxSession=");
        sb.append(tmuxSession);
        sb.append(", tmuxWindowId=");
        sb.append(tmuxWindowId);
        sb.append(", tmuxWindowIndex=");
        sb.append(tmuxWindowIndex);
        sb.append(", tmuxWindowName=");
        // The last field and the closing parenthesis are appended by RememberValue.m.
        return RememberValue.m(sb, tmuxWindowName, ")");
    }

}
