#!/usr/bin/env bash
# Prepares an old-style (support library) Android module for a plain-Maven build:
#  - puts the classes of every AAR on the class path (unzipped into target/classes,
#    test-scope AARs into target/test-classes)
#  - runs aapt (v1, Debian) over the app's res/ plus every AAR's res/, generating
#    R.java for the app package and for each AAR package, and a resource apk
#  - writes com/android/tools/test_config.properties for Robolectric
# Usage: android-prep.sh <basedir> <app package>
# Inputs: target/aar-main.txt and target/aar-test.txt (':'-separated AAR paths, written by
#         maven-dependency-plugin:build-classpath, in Maven's dependency order).
set -euo pipefail
BASE=$(cd "${1:?basedir}" && pwd)
APP_PKG=${2:?app package}
T=$BASE/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "android-prep: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FW" ] || { echo "android-prep: $FW missing (apt-get install android-framework-res)" >&2; exit 1; }

mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt" "$T/android"

list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN < <(list "$T/aar-main.txt")
mapfile -t ALL  < <(list "$T/aar-test.txt")

unzip_classes() { # jar, dest: all but META-INF; exit 11 only says no META-INF entry matched
  local rc=0
  unzip -qo "$1" -d "$2" -x 'META-INF/*' >/dev/null 2>&1 || rc=$?
  if [ $rc -ne 0 ] && [ $rc -ne 11 ]; then echo "android-prep: unzip $1 failed ($rc)" >&2; exit 1; fi
}
unpack_classes() { # aar dir, destination classes dir
  local d=$1 dest=$2 j
  if [ -f "$d/classes.jar" ]; then unzip_classes "$d/classes.jar" "$dest"; fi
  if [ -d "$d/libs" ]; then
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip_classes "$j" "$dest"; fi; done
  fi
}

SARGS=() ; PKGS=() ; AARGS=()
declare -A SEEN=()
for aar in "${MAIN[@]}"; do
  name=$(echo "$aar" | sed 's#.*/repository/##; s#\.aar$##; s#/#_#g')   # unique: three artifacts are called runtime-1.1.1
  d=$T/aar/$name
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"; touch "$d/.done"
  fi
  unpack_classes "$d" "$T/classes"
  SEEN[$aar]=1
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then SARGS+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then AARGS+=(-A "$d/assets"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a library needs its own R class only if it has resources (R.txt not empty)
  # packages whose R class the sources already hold keep it (and its values)
  if [ -f "$BASE/src/main/java/${pkg//.//}/R.java" ]; then continue; fi
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ] && [ "$pkg" != "$APP_PKG" ]; then PKGS+=("$pkg"); fi
done
# test-scope AARs (e.g. androidx.test:monitor that Robolectric needs): classes only
for aar in "${ALL[@]}"; do
  [ -n "${SEEN[$aar]:-}" ] && continue
  name=$(echo "$aar" | sed 's#.*/repository/##; s#\.aar$##; s#/#_#g'); d=$T/aar-test/$name
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  unpack_classes "$d" "$T/test-classes"
done

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
APP_ASSETS=()
[ -d "$BASE/src/main/assets" ] && APP_ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
# First -S wins: the app's res, then the AARs in Maven's dependency order.
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  -S "$BASE/src/main/res" "${SARGS[@]}" \
  "${APP_ASSETS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/aapt" \
  -F "$T/android/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prep: ${#MAIN[@]} AARs, R classes for $APP_PKG and ${#PKGS[@]} library packages"
