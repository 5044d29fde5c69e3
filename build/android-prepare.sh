#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#  - unzips every AAR copied to target/aars by maven-dependency-plugin, and its classes.jar (+ libs/*.jar)
#    into target/android/aar-classes, then makes target/classes a fresh copy of them (hard links), so no
#    class of a source that left the build stays on the class path
#  - runs Debian's aapt over src/main/res + every AAR's res: R.java for the app package and for
#    every AAR package (same ids), plus target/android/resources.ap_ for Robolectric.
set -euo pipefail
BASE="$1"; TARGET="$2"
AARS="$TARGET/aars"; CLASSES="$TARGET/android/aar-classes"; GEN="$TARGET/generated-sources/r"; OUT="$TARGET/android"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
STAMP="$OUT/.stamp"
mkdir -p "$CLASSES" "$GEN" "$OUT"

fresh_classes() { rm -rf "$TARGET/classes" "$TARGET/test-classes"; cp -al "$CLASSES" "$TARGET/classes"; }

# skip when nothing changed since last run
if [ -f "$STAMP" ] && [ -z "$(find "$BASE/pom.xml" "$BASE/build/android-prepare.sh" "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$AARS" -newer "$STAMP" -print -quit)" ]; then
  fresh_classes
  exit 0
fi

RES_ARGS=(); PKGS=()
rm -rf "$CLASSES"; mkdir -p "$CLASSES"
rm -rf "$OUT/aar"; mkdir -p "$OUT/aar"
for aar in "$AARS"/*.aar; do
  d="$OUT/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$CLASSES"; fi
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$CLASSES"; done; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not know the <id name="x"/> shorthand that newer AARs use
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    # framework-res.apk of Debian is API 29: drop resource variants for API 30+ (values-v31, layout-v31, ...)
    # and references to framework attrs it lacks that sit in unqualified dirs (android:lStar, API 31)
    # (layout-v3x stays: Glance reads layouts that only exist there)
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*/(values|drawable|color|anim|animator|mipmap|xml|font)[^/]*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
    find "$d/res" -name '*.xml' -exec sed -i -E '/<attr name="android:lStar"[[:space:]]*\/>/d; s#[[:space:]]android:lStar="[^"]*"##g' {} +
    RES_ARGS+=(-S "$d/res")
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"
# the other R packages the app's code imports get the same ids
PKGS+=(ai.mainfunc.genspark.terminal_mobile app ui.widgets)
EXTRA=$(IFS=:; echo "${PKGS[*]}")

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$OUT/resources.ap_"
fresh_classes
touch "$STAMP"
