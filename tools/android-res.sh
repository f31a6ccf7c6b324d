#!/usr/bin/env bash
# Android resources without the Android Gradle Plugin; Maven runs it in generate-sources:
#   tools/android-res.sh BASEDIR BUILD_DIR AAR_LIST [EXTRA_R_PACKAGES a:b] [ANDROID_ALL_JAR]
set -euo pipefail
BASEDIR=$(cd "${1:?basedir}" && pwd); BUILD=${2:?build dir}; AAR_LIST=${3:?aar list}
EXTRA_R=${4:-}; ANDROID_ALL=${5:-}
mkdir -p "$BUILD"; BUILD=$(cd "$BUILD" && pwd)
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml; RES=$BASEDIR/src/main/res; ASSETS=$BASEDIR/src/main/assets
SRC=$BASEDIR/src/main/java; RESTOOL=$BASEDIR/tools/ResTool.java
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
JAVA="${JAVA_HOME:+$JAVA_HOME/bin/}java"; JAVAP="${JAVA_HOME:+$JAVA_HOME/bin/}javap"

# 1 tools
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ] || ! command -v unzip >/dev/null; then
  [ "$(id -u)" = 0 ] || { echo "android-res: as root run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
  echo "android-res: installing aapt, android-framework-res, unzip with apt-get" >&2
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq >/dev/null && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

# 2 AARs
mkdir -p "$BUILD/aar" "$BUILD/classes"
AAR_RES=(); PKGS=(); FRESH=0
while IFS= read -r aar || [ -n "$aar" ]; do
  case "$aar" in *.aar) ;; *) continue ;; esac
  name=$(basename "$aar" .aar); dir=$BUILD/aar/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; touch "$dir/.unpacked"; FRESH=1
  fi
  if [ ! -f "$BUILD/classes/.aar-$name" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$BUILD/classes"; fi
    done
    touch "$BUILD/classes/.aar-$name"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    AAR_RES+=("$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
  fi
done < <(tr ':' '\n' < "$AAR_LIST")

# 3 what aapt v1 does not take; the app's res is copied so it gets the same treatment
if [ "$FRESH" = 1 ] && [ ${#AAR_RES[@]} -gt 0 ]; then "$JAVA" "$RESTOOL" filter "${AAR_RES[@]}"; fi
APP_RES=$BUILD/res-app; rm -rf "$APP_RES"; mkdir -p "$APP_RES"
if [ -d "$RES" ]; then cp -R "$RES"/. "$APP_RES"/; "$JAVA" "$RESTOOL" filter "$APP_RES" 2>/dev/null; fi
INCLUDES=()
if [ -n "$ANDROID_ALL" ] && [ -f "$ANDROID_ALL" ]; then
  SHIM=$BUILD/android-shim
  if [ ! -f "$SHIM/shim.apk" ]; then
    rm -rf "$SHIM"; mkdir -p "$SHIM"
    "$JAVAP" -constants -cp "$ANDROID_ALL" 'android.R$attr' 'android.R$id' 'android.R$style' 'android.R$string' \
      'android.R$dimen' 'android.R$color' 'android.R$drawable' 'android.R$integer' 'android.R$bool' > "$SHIM/android-R.txt"
    aapt dump resources "$FRAMEWORK" > "$SHIM/framework-res.txt" 2>/dev/null
    "$JAVA" "$RESTOOL" shim "$SHIM/android-R.txt" "$SHIM/framework-res.txt" "$SHIM"
    aapt package -f -x -M "$SHIM/AndroidManifest.xml" -S "$SHIM/res" -F "$SHIM/shim.apk"
  fi
  INCLUDES+=(-I "$SHIM/shim.apk")      # BEFORE framework-res.apk
fi
INCLUDES+=(-I "$FRAMEWORK")

# 4 aapt
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
IFS=':' read -r -a EXTRA <<< "$EXTRA_R"
EXTRA_PKGS=()
for p in "${PKGS[@]}" "${EXTRA[@]}"; do
  if [ -z "$p" ] || [ "$p" = "$APP_PKG" ]; then continue; fi
  if [ -f "$SRC/${p//.//}/R.java" ] || [ -f "$SRC/${p//.//}/R.kt" ]; then   # else: duplicate class
    echo "android-res: WARNING $p has a hand-written R in src/main/java: none generated; its ids must" \
      "match this table (target/R.txt; aapt v1 puts attr at 0x7f01...., aapt2 at 0x7f04....)" >&2
    continue
  fi
  case " ${EXTRA_PKGS[*]} " in *" $p "*) ;; *) EXTRA_PKGS+=("$p") ;; esac
done
GEN=$BUILD/generated-sources/r; rm -rf "$GEN"; mkdir -p "$GEN"
ARGS=(-S "$APP_RES")
for d in "${AAR_RES[@]}"; do ARGS+=(-S "$d"); done     # leftmost -S wins: app, then Maven's order
if [ -d "$ASSETS" ]; then ARGS+=(-A "$ASSETS"); fi
if [ ${#EXTRA_PKGS[@]} -gt 0 ]; then ARGS+=(--extra-packages "$(IFS=:; echo "${EXTRA_PKGS[*]}")"); fi
rc=0
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" "${INCLUDES[@]}" "${ARGS[@]}" \
  -J "$GEN" --output-text-symbols "$BUILD" -F "$BUILD/resources.ap_" > "$BUILD/aapt.log" 2>&1 || rc=$?
grep -v -e '^ResourceType W' -e '^warning: Package not found for resource' -e '^\s*$' "$BUILD/aapt.log" >&2 || true
if [ $rc != 0 ]; then echo "android-res: aapt failed ($rc), see $BUILD/aapt.log" >&2; exit $rc; fi

# 5 Robolectric reads com/android/tools/test_config.properties from the test class path
mkdir -p "$BUILD/test-classes/com/android/tools"
{ echo "android_merged_manifest=$MANIFEST"; echo "android_resource_apk=$BUILD/resources.ap_"
  if [ -d "$ASSETS" ]; then echo "android_merged_assets=$ASSETS"; fi
  echo "android_custom_package=$APP_PKG"; } > "$BUILD/test-classes/com/android/tools/test_config.properties"
echo "android-res: ${#AAR_RES[@]} AARs with res; R for $APP_PKG + ${#EXTRA_PKGS[@]} packages; $BUILD/resources.ap_" >&2
