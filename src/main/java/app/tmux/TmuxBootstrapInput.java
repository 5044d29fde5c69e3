/*
 * Bundles the options for setting up a tmux-based session: a required name, an optional working
 * directory and startup command, and ten on/off switches. The switches cover which agents to
 * launch, auth, tmux config injection, background subagents, permission auto-approval and two
 * gencode modes. Instances are immutable and compared by value across all thirteen fields, and
 * hashCode and toString cover the same fields in the same order.
 */
package app.tmux;

import app.auth.MiscUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TmuxBootstrapInput {

    public final String tmuxName;
    /**
     * cwd and startupCommand may be null; no default is applied here.
     */
    public final String cwd;
    public final String startupCommand;
    public final boolean launchClaude;
    public final boolean launchOpencode;
    public final boolean launchGencode;
    public final boolean launchPi;
    public final boolean gskAuth;
    public final boolean injectTmuxConfig;
    public final boolean backgroundSubagents;
    public final boolean autoApprovePermissions;
    public final boolean gencodeBeta;
    public final boolean gencodePureAsync;


    public TmuxBootstrapInput(String tmuxName, String cwd, String startupCommand, boolean launchClaude, boolean launchOpencode, boolean launchGencode, boolean launchPi, boolean gskAuth, boolean injectTmuxConfig, boolean backgroundSubagents, boolean autoApprovePermissions, boolean gencodeBeta, boolean gencodePureAsync) {
        // Only tmuxName is checked, so a null name throws, while a null cwd or startupCommand is
        // accepted and handled by equals and hashCode.
        Intrinsics.checkNotNullParameter(tmuxName, "tmuxName");
        this.tmuxName = tmuxName;
        this.cwd = cwd;
        this.startupCommand = startupCommand;
        this.launchClaude = launchClaude;
        this.launchOpencode = launchOpencode;
        this.launchGencode = launchGencode;
        this.launchPi = launchPi;
        this.gskAuth = gskAuth;
        this.injectTmuxConfig = injectTmuxConfig;
        this.backgroundSubagents = backgroundSubagents;
        this.autoApprovePermissions = autoApprovePermissions;
        this.gencodeBeta = gencodeBeta;
        this.gencodePureAsync = gencodePureAsync;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TmuxBootstrapInput)) return false;

        TmuxBootstrapInput other = (TmuxBootstrapInput) o;

        // The strings are compared null-safely first, then the ten flags one by one, and the first
        // mismatch returns false.
        if (!Intrinsics.areEqual(this.tmuxName, other.tmuxName)) return false;

        if (!Intrinsics.areEqual(this.cwd, other.cwd)) return false;

        if (!Intrinsics.areEqual(this.startupCommand, other.startupCommand)) return false;

        if (this.launchClaude != other.launchClaude) return false;
        if (this.launchOpencode != other.launchOpencode) return false;
        if (this.launchGencode != other.launchGencode) return false;
        if (this.launchPi != other.launchPi) return false;
        if (this.gskAuth != other.gskAuth) return false;
        if (this.injectTmuxConfig != other.injectTmuxConfig) return false;
        if (this.backgroundSubagents != other.backgroundSubagents) return false;
        if (this.autoApprovePermissions != other.autoApprovePermissions) return false;
        if (this.gencodeBeta != other.gencodeBeta) return false;
        return this.gencodePureAsync == other.gencodePureAsync;
    }

    @Override
    public final int hashCode() {
        // tmuxName is hashed without a null check because the constructor rejects null, while cwd
        // and startupCommand contribute 0 when null. Example: with cwd null, the running value
        // after it is (tmuxName.hashCode() * 31 + 0) * 31.
        int result = this.tmuxName.hashCode() * 31;
        String str = this.cwd;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.startupCommand;
        result = (result + (str2 == null ? 0 : str2.hashCode())) * 31;
        // Each flag is folded in through MiscUtils.hashBoolean with multiplier 31, in field order.
        // The last flag is added directly without a final multiply, so reordering fields changes
        // every hash.
        result = MiscUtils.hashBoolean(result,31, this.launchClaude);
        result = MiscUtils.hashBoolean(result,31, this.launchOpencode);
        result = MiscUtils.hashBoolean(result,31, this.launchGencode);
        result = MiscUtils.hashBoolean(result,31, this.launchPi);
        result = MiscUtils.hashBoolean(result,31, this.gskAuth);
        result = MiscUtils.hashBoolean(result,31, this.injectTmuxConfig);
        result = MiscUtils.hashBoolean(result,31, this.backgroundSubagents);
        result = MiscUtils.hashBoolean(result,31, this.autoApprovePermissions);
        result = MiscUtils.hashBoolean(result,31, this.gencodeBeta);
        return result + java.lang.Boolean.hashCode(this.gencodePureAsync);
    }

    @Override
    public final String toString() {
        // String concatenation prints a null cwd or startupCommand as 'null'.
        return "TmuxBootstrapInput(tmuxName=" + this.tmuxName + ", cwd=" + this.cwd + ", startupCommand=" + this.startupCommand + ", launchClaude=" + this.launchClaude + ", launchOpencode=" + this.launchOpencode + ", launchGencode=" + this.launchGencode + ", launchPi=" + this.launchPi + ", gskAuth=" + this.gskAuth + ", injectTmuxConfig=" + this.injectTmuxConfig + ", backgroundSubagents=" + this.backgroundSubagents + ", autoApprovePermissions=" + this.autoApprovePermissions + ", gencodeBeta=" + this.gencodeBeta + ", gencodePureAsync=" + this.gencodePureAsync + ")";
    }
}
