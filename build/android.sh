#!/bin/bash
# Android build steps Maven has no plugin for (no Android SDK, no Gradle).
#   android.sh unpack <aar list file> <unpack dir> <classes dir> <local repo>
#       unzip each AAR (list written by dependency:build-classpath) into its own dir and
#       merge its classes.jar + libs/*.jar into <classes dir> (so it is on the class path)
#   android.sh sources <basedir> <out dir> <excludes>
#       copy src/main/java and stubs/ into <out dir>, less the paths (tar patterns,
#       whitespace-separated) of the first commit that are not yet in the build
#   android.sh aapt <basedir> <unpack dir> <target dir>
#       Debian aapt (v1): app res + every AAR's res -> R.java for the app and each
#       library package (same ids) + <target>/resources.ap_ for Robolectric
set -euo pipefail
cmd=$1; shift
case "$cmd" in
unpack)
  LIST=$1; OUT=$2; CLASSES=$3; REPO=${4%/}
  mkdir -p "$OUT" "$CLASSES"
  [ -s "$LIST" ] || exit 0
  IFS=: read -r -a aars < "$LIST" || true
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    rel=${aar#"$REPO"/}; rel=${rel%/*}          # group/path/artifact/version
    dir=$OUT/$rel
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      # exit 11 = nothing left after -x (umbrella AARs such as support-v4 hold no classes)
      if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$CLASSES" || [ $? -eq 11 ]; fi
    done
  done
  ;;
sources)
  BASE=$1; OUT=$2; EXCLUDES=$3
  rm -rf "$OUT"; mkdir -p "$OUT"
  ex=(); for e in $EXCLUDES; do ex+=("--exclude=$e"); done
  for dir in "$BASE/src/main/java" "$BASE/stubs"; do
    if [ -d "$dir" ]; then tar -C "$dir" -cf - "${ex[@]}" . | tar -C "$OUT" -xf -; fi
  done
  ;;
aapt)
  BASE=$1; AARS=$2; TARGET=$3
  FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
  GEN=$TARGET/generated-sources/aapt
  rm -rf "$GEN"; mkdir -p "$GEN"
  res_args=(-S "$BASE/src/main/res")
  pkgs=()
  while IFS= read -r manifest; do
    dir=$(dirname "$manifest")
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    pkg=$(tr '\n' ' ' < "$manifest" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    # an R class is needed only for libraries with symbols (R.txt absent or non-empty)
    if [ -n "$pkg" ] && { [ ! -f "$dir/R.txt" ] || [ -s "$dir/R.txt" ]; }; then pkgs+=("$pkg"); fi
  done < <(find "$AARS" -name AndroidManifest.xml | sort)
  # the app's own code imports R from org.zalvelix.smartbc as well as ru.sbcs.prodom
  pkgs+=(org.zalvelix.smartbc)
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
  set -x
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$BASE/src/main/AndroidManifest.xml" \
    -A "$BASE/src/main/assets" \
    "${res_args[@]}" \
    -I "$FRAMEWORK" \
    -J "$GEN" \
    --extra-packages "$extra" \
    -F "$TARGET/resources.ap_"
  ;;
*) echo "unknown command $cmd" >&2; exit 2 ;;
esac
