#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, before both compilers.
# Copies the sources that are in the build to target/build-src:
#   src/main/java + stubs/java  -> build-src/main
#   src/test/java + stubs/server -> build-src/test
# leaving out each file that build/not-in-build.txt lists, unless the optional include list
# (one path a line, as in not-in-build.txt) names it.
set -euo pipefail
BASE="$1"; TARGET="$2"; INCLUDE="${3:-}"
OUT="$TARGET/build-src"
LEFT_OUT="$TARGET/left-out.txt"
mkdir -p "$TARGET"
sed -e 's/[[:space:]]*#.*//' -e '/^[[:space:]]*$/d' "$BASE/build/not-in-build.txt" | sort -u > "$LEFT_OUT"
if [ -n "$INCLUDE" ] && [ -f "$INCLUDE" ]; then
  sed -e 's/[[:space:]]*#.*//' -e '/^[[:space:]]*$/d' "$INCLUDE" | sort -u | comm -23 "$LEFT_OUT" - > "$LEFT_OUT.tmp"
  mv "$LEFT_OUT.tmp" "$LEFT_OUT"
fi
rm -rf "$OUT"; mkdir -p "$OUT/main" "$OUT/test"
copy() { # <root under BASE> <main|test>
  [ -d "$BASE/$1" ] || return 0
  (cd "$BASE" && find "$1" -type f \( -name '*.kt' -o -name '*.java' \) | LC_ALL=C sort | LC_ALL=C comm -23 - <(LC_ALL=C sort "$LEFT_OUT")) \
    | sed "s#^$1/##" | tar -C "$BASE/$1" -cf - -T - | tar -C "$OUT/$2" -xf -
}
copy src/main/java main
copy stubs/java main
copy src/test/java test
copy stubs/server test
