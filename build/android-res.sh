#!/usr/bin/env bash
# Android resource step for a Maven-only build (no Gradle/AGP/SDK).
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin:build-classpath has
# written the ordered lists of main and test-only AARs to target/aar/main-aars.txt / all-aars.txt.
# It then:
#   0. unzips every AAR into target/aar/unpacked/<repository layout path>/
#   1. extracts classes.jar + libs/*.jar of main AARs into target/classes (compile + test class path)
#      and of test-only AARs into target/test-classes (test class path only)
#   2. runs aapt (v1) once over app res + all AAR res dirs (app first = highest priority),
#      producing the app's R.java, R.txt and the resource APK target/app.ap_, then
#      build/RGen.java writes one R.java per AAR package with that AAR's own symbols (its R.txt)
#   3. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASEDIR=$1; TARGET=$2; FRAMEWORK_RES=$3; APP_PACKAGE=$4; LOCAL_REPO=$5
AAR=$TARGET/aar
UNPACKED=$AAR/unpacked
GEN=$TARGET/generated-sources/r
TESTRES=$TARGET/generated-test-resources/robolectric
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$GEN" "$TESTRES/com/android/tools"

# aapt2-era values that aapt1 rejects, rewritten in place:
#  - <id name="x"/>                       -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  - <attr format="f" name="android:x"/>  -> <attr name="android:x"/>     ("Attribute android:x has already been defined")
#  - "@id/x" in layouts/xml               -> "@+id/x"   (aapt2 allows forward references to ids declared later)
fix_res_for_aapt1() {
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'

  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
    -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g'
}

# classpath files use '@REPO@' in place of the local repository path (mdep.localRepoProperty)
aar_list() {  # $1 = classpath file (':'-separated, no trailing newline) -> one entry per line
  { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'
}
aar_dirs() {  # $1 = list file -> unpack dirs, in Maven resolution order (unzips on first use)
  { if [[ "$1" == *.lst ]]; then cat "$1"; else aar_list "$1"; fi; } | sed -n 's#^@REPO@/\(.*\.aar\)$#\1#p' | while read -r rel; do
    local dir="$UNPACKED/$(dirname "$rel")"
    if [ ! -f "$dir/.unpacked" ] || [ "$LOCAL_REPO/$rel" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$LOCAL_REPO/$rel" -d "$dir"
      [ -d "$dir/res" ] && fix_res_for_aapt1 "$dir/res"
      touch "$dir/.unpacked"
    fi
    echo "$dir"
  done
}

extract_jars() {  # $1 = list file, $2 = destination class dir
  local d j
  for d in $(aar_dirs "$1"); do
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      # -x fails (exit 11) when a jar has no MANIFEST.MF: then unzip it whole
      unzip -qq -o "$j" -x 'META-INF/MANIFEST.MF' -d "$2" 2>/dev/null || unzip -qq -o "$j" -d "$2"
    done
  done
}
# the test list holds every AAR (excludeScope does not narrow it): keep the test-only ones
aar_list "$AAR/main-aars.txt" > "$AAR/main-aars.lst"
aar_list "$AAR/all-aars.txt" | grep -vxF -f "$AAR/main-aars.lst" > "$AAR/test-only-aars.lst" || true
extract_jars "$AAR/main-aars.lst" "$TARGET/classes"
extract_jars "$AAR/test-only-aars.lst" "$TARGET/test-classes"

# aapt1 does not know the res/navigation type (aapt2-only): stage the app res with
# navigation*/ moved to xml*/ and @navigation/ references rewritten to @xml/;
# R.navigation is added back to the app R.java after linking (same ids as R.xml).
STAGED=$TARGET/res-staged
rm -rf "$STAGED"; cp -r "$BASEDIR/src/main/res" "$STAGED"
NAV_NAMES=()
for nd in "$STAGED"/navigation*; do
  [ -d "$nd" ] || continue
  xd="$STAGED/xml${nd##*/navigation}"; mkdir -p "$xd"
  for f in "$nd"/*.xml; do NAV_NAMES+=("$(basename "$f" .xml)"); mv "$f" "$xd/"; done
  rmdir "$nd"
done
{ grep -rl '@navigation/' "$STAGED" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
fix_res_for_aapt1 "$STAGED"

RES_ARGS=(-S "$STAGED")
LIB_R=()   # package=path/to/R.txt for build/RGen.java
for d in $(aar_dirs "$AAR/main-aars.lst"); do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # a library needs its own R class only if it has symbols (R.txt non-empty) or ships no R.txt
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && { [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; }; then
    LIB_R+=("$pkg=$d/R.txt")
  fi
done

ASSETS_ARGS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS_ARGS=(-A "$BASEDIR/src/main/assets")

rm -rf "$GEN"; mkdir -p "$GEN"
set -x
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSETS_ARGS[@]}" \
  -m -J "$GEN" \
  --output-text-symbols "$AAR" \
  -F "$TARGET/app.ap_"
{ set +x; } 2>/dev/null

# per-library R classes: only each library's own symbols (its R.txt), with the app's values
java "$BASEDIR/build/RGen.java" "$AAR/R.txt" "$GEN" "${LIB_R[@]}"

# re-add R.navigation (ids of the xml resources) to the app's R.java
APP_R="$GEN/$(echo "$APP_PACKAGE" | tr . /)/R.java"
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  NAV_CLASS="    public static final class navigation {"
  for n in $(printf '%s\n' "${NAV_NAMES[@]}" | sort -u); do
    v=$(grep -o "public static final int $n=0x[0-9a-f]*;" <(sed -n '/class xml {/,/}/p' "$APP_R") | head -1 | sed 's/.*=//')
    NAV_CLASS+=$'\n'"        public static final int $n=$v"
  done
  NAV_CLASS+=$'\n'"    }"
  # aapt's R.java ends with the line "}": replace it by the class + "}"
  sed -i '$ d' "$APP_R"
  printf '%s\n}\n' "$NAV_CLASS" >> "$APP_R"
fi

cat > "$TESTRES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/app.ap_
android_custom_package=$APP_PACKAGE
PROPS
echo "android-res: $(( ${#RES_ARGS[@]} / 2 )) res dirs, ${#LIB_R[@]} library R classes"
