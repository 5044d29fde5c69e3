package ai.mainfunc.terminal.data.mesh

/** OS classification of a host, read from its `<os>-<version>` platform string. */
enum class MeshOsPlatform { MACOS, WINDOWS, LINUX, ANDROID, IOS, UNKNOWN }
